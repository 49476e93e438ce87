/*
 * Robolectric tests for the main screen and helpers that the other tests share. The app keeps a
 * launch count and flags in the "settings" preferences, and the tests preset those values to drive
 * the welcome dialog, the rate prompt at every fifth launch and its market or web link. The three
 * tabs each list one table and filter it as text is typed, answering on another thread, so lookUp
 * and until poll the main looper until the list settles. Other tests cover the error shown when
 * the main screen opens without the splash, and the about screen. Every test starts with the
 * database helper's statics cleared.
 */
package app.dratavan.eldelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import app.eldelia.db.WordDatabaseHelper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshProcess() {
        newProcess();
    }

    /** Clears what a new process starts without: the helper's static state. */
    public static void newProcess() {
        // Nulling all three means the next launch must build the helper and open the database
        // again, just as a cold start would.
        WordDatabaseHelper.instance = null;
        WordDatabaseHelper.database = null;
        WordDatabaseHelper.appContext = null;
    }

    /** Toggles to a tab and gives its list. */
    static ListView showTab(Activity main, int toggle, int list) {
        main.findViewById(toggle).performClick();
        // Runs the work the click posted, such as the tab swap, so the new list exists before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(list);
    }

    static SharedPreferences settings() {
        // Mode 0 is MODE_PRIVATE; the file name must match the one MainActivity reads and writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    static MainActivity relaunchMain() throws Exception {
        return (MainActivity) Start.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static AlertDialog clickOnLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling lets the click's posted work, such as finishing the activity, run before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Waits for a filter, which queries on its own thread and answers on the main one. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so a
        // filter result posted from its thread can be delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition never came true, the test fails here instead of going on with a stale
        // list.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void welcomeDialogShowsOnTheFirstLaunchOnlyAndLaunchesAreCounted() throws Exception {
        Start.launchApp();
        AlertDialog welcome = clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        // The title only has to start with this text, so anything after the name may change.
        assertTrue(shadowOf(welcome).getTitle().toString().startsWith("Eldelia Dictionary"));
        assertFalse(welcome.isShowing());
        relaunchMain();
        // The same dialog object still being the latest shows the relaunch opened no new one.
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
        // The count is 2 after one launch through the splash and one direct relaunch, so it counts
        // every MainActivity launch.
        assertEquals(2, settings().getInt("rating", 0));
    }

    @Test
    public void ratePromptAtMultiplesOfFiveUntilRated() throws Exception {
        // With the welcome marked done and the count at 5, this launch shows the rate prompt;
        // Later closes it, and the relaunch after it shows nothing new.
        settings().edit().putBoolean("Launched4zFirstTime", true).putInt("rating", 5).commit();
        Start.launchApp();
        AlertDialog later = clickOnLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Rate Us", shadowOf(later).getTitle().toString());
        assertFalse(later.isShowing());
        relaunchMain();
        assertSame(later, ShadowAlertDialog.getLatestAlertDialog());

        settings().edit().putInt("rating", 10).commit();
        MainActivity main = relaunchMain();
        clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        // OK sets rated, which is what stops the prompt from then on.
        assertTrue(settings().getBoolean("rated", false));
        assertEquals("market://details?id=app.dratavan.eldelia", shadowOf(main).getNextStartedActivity().getDataString());

        // With no market app to answer, OK falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.dratavan.eldelia"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only this exact web intent gets a handler, so the fallback must use the same URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // rated goes back to false, or no prompt would appear at 15.
        settings().edit().putBoolean("rated", false).putInt("rating", 15).commit();
        main = relaunchMain();
        AlertDialog rated = clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        settings().edit().putInt("rating", 20).commit();
        relaunchMain();
        // Once rated is set, even a count of 20 brings no prompt.
        assertSame(rated, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Types the text into the tab's box and taps the first row that it leaves. */
    static Intent lookUp(Activity main, int box, int list, String text, int rows) throws Exception {
        ListView listView = main.findViewById(list);
        ((EditText) main.findViewById(box)).setText(text);
        // rows must be the exact count that the text leaves, or until fails after its 5 seconds.
        until(() -> listView.getAdapter().getCount() == rows);
        shadowOf(listView).performItemClick(0);
        // Gives null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void englishTabFiltersByPrefixOpensDetailsAndClears() throws Exception {
        MainActivity main = (MainActivity) Start.launchApp();
        ListView list = main.findViewById(R.id.list_enom);
        // With an empty box the English tab lists all 15 entries.
        assertEquals(15, list.getAdapter().getCount());
        // "%a" leaves only apple, so a typed % does not widen the match to every word containing
        // an a.
        assertEquals("apple", lookUp(main, R.id.search_enom, R.id.list_enom, "%a", 1).getStringExtra("col1_desc"));
        // An apostrophe in the text still filters correctly instead of breaking the query.
        Intent details = lookUp(main, R.id.search_enom, R.id.list_enom, "o'c", 1);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("enom", details.getStringExtra("tab"));
        assertEquals("o'clock", details.getStringExtra("col1_desc"));
        assertEquals("sa'aatii", details.getStringExtra("col2_desc"));
        // The extras carry the stored text unformatted; formatting happens only on the details
        // screen.
        assertEquals("(Adverb) Used after a number to tell the hour.", details.getStringExtra("col3_desc"));
        main.findViewById(R.id.btnclear).performClick();
        // Clear empties the box, and the list goes back to all 15 rows.
        until(() -> list.getAdapter().getCount() == 15);
    }

    @Test
    public void oromoEnglishTabListsEntries2AndFiltersByOm() throws Exception {
        MainActivity main = (MainActivity) Start.launchApp();
        assertEquals(13, showTab(main, R.id.tog_omen, R.id.list_omen).getAdapter().getCount());
        // After the swap the English list is no longer in the view tree.
        assertNull(main.findViewById(R.id.list_enom));
        Intent details = lookUp(main, R.id.search_omen, R.id.list_omen, "ji'", 1);
        assertEquals("omen", details.getStringExtra("tab"));
        assertEquals("ji'a", details.getStringExtra("col1_desc"));
        assertEquals("(Noun) 1) moon 2) month", details.getStringExtra("col2_desc"));
        // Two-column tabs put no col3_desc extra in the intent at all.
        assertFalse(details.hasExtra("col3_desc"));
    }

    @Test
    public void oromoOromoTabListsEntries3AndFiltersByOm() throws Exception {
        MainActivity main = (MainActivity) Start.launchApp();
        assertEquals(10, showTab(main, R.id.tog_omom, R.id.list_omom).getAdapter().getCount());
        // "sa" leaves two rows here, and lookUp taps the first.
        Intent details = lookUp(main, R.id.search_omen, R.id.list_omom, "sa", 2);
        assertEquals("omom", details.getStringExtra("tab"));
        assertEquals("sa'a", details.getStringExtra("col1_desc"));
        assertEquals("(Maqibsa) Horii aannan kennu.", details.getStringExtra("col2_desc"));
    }

    @Test
    public void withoutTheSplashTheLookupShowsErrorWhoseExitFinishes() throws Exception {
        // Marking the welcome done and opening the main screen directly skips the splash, so no
        // database is open.
        settings().edit().putBoolean("Launched4zFirstTime", true).commit();
        MainActivity main = relaunchMain();
        AlertDialog error = clickOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Error !", shadowOf(error).getTitle().toString());
        // OK on the error dialog finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutOpensTheAboutScreenAndBackReturns() throws Exception {
        MainActivity main = (MainActivity) Start.launchApp();
        main.findViewById(R.id.btnabout).performClick();
        Activity about = Start.launch(shadowOf(main).getNextStartedActivity());
        assertTrue(about instanceof AboutActivity);
        about.onBackPressed();
        assertTrue(about.isFinishing());
        // Back from the about screen finishes only that screen and leaves the main one running.
        assertFalse(main.isFinishing());
    }
}
