/*
 * Robolectric tests for the details screen, reached the way a user reaches it: the app starts
 * through the splash, a tab is toggled in MainActivity, a word is typed until one row remains, and
 * the intent from tapping that row is launched. They check the columns and their formatting, the
 * formatHtml rewrites, the random button, copy, share and read-aloud, and finishing by Home or
 * Back. Every test first clears the database helper's statics, so each launch opens the database
 * as a new process would.
 */
package app.dratavan.eldelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.eldelia.db.WordDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Before
    public void freshProcess() {
        // Without this, a database handle opened by an earlier test would still sit in the
        // helper's statics and this launch would not open one of its own.
        MainActivityTest.newProcess();
    }

    /** Opens the details of the one row that the text leaves in the toggled tab. */
    static DetailsActivity open(int toggle, int box, int list, String text) throws Exception {
        MainActivity main = (MainActivity) Start.launchApp();
        MainActivityTest.showTab(main, toggle, list);
        // lookUp waits until exactly one row is left, so the text must be narrow enough for that;
        // the intent it captures is then launched as a real activity.
        return (DetailsActivity) Start.launch(MainActivityTest.lookUp(main, box, list, text, 1));
    }

    static String text(DetailsActivity details, int id) {
        // The id must name a TextView, or the cast throws.
        return ((android.widget.TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void englishEntryShowsThreeFormattedColumnsAndTwoColumnTabsHideTheThird() throws Exception {
        DetailsActivity details = open(R.id.tog_enom, R.id.search_enom, R.id.list_enom, "apple");
        // A set DISPLAY_HOME_AS_UP bit means the action bar shows the up arrow.
        assertTrue((details.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Definition", text(details, R.id.col3_title));
        assertEquals("apple", text(details, R.id.col1_desc));
        assertEquals("appilii", text(details, R.id.col2_desc));
        // The third column passes through formatHtml, so the tag turns capitalised and the
        // numbered meanings each begin a line with a dot.
        assertEquals("(Noun) \n1. The round fruit of a tree, red or green. \n2. The tree that bears it.",
                text(details, R.id.col3_desc));
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardView3).getVisibility());

        // In the two-column tabs the second column holds the definition, and both the third card
        // and the read button are GONE, so they take no space.
        details = open(R.id.tog_omen, R.id.search_omen, R.id.list_omen, "kit");
        assertEquals("kitaaba", text(details, R.id.col1_desc));
        assertEquals("(Noun) book", text(details, R.id.col2_desc));
        assertEquals(View.GONE, details.findViewById(R.id.cardView3).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.read_en).getVisibility());
    }

    @Test
    public void formatHtmlRules() {
        // Each pair traces one rule: a part-of-speech tag is capitalised and red, "n)" becomes a
        // break and a teal "n.", "?" after (Fakkeenya) becomes a colon behind a purple tag,
        // (Cibra) gains a dot, NA turns red while double quotes vanish and a backtick becomes an
        // apostrophe, and bold text turns red.
        assertEquals("<b><font color=red>(Noun)</b></font> cow", DetailsActivity.formatHtml("(noun) cow"));
        assertEquals("a <br><b><font color=teal>1.</b></font> b <br><b><font color=teal>10.</b></font> c",
                DetailsActivity.formatHtml("a 1) b 10) c"));
        assertEquals("<b><font color=purple>(Fakkeenya)</b></font> : Manni",
                DetailsActivity.formatHtml("(Fakkeenya) ? Manni"));
        assertEquals("<b><font color=red>(Cibra)</b></font>. x", DetailsActivity.formatHtml("(cibra) x"));
        assertEquals("<b><font color=red>NA</b></font> and q 's", DetailsActivity.formatHtml("NA and \"q\" `s"));
        assertEquals("<b><font color=red>milk</b></font>", DetailsActivity.formatHtml("<b>milk</b>"));
    }

    @Test
    public void randomLoadsARowOfTheTabsTable() throws Exception {
        // The Oromo-Oromo tab is typed into through the search_omen box, the same id the
        // Oromo-English tab uses.
        DetailsActivity details = open(R.id.tog_omom, R.id.search_omen, R.id.list_omom, "gaa");
        // Emptying the word first means that whatever is read back can only have come from the
        // random button.
        details.col1Desc.setText("");
        details.findViewById(R.id.btn_random).performClick();
        String word = text(details, R.id.col1_desc);
        // Exactly one entries3 row has that word as om, so the random row came from the open tab's
        // table and not another.
        assertEquals(1, WordDatabaseHelper.database.rawQuery("select * from entries3 where om = ?", new String[]{word}).getCount());
        assertNotEquals("", text(details, R.id.col2_desc));
    }

    @Test
    public void copyShareAndRead() throws Exception {
        DetailsActivity details = open(R.id.tog_enom, R.id.search_enom, R.id.list_enom, "dog");
        details.findViewById(R.id.copy_col2).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button of the second column puts just that column's text on the clipboard.
        assertEquals("saree", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied to clipboard!", ShadowToast.getTextOfLatestToast());

        // A shared text is the word, a newline, then the chosen column, once the fixed header is
        // stripped.
        assertEquals("dog\nsaree", share(details, R.id.copy_col2));
        assertEquals("dog\n(Noun) A domestic animal kept to guard the house.", share(details, R.id.copy_col3));

        details.findViewById(R.id.read_en).performClick();
        // tts is read straight from the activity, so the test depends on that field's name; the
        // shadow keeps the last spoken text.
        assertEquals("dog", shadowOf(details.tts).getLastSpokenText());
    }

    /** Taps the share button beside the copy button and gives the shared text. */
    static String share(DetailsActivity details, int copy) {
        View copyButton = details.findViewById(copy);
        ViewGroup row = (ViewGroup) copyButton.getParent();
        // The share button is found as the view right after the copy button in the same row, so
        // the two must stay neighbours in the layout.
        row.getChildAt(row.indexOfChild(copyButton) + 1).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT).replace("Forwarded From Orooroo Dictionary\n\n", "");
    }

    @Test
    public void homeAndBackFinishTheScreen() throws Exception {
        DetailsActivity details = open(R.id.tog_enom, R.id.search_enom, R.id.list_enom, "sun");
        // The Home menu item is the up arrow that the first test showed enabled.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
        details = open(R.id.tog_enom, R.id.search_enom, R.id.list_enom, "sun");
        details.onBackPressed();
        assertTrue(details.isFinishing());
        // the main screen that Back returns to still reads the database
        assertEquals(15, WordDatabaseHelper.database.rawQuery("select * from entries", null).getCount());
    }
}
