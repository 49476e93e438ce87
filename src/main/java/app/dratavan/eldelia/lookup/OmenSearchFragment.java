/*
 * Shows a searchable Afaan Oromoo word list from entries2. P inflates frag_omen. e0 finds the
 * views and backs the list with a SimpleCursorAdapter that shows the om column of up to 1000 rows.
 * Each text change refilters through a query provider that re-queries entries2 by om prefix. A
 * tapped row's two table columns, labelled Afaan Oromoo and Definition, go in an Intent to
 * DetailsActivity. Queries use the static WordDatabaseHelper.database, and the listeners rely on
 * the adapter field that e0 sets first.
 */
package app.dratavan.eldelia.lookup;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import app.dratavan.eldelia.DetailsActivity;
import app.dratavan.eldelia.R;

import b.m.b.m;

import app.eldelia.db.WordDatabaseHelper;

import net.sqlcipher.Cursor;

public class OmenSearchFragment
  extends m {
  public SimpleCursorAdapter adapter;
  public ImageButton clearButton;
  public ListView resultList;
  public EditText searchInput;

  @Override
  public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the view is not attached to container at this point.
    return inflater.inflate(R.layout.frag_omen, null);
  }

  @Override
  public void e0(View view, Bundle savedInstanceState) {
    this.searchInput = view.findViewById(R.id.search_omen);
    this.clearButton = view.findViewById(R.id.btnclear);
    this.resultList = view.findViewById(R.id.list_omen);
    this.searchInput.requestFocus();
    try {
      Cursor cursor = null;
      try {
        // Aliasing rowid to _id gives SimpleCursorAdapter its required _id column at index 0,
        // shifting table columns to index 1 onward.
        cursor = WordDatabaseHelper.database.rawQuery("select rowid _id,* from entries2 LIMIT 1000", null);
      } catch (NullPointerException e) {
        // no open database: the list starts without a cursor
      }
      this.adapter = new SimpleCursorAdapter(WordDatabaseHelper.appContext, R.layout.single_item, cursor, new String[]{"om"}, new int[]{R.id.item_word});
      this.resultList.setAdapter(this.adapter);
    } catch (NullPointerException e) {
      new AlertDialog.Builder(g()).setTitle("Error !").setMessage("something went wrong! Please Re-Open the App.").setCancelable(false).setPositiveButton("Exit", new OmenErrorListener(this)).create().show();
      return;
    }
    this.resultList.setTextFilterEnabled(true);
    this.adapter.setFilterQueryProvider(new FilterQueryProvider() {
      @Override
      public android.database.Cursor runQuery(CharSequence constraint) {
        // quotes are doubled for the SQL literal, '%' wildcards are dropped
        String prefix = constraint.toString().replace("'", "''").replace("%", "");
        // Example: typing ba'a produces LIKE'ba''a%', matching rows whose om begins with ba'a; the
        // adapter takes this cursor when filtering completes.
        return WordDatabaseHelper.database.rawQuery("select rowid _id,* from entries2 WHERE om LIKE'" + prefix + "%' LIMIT 1000", null);
      }
    });
    this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // getItem hands back the adapter's cursor positioned on the tapped row, so indexes 2 and 3
        // are its second and third table columns.
        Cursor cursor = (Cursor)adapter.getItem(position);
        Intent intent = new Intent(g(), DetailsActivity.class);
        intent.putExtra("tab", "omen");
        intent.putExtra("col1_title", "Afaan Oromoo");
        intent.putExtra("col1_desc", cursor.getString(2));
        intent.putExtra("col2_title", "Definition");
        intent.putExtra("col2_desc", cursor.getString(3));
        u0(intent);
      }
    });
    this.searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {}

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The filter passes the full current text to runQuery above, which it runs on a worker
        // thread.
        adapter.getFilter().filter(text.toString());
        adapter.notifyDataSetChanged();
      }
    });
    this.clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clicked) {
        searchInput.requestFocus();
        // Setting empty text fires onTextChanged, so the filter runs with prefix "" (LIKE'%') and
        // lists up to 1000 rows with a non-NULL om.
        searchInput.setText("");
      }
    });
  }
}
