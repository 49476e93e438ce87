/*
 * Shows a searchable English word list. P inflates frag_enom. e0 finds the views and backs the
 * list with a SimpleCursorAdapter that shows the en column of up to 1000 rows from entries. It
 * then attaches listeners: each text change refilters through a query provider that re-queries
 * entries by en prefix, and a tapped row's columns are copied into an Intent for DetailsActivity.
 * Every query goes through the static WordDatabaseHelper.database. The listeners depend on the
 * adapter field that e0 sets before attaching them.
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

public class EnglishSearchFragment
  extends m {
  public SimpleCursorAdapter adapter;
  public ImageButton clearButton;
  public ListView resultList;
  public EditText searchInput;

  @Override
  public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated with a null parent, so it is not attached to container here.
    return inflater.inflate(R.layout.frag_enom, null);
  }

  @Override
  public void e0(View view, Bundle savedInstanceState) {
    this.searchInput = view.findViewById(R.id.search_enom);
    this.clearButton = view.findViewById(R.id.btnclear);
    this.resultList = view.findViewById(R.id.list_enom);
    this.searchInput.requestFocus();
    try {
      Cursor cursor = null;
      try {
        // The rowid is aliased to _id because SimpleCursorAdapter needs an _id column; with _id at
        // index 0, the table's own columns start at index 1.
        cursor = WordDatabaseHelper.database.rawQuery("select rowid _id,* from entries LIMIT 1000", null);
      } catch (NullPointerException e) {
        // no open database: the list starts without a cursor
      }
      this.adapter = new SimpleCursorAdapter(WordDatabaseHelper.appContext, R.layout.single_item, cursor, new String[]{"en"}, new int[]{R.id.item_word});
      this.resultList.setAdapter(this.adapter);
    } catch (NullPointerException e) {
      new AlertDialog.Builder(g()).setTitle("Error !").setMessage("something went wrong! Please Re-Open the App.").setCancelable(false).setPositiveButton("Exit", new EnglishErrorListener(this)).create().show();
      return;
    }
    this.resultList.setTextFilterEnabled(true);
    this.adapter.setFilterQueryProvider(new FilterQueryProvider() {
      @Override
      public android.database.Cursor runQuery(CharSequence constraint) {
        // quotes are doubled for the SQL literal, '%' wildcards are dropped
        String prefix = constraint.toString().replace("'", "''").replace("%", "");
        // Example: typing o'k yields LIKE'o''k%', so only rows whose en starts with o'k come back;
        // the adapter swaps this cursor in once filtering completes.
        return WordDatabaseHelper.database.rawQuery("select rowid _id,* from entries WHERE en LIKE'" + prefix + "%' LIMIT 1000", null);
      }
    });
    this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // getItem returns the adapter's cursor already moved to the tapped row, so indexes 2 to 4
        // read that entry's second to fourth table columns.
        android.database.Cursor cursor = (android.database.Cursor)adapter.getItem(position);
        Intent intent = new Intent(g(), DetailsActivity.class);
        intent.putExtra("tab", "enom");
        intent.putExtra("col1_title", "English word");
        intent.putExtra("col1_desc", cursor.getString(2));
        intent.putExtra("col2_title", "Afaan Oromoo");
        intent.putExtra("col2_desc", cursor.getString(3));
        intent.putExtra("col3_title", "Definition");
        intent.putExtra("col3_desc", cursor.getString(4));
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
        // Filtering runs runQuery above on a worker thread with the whole current text, not just
        // the changed part.
        adapter.getFilter().filter(text.toString());
        adapter.notifyDataSetChanged();
      }
    });
    this.clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clicked) {
        // Emptying the box fires onTextChanged, so the filter reruns with an empty prefix,
        // LIKE'%', listing up to 1000 rows whose en is not NULL.
        searchInput.setText("");
        searchInput.requestFocus();
      }
    });
  }
}
