/*
 * Robolectric tests for the advanced search dialog, opened from the main screen's button and found
 * by its fragment tag. Each search sets the text and five spinner positions, taps search and reads
 * back the SQL text the dialog shows, then checks the rows listed. The positions map to table
 * (entries, entries2, entries3), column, match type, limit and sort, and the expected queries show
 * how each one changes the SQL. Other tests cover the empty and % toasts, tapping a result and
 * closing through the toolbar.
 */
package app.eldelia.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.dratavan.eldelia.MainActivity;
import app.dratavan.eldelia.MainActivityTest;
import app.dratavan.eldelia.R;
import app.dratavan.eldelia.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogFragmentTest {
    MainActivity main;
    SearchDialogFragment dialog;

    @Before
    public void openTheDialog() throws Exception {
        MainActivityTest.newProcess();
        main = (MainActivity) Start.launchApp();
        main.findViewById(R.id.adv_search).performClick();
        // Idling commits the fragment transaction, so the tag lookup finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (SearchDialogFragment) main.getFragmentManager().findFragmentByTag("example_dialog");
        assertTrue(dialog.g0.isShowing());
        // A MATCH_PARENT height shows the dialog fills the screen's height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.g0.getWindow().getAttributes().height);
    }

    /** Sets the text and the table, column, type, limit and sort positions, searches and gives the query. */
    String search(String text, int... positions) {
        // positions is read in the order table, column, type, limit, sort, and all five are
        // needed.
        dialog.searchInput.setText(text);
        dialog.tableSpinner.setSelection(positions[0]);
        dialog.columnSpinner.setSelection(positions[1]);
        dialog.typeSpinner.setSelection(positions[2]);
        dialog.limitSpinner.setSelection(positions[3]);
        dialog.sortSpinner.setSelection(positions[4]);
        dialog.searchButton.performClick();
        return dialog.queryText.getText().toString();
    }

    String firstWord() {
        // Builds row 0 without a recycled view and reads its word, rather than relying on rows
        // being laid out.
        return ((TextView) dialog.resultAdapter.getView(0, null, dialog.resultList).findViewById(R.id.item_word)).getText().toString();
    }

    @Test
    public void eachTableListsTheRowsItsQueryNames() {
        // Column 0 searches all three columns joined by OR, type 1 wraps the text in % for
        // "contains", and limit 0 with sort 0 gives LIMIT 5 and ascending order.
        assertEquals("SELECT rowid _id,* from entries WHERE en LIKE '%house%' or om LIKE '%house%' or en_defn LIKE '%house%'"
                + " ORDER BY _id ASC LIMIT 5", search("house", 0, 0, 1, 0, 0));
        assertEquals(2, dialog.resultList.getAdapter().getCount());
        assertEquals("dog", firstWord());

        // Table 1 is entries2, column 2 is en and type 0 adds the % only at the end, for "starts
        // with".
        assertEquals("SELECT rowid _id,* from entries2 WHERE en LIKE '(Verb)%' ORDER BY _id ASC LIMIT 5", search("(Verb)", 1, 2, 0, 0, 0));
        assertEquals(2, dialog.resultList.getAdapter().getCount());
        assertEquals("deemuu", firstWord());

        // Table 2 is entries3, column 1 is om and type 2 puts % in front for "ends with"; the
        // typed apostrophe is doubled so the SQL string literal stays closed.
        assertEquals("SELECT rowid _id,* from entries3 WHERE om LIKE '%''a' ORDER BY _id ASC LIMIT 5", search("'a", 2, 1, 2, 0, 0));
        assertEquals(2, dialog.resultList.getAdapter().getCount());
        assertEquals("ji'a", firstWord());
    }

    @Test
    public void emptyTextAndPercentToastAndChangeNothing() {
        String query = search("go", 0, 1, 0, 0, 0);
        // An empty text leaves the shown query unchanged, so removing the old query leaves
        // nothing.
        assertEquals("", search("", 0, 0, 0, 0, 0).replace(query, ""));
        assertEquals("Enter something.", ShadowToast.getTextOfLatestToast());
        // Text with % is refused even when every spinner changed, and the query stays the one for
        // "go".
        assertEquals(query, search("g%", 1, 1, 1, 1, 1));
        assertEquals("please remove that % sign.", ShadowToast.getTextOfLatestToast());
        // The list still holds the single row from the "go" search, so refused searches do not
        // touch the results.
        assertEquals(1, dialog.resultList.getAdapter().getCount());
    }

    @Test
    public void limitAndSortChangeTheQuery() {
        // Limit 1 gives LIMIT 10 and sort 1 DESC; eight words contain an o, and o'clock, with the
        // highest rowid, comes first.
        assertEquals("SELECT rowid _id,* from entries WHERE en LIKE '%o%' ORDER BY _id DESC LIMIT 10", search("o", 0, 1, 1, 1, 1));
        assertEquals(8, dialog.resultList.getAdapter().getCount());
        assertEquals("o'clock", firstWord());
        assertTrue(search("o", 0, 1, 1, 0, 0).endsWith(" ORDER BY _id ASC LIMIT 5"));
        assertEquals(5, dialog.resultList.getAdapter().getCount());
        // Ascending with LIMIT 5 cuts the eight to five, and book comes first.
        assertEquals("book", firstWord());
    }

    @Test
    public void aTappedResultOpensItsDefinition() {
        search("mana", 2, 1, 0, 0, 0);
        shadowOf(dialog.resultList).performItemClick(0);
        AlertDialog definition = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("mana", shadowOf(definition).getTitle().toString());
        // The message is the definition with a dot after the tag and a colon after (Fakkeenya),
        // the same rewrites formatHtml makes.
        assertEquals("(Maqibsa). Iddoo namni keessa jiraatu. \n(Fakkeenya) : Manni keenya guddaa dha.",
                shadowOf(definition).getMessage().toString());
    }

    @Test
    public void theToolbarsNavigationButtonClosesTheDialog() {
        for (int i = 0; i < dialog.toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is its only ImageButton child, so it is found by
            // type.
            if (dialog.toolbar.getChildAt(i) instanceof ImageButton) {
                dialog.toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.g0.isShowing());
        // Closing both hides the dialog and removes the fragment from the manager.
        assertNull(main.getFragmentManager().findFragmentByTag("example_dialog"));
    }
}
