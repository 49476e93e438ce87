/*
 * Robolectric tests for the splash screen, which copies the database asset, opens it through the
 * helper's statics and then starts the main screen after a delay: 10 seconds on a first launch and
 * 3 seconds once the "launched12" default preference is set. Time is moved on by idling the main
 * looper for set spans, so the checks fall just before and just after each delay. Failures are
 * forced by putting a directory at the database path, by giving the helper assets without the
 * file, or by deleting the file during the delay, and each one leads to a dialog whose button
 * finishes the splash.
 */
package app.dratavan.eldelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.eldelia.db.WordDatabaseHelper;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    File dbFile;

    @Before
    public void freshProcess() {
        MainActivityTest.newProcess();
        // The database file the splash copies and opens; each test checks or tampers with it at
        // this path.
        dbFile = RuntimeEnvironment.getApplication().getDatabasePath("db_3.db");
    }

    Splash launch() {
        // setup runs create, start and resume, so the copy and open have finished by the time this
        // returns.
        return Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    void waitMillis(long millis) {
        // Moves the looper's clock on and runs every task that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchCopiesAndOpensTheDatabaseThenStartsMainAfterTenSeconds() {
        Splash splash = launch();
        // More than 8192 bytes on disk right after launch shows the asset's content was written
        // before the splash returned.
        assertTrue(dbFile.length() > 8192);
        assertEquals(15, WordDatabaseHelper.database.rawQuery("select * from entries", null).getCount());
        assertEquals("V : 1.2", splash.versionView.getText().toString());
        assertEquals("Orooroo\nDictionary", ((TextView) splash.findViewById(R.id.appname)).getText().toString());
        // At 9.9 seconds nothing has started; at 10.1 the main screen has, which pins the
        // first-launch delay at 10 seconds.
        waitMillis(9900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitMillis(200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWaitsThreeSeconds() {
        // This default-preference flag is what moves the splash to the shorter 3-second delay.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("launched12", true).commit();
        Splash splash = launch();
        waitMillis(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitMillis(200);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unopenableDatabaseShowsTheErrorDialogWhoseExitFinishes() {
        // A directory where the file should be makes opening it fail.
        assertTrue(dbFile.mkdirs());
        Splash splash = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error Occured :(", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling for zero time runs the finish that the button posted.
        waitMillis(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedAssetCopyShowsTheErrorDialogAndTheNextLaunchCopiesAgain() {
        // assets without db_3.db, so opening it fails as an I/O error
        WordDatabaseHelper.instance = new WordDatabaseHelper(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        launch();
        assertEquals("Error Occured :(", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The failed copy leaves no file behind, so the next launch does not find a partial one.
        assertFalse(dbFile.exists());
        MainActivityTest.newProcess();
        launch();
        // After a fresh start with real assets, the copy runs again and succeeds.
        assertEquals(15, WordDatabaseHelper.database.rawQuery("select * from entries", null).getCount());
    }

    @Test
    public void databaseGoneAfterTheDelayShowsNotReadyWhoseOkFinishes() {
        Splash splash = launch();
        // The file vanishes during the delay, after it was opened and before the check that comes
        // when the delay ends.
        assertTrue(dbFile.delete());
        waitMillis(10100);
        // At 10.1 seconds the splash shows the not-ready dialog instead of starting the main
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DB is not ready Yet !", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitMillis(0);
        assertTrue(splash.isFinishing());
    }
}
