/*
 * Shows a splash screen while it opens the word database into the static
 * WordDatabaseHelper.database that other screens query, then moves on to MainActivity after a
 * delay. The delay is 10 seconds on the first launch, tracked by the "launched12" default
 * preference, and 3 seconds after that. The SQLCipher native libraries are loaded before the
 * helper prepares and opens the database, and a failure to open shows an error dialog whose button
 * finishes the activity.
 */
package app.dratavan.eldelia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.eldelia.db.FinishClickListener;
import app.eldelia.db.WordDatabaseHelper;

import b.b.c.j;

import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

public class Splash extends j {

    //Preferences variable

    public SharedPreferences prefs;
    public int splashDelay;
    //UI Vars
    public TextView versionView, appNameView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        versionView = findViewById(R.id.versiontxt);
        appNameView = findViewById(R.id.appname);
        appNameView.setText("Orooroo\nDictionary");
        versionView.setText("V : 1.2");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (!prefs.getBoolean("launched12", false)) {
            splashDelay = 10000;
            prefs.edit().putBoolean("launched12", true).apply();
        } else {
            splashDelay = 3000;
        }


        /*decalring database code starts*/

        SQLiteDatabase.loadLibs(this);
        // The file named "db_3.db" is prepared by the helper and then opened with the helper's
        // key. CREATE_IF_NECESSARY lets the open create the file when it is absent, and the static
        // field it fills is what DetailsActivity later queries.
        try {
            WordDatabaseHelper helper = WordDatabaseHelper.getInstance(this);
            helper.createIfMissing();
            WordDatabaseHelper.database = SQLiteDatabase.openDatabase(WordDatabaseHelper.dbDirectory + "db_3.db", WordDatabaseHelper.dbKey, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            boolean open = WordDatabaseHelper.database != null;
            if (open) {
                new Handler().postDelayed(new DialogOwner() {
                    @Override
                    public void run() {
                        // After the delay the file is checked again under the app's standard
                        // database path. If it exists, the splash starts MainActivity and
                        // finishes. Otherwise a non-cancelable dialog asks for a relaunch, and its
                        // listener receives this DialogOwner.
                        String dbfile = getApplicationContext().getDatabasePath("db_3.db").exists()?"db_3.db":null;
                        if (dbfile!=null){
                            startActivity(new Intent(Splash.this,MainActivity.class));
                            Splash.this.finish();

                        }else {
                            new AlertDialog.Builder(Splash.this)
                                    .setTitle("DB is not ready Yet !")
                                    .setMessage("Please re-launch the app")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new FinishClickListener(this))
                                    .create().show();
                        }
                    }
                }, splashDelay);
            } else {
                showOpenError();
            }
        } catch (IOException e) {
            e.printStackTrace();
            showOpenError();
        }
    }

    /** The "Error Occured :(" dialog, for a database that can't be made or opened; Exit finishes. */
    void showOpenError() {
        new AlertDialog.Builder(Splash.this)
                .setTitle("Error Occured :(")
                .setMessage("Unable to open database. please re-open the App")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which){
                        Splash.this.finish();
                    }
                })
                .create().show();
    }

    /**
     * Builds a nine-character string by shifting each entry of the table right by three bits and
     * appending the result as a char, which undoes the left shift described below.
     */
    public static String buildCharString() {
        StringBuffer res = new StringBuffer();
        // each value is a character code shifted left by three bits
        int[] source = {
                0x118,
                0x118,
                0x330,
                0x3A8,
                0x308,
                0x320,
                0x330,
                0x368,
                0x310
        };
        for (int tc : source) {
            int c = tc >> 3;
            res.append((char) c);
        }
        return res.toString();
    }



    /** The delayed check, which owns the "DB is not ready Yet !" dialog. */
    public abstract class DialogOwner implements Runnable {
        /**
         * Gives the anonymous runnable a named field that holds the enclosing Splash, so code
         * handed the runnable can reach the activity.
         */
        public final Splash splash = Splash.this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the splash, for example by pressing home during the delay, finishes it rather
        // than letting it resume later.
        Splash.this.finish();
    }
}
