/*
 * Manages one shared SQLCipher database file, db_3.db, which is copied from the app's assets when
 * it is absent and is reached through static state. The constructor stores the databases directory
 * and the context in static fields. createIfMissing opens the helper once, closes it and then
 * copies the asset file into place. createAdapter runs a raw query on the static database field
 * and maps two result columns onto a list row layout chosen by table name. getInstance keeps a
 * single helper in a static field.
 */
package app.eldelia.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.SimpleCursorAdapter;

import app.dratavan.eldelia.R;
import app.dratavan.eldelia.Splash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class WordDatabaseHelper extends SQLiteOpenHelper {

    public static String dbDirectory = "";
    /**
     * The key is built once, when the class is first loaded.
     */
    public static String dbKey = Splash.buildCharString();
    public static Context appContext;
    public static SQLiteDatabase database;
    public static WordDatabaseHelper instance;

    public WordDatabaseHelper(Context context) {
        // The name matches the asset file; onCreate and onUpgrade are empty, so tables come only
        // from the copied file.
        super(context, "db_3.db", null, 1);
        String dataDir = context.getApplicationInfo().dataDir;
        // Each construction overwrites these static fields.
        dbDirectory = dataDir + "/databases/";
        appContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public void createIfMissing() throws IOException {
        File file = new File(dbDirectory + "db_3.db");
        // The copy runs only when the file is absent, so an existing database is never
        // overwritten.
        if (!file.exists()) {
            this.getReadableDatabase(Splash.buildCharString());
            // Both the static database and the helper are closed under the lock before the file is
            // written over.
            synchronized (this) {
                SQLiteDatabase db = database;
                if (db != null) {
                    db.close();
                }

                super.close();
            }

            try {
                // A failed copy is logged and handed on to the caller.
                this.copyFromAssets();
            } catch (Exception e) {
                Log.e("DB err", e.toString());
                throw e;
            }
        }

    }

    public static WordDatabaseHelper getInstance(Context context) {
        // A class-level lock stops two threads from each creating a helper; later calls get the
        // first instance, whatever context they pass.
        synchronized (WordDatabaseHelper.class) {
            if (instance == null) {
                instance = new WordDatabaseHelper(context);
            }
            return instance;
        }
    }

    public static SimpleCursorAdapter createAdapter(String query, String table) {
        Cursor cursor = null;
        try {
            // No bind arguments are passed, so the query must carry its values inline.
            cursor = database.rawQuery(query, (String[]) null);
        } catch (NullPointerException e) {
            // no open database: the adapter gets a null cursor
        }

        String[] columns;
        // The first column is bound to item_word and the second to item_meaning; for example,
        // "entries2" shows om as the word and en as the meaning.
        int[] views = new int[]{R.id.item_word, R.id.item_meaning};
        if (table.equals("entries")) {
            columns = new String[]{"en", "om"};
        } else if (table.equals("entries2")) {
            columns = new String[]{"om", "en"};
        } else {
            // Any table name other than these two gets om and defn.
            columns = new String[]{"om", "defn"};
        }
        // The adapter is built even when the cursor stayed null after a failed query.
        return new SimpleCursorAdapter(appContext, R.layout.adv_single_item, cursor, columns, views);
    }

    public final void copyFromAssets() throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            AssetManager assets = appContext.getAssets();
            input = assets.open("db_3.db");
            output = new FileOutputStream(dbDirectory + "db_3.db");
            // The file is copied in 1024-byte chunks; a read of 0 or -1 closes both streams and
            // ends the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    output.close();
                    input.close();
                    break;
                }

                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The streams are closed and the incomplete file removed, so the next start copies
            // again.
            if (input != null) input.close();
            if (output != null) output.close();
            new File(dbDirectory + "db_3.db").delete();
            throw e;
        }

    }

    @Override
    public synchronized void close() {
        // The static database is closed before the helper's own close runs.
        SQLiteDatabase db = database;
        if (db != null) {
            db.close();
        }
        super.close();
    }
}
