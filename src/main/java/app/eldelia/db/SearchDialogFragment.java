/*
 * Shows a full-screen search dialog that builds an SQL query from a text box and five spinners,
 * runs it on the shared SQLCipher database and lists the matching rows. P inflates the layout and
 * stores its widgets in fields, and e0 then wires the toolbar, the ads and two listeners. Each tap
 * on the search button rewrites the clause fields, joins them, replaces each '#' with the escaped
 * input, and gives the query to WordDatabaseHelper.createAdapter, whose adapter feeds the list.
 * Tapping a row shows two of its columns in an alert. An interstitial ad is loaded into a field,
 * and Q uses it once it is present.
 */
package app.eldelia.db;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.dratavan.eldelia.DetailsActivity;
import app.dratavan.eldelia.R;

import b.m.b.b0;
import b.m.b.l;

import com.google.android.gms.ads.AdView;

public class SearchDialogFragment extends l {
    public Toolbar toolbar;
    public ImageButton searchButton;
    public EditText searchInput;
    public Spinner tableSpinner;
    public Spinner columnSpinner;
    public Spinner limitSpinner;
    public Spinner sortSpinner;
    public Spinner typeSpinner;
    public TextView queryText;
    /**
     * Stays null until the load callback delivers an ad and is reset to null on a load error, so Q
     * checks it before use.
     */
    public d.b.b.a.a.w.a_2 interstitialAd;
    public ListView resultList;
    public SimpleCursorAdapter resultAdapter;
    /**
     * The clause fields persist between searches, so a spinner position with no matching case
     * reuses the previous value.
     */
    public String whereClause;
    public String selectClause;
    public String orderClause;
    public String limitClause;
    /**
     * The pattern marks the place of the typed text with '#'; for example, "%#%" is used for
     * Contains.
     */
    public String searchPattern;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (b0.M(Log.VERBOSE)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2131820552");
        }
        // Both fields are set after the super call, and a0 takes the full-screen dialog style.
        Z = 0;
        a0 = R.style.AppTheme_FullScreenDialog;
    }

    @Override
    public void Q() {
        // E is always set; the ad is passed on only when one has loaded.
        E = true;
        if (interstitialAd != null) {
            interstitialAd.d(this.g());
        }
    }

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so this call does not add it to the
        // container.
        View view = inflater.inflate(R.layout.search_dialog, container, false);
        // The widgets are kept in fields because e0 and the search listener read them after this
        // method returns.
        toolbar = view.findViewById(R.id.toolbar);
        searchButton = view.findViewById(R.id.btn_adv_search);
        searchInput = view.findViewById(R.id.et_adv_search);
        tableSpinner = view.findViewById(R.id.spin_table);
        columnSpinner = view.findViewById(R.id.spin_column);
        limitSpinner = view.findViewById(R.id.spin_limit);
        sortSpinner = view.findViewById(R.id.spin_sort);
        typeSpinner = view.findViewById(R.id.spin_type);
        resultList = view.findViewById(R.id.listview);
        queryText = view.findViewById(R.id.query);
        return view;
    }

    @Override
    public void c0() {
        super.c0();
        // The window is resized only when g0 holds a dialog; MATCH_PARENT in both directions fills
        // the screen, and the slide style sets its animations.
        Dialog dialog = this.g0;
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.MainTheme_Slide);
        }
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new CloseDialogListener(this));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        // Focus goes to the text box so the user can start typing at once.
        this.searchInput.requestFocus();

        // The status passed to the initialization callback is ignored.
        b.q.a_2.f(this.g(), new d.b.b.a.a.u.c_2() {
            @Override
            public void a(d.b.b.a.a.u.b_2 initializationStatus) {

            }
        });

        // The banner in the layout gets its own request, separate from the interstitial one.
        AdView mAdView = view.findViewById(R.id.ad123); //id of the ad
        d.b.b.a.a.e.a_2 adRequest3 = new d.b.b.a.a.e.a_2();
        mAdView.a(new d.b.b.a.a.e(adRequest3));

        d.b.b.a.a.e.a_2 adRequest = new d.b.b.a.a.e.a_2();
        d.b.b.a.a.e interstitialRequest = new d.b.b.a.a.e(adRequest);

        // The interstitial unit id comes from a string resource, and the callback either clears or
        // stores the ad.
        d.b.b.a.a.w.a_2.a(this.g(), this.C(R.string.ad_interstitial), interstitialRequest, new d.b.b.a.a.w.b_2() {
            @Override
            public void a(d.b.b.a.a.j loadAdError) {
                // No parameter here has the same name, so this assignment sets the outer field.
                interstitialAd = null;
            }

            @Override
            public void b(Object interstitialAd) {
                // The parameter has the same name as the field, so the explicit
                // SearchDialogFragment.this and a cast are needed.
                SearchDialogFragment.this.interstitialAd = (d.b.b.a.a.w.a_2) interstitialAd;
            }
        });


        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops the search with a toast, but input made only of spaces passes
                // this check.
                if (searchInput.getText().toString().equals("")) {
                    Toast.makeText(g(), "Enter something.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A '%' in the input would act as a LIKE wildcard, so the input is refused.
                if (searchInput.getText().toString().contains("%")) {
                    Toast.makeText(g(), "please remove that % sign.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // '#' stands for the search text until the query is put together
                switch (typeSpinner.getSelectedItemPosition()) {
                    case 1: // Contains
                        searchPattern = "%#%";
                        break;
                    case 2: // Ends with
                        searchPattern = "%#";
                        break;
                    // Position 0 and any unlisted position fall here; for example, input "cat"
                    // becomes LIKE 'cat%'.
                    default: // Starts with
                        searchPattern = "#%";
                        break;
                }
                // positions without a case keep the clause from the previous search
                switch (tableSpinner.getSelectedItemPosition()) {
                    case 1:
                        selectClause = "SELECT rowid _id,* from entries2";
                        break;
                    case 2:
                        selectClause = "SELECT rowid _id,* from entries3";
                        break;
                    case 0:
                        selectClause = "SELECT rowid _id,* from entries";
                        break;
                }
                // The column position and the table position together decide which columns are
                // searched; position 0 searches several columns joined by or.
                switch (columnSpinner.getSelectedItemPosition()) {
                    case 1:
                        if (tableSpinner.getSelectedItemPosition() == 0) {
                            // Column position 1 means en on entries but om on entries2 and
                            // entries3.
                            whereClause = " WHERE en LIKE '" + searchPattern + "'";
                        } else if (tableSpinner.getSelectedItemPosition() == 1) {
                            whereClause = " WHERE om LIKE '" + searchPattern + "'";
                        } else if (tableSpinner.getSelectedItemPosition() == 2) {
                            whereClause = " WHERE om LIKE '" + searchPattern + "'";
                        }
                        break;
                    case 2:
                        if (tableSpinner.getSelectedItemPosition() == 0) {
                            // Column position 2 reverses this: om on entries, en on entries2 and
                            // defn on entries3.
                            whereClause = " WHERE om LIKE '" + searchPattern + "'";
                        } else if (tableSpinner.getSelectedItemPosition() == 1) {
                            whereClause = " WHERE en LIKE '" + searchPattern + "'";
                        } else if (tableSpinner.getSelectedItemPosition() == 2) {
                            whereClause = " WHERE defn LIKE '" + searchPattern + "'";
                        }
                        break;
                    case 0:
                        if (tableSpinner.getSelectedItemPosition() == 0) {
                            // The pattern is repeated for each column, and every '#' is replaced
                            // later; for example, "cat" with Starts with on entries gives en LIKE
                            // 'cat%' or om LIKE 'cat%' or en_defn LIKE 'cat%'.
                            whereClause = " WHERE en LIKE '" + searchPattern + "' or om LIKE '" + searchPattern + "' or en_defn LIKE '" + searchPattern + "'";
                        } else if (tableSpinner.getSelectedItemPosition() == 1) {
                            whereClause = " WHERE om LIKE '" + searchPattern + "' or en like '" + searchPattern + "'";
                        } else if (tableSpinner.getSelectedItemPosition() == 2) {
                            whereClause = " WHERE om LIKE '" + searchPattern + "' or defn like '" + searchPattern + "'";
                        }
                }
                // Limit positions 0 to 4 map to 5, 10, 50, 100 and 200 rows.
                switch (limitSpinner.getSelectedItemPosition()) {
                    case 1:
                        limitClause = " LIMIT 10";
                        break;
                    case 2:
                        limitClause = " LIMIT 50";
                        break;
                    case 3:
                        limitClause = " LIMIT 100";
                        break;
                    case 4:
                        limitClause = " LIMIT 200";
                        break;
                    case 0:
                        limitClause = " LIMIT 5";
                }
                // Rows are sorted by _id, the rowid alias from the select clause: ascending at
                // position 0 and descending at position 1.
                switch (sortSpinner.getSelectedItemPosition()) {
                    case 1:
                        orderClause = " ORDER BY _id DESC";
                        break;
                    case 0:
                        orderClause = " ORDER BY _id ASC";
                }
                // The parts are joined in the order SQL needs: SELECT, WHERE, ORDER BY, then
                // LIMIT.
                String allQuary = selectClause + whereClause + orderClause + limitClause;
                // Each '#' is replaced by the input with every single quote doubled, as SQL string
                // literals require; for example, O'Neil with Starts with becomes 'O''Neil%'.
                allQuary = allQuary.replace("#", searchInput.getText().toString().replace("'", "''"));
                try {
                    // The table name passed here chooses the adapter's column mapping and follows
                    // the same positions as the select clause.
                    if (tableSpinner.getSelectedItemPosition() == 0) {
                        resultAdapter = WordDatabaseHelper.createAdapter(allQuary, "entries");
                    } else {
                        int position = tableSpinner.getSelectedItemPosition();
                        if (position != 1) {
                            resultAdapter = WordDatabaseHelper.createAdapter(allQuary, "entries3");
                        } else {
                            resultAdapter = WordDatabaseHelper.createAdapter(allQuary, "entries2");
                        }
                    }
                } catch (NullPointerException e) {
                    // When building the adapter throws a NullPointerException, the list keeps its
                    // old adapter, but the query text is still shown.
                    queryText.setText(allQuary);
                    return;
                }
                try {
                    resultList.setAdapter(resultAdapter);
                } catch (NullPointerException e) {
                    // the query text is still shown below
                }
                // After each adapter is built, the final query is shown under the results.
                queryText.setText(allQuary);
            }
        });
        // Rows are read through resultAdapter, so a search must have set it before a row can be
        // tapped.
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is the adapter's cursor moved to row i; index 0 is the rowid alias and
                // * follows it, so indexes 2 and 3 are the table's second and third columns.
                Cursor c = (net.sqlcipher.Cursor) resultAdapter.getItem(i);
                String title = c.getString(2);
                String def = c.getString(3);
                // The definition passes through DetailsActivity.formatHtml, is rendered as HTML
                // and is shown in a cancelable alert.
                new AlertDialog.Builder(g())
                        .setTitle(title)
                        .setMessage(Html.fromHtml(DetailsActivity.formatHtml(def)))
                        .setCancelable(true)
                        .create().show();
            }
        });
    }
}
