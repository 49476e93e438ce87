// Stand-in for SQLCipher's SQLiteDatabase: it hands the work on to android.database.sqlite and does
// not encrypt; the key is taken and plain SQLite files are opened.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteException;

import java.io.IOException;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

    public final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Nothing native to load. */
    public static void loadLibs(Context context) {
    }

    /** Gives no handle when the file can't be opened. */
    public static SQLiteDatabase openDatabase(String path, String key, CursorFactory factory, int flags)
            throws IOException {
        try {
            return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
        } catch (SQLiteException e) {
            // Gives null where SQLCipher's openDatabase lets the open error reach the caller.
            return null;
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new Cursor(database.rawQuery(sql, selectionArgs));
    }

    public void close() {
        database.close();
    }
}
