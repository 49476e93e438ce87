// Stand-in for SQLCipher's SQLiteOpenHelper: hands on to android.database.sqlite's helper, which
// makes the file in the app's databases folder; the key is taken and nothing is encrypted.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public abstract class SQLiteOpenHelper {
    public final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase database) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(database));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase database, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(database), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase database);

    public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    public SQLiteDatabase getReadableDatabase(String key) {
        // Each call wraps the framework's database in a new object, so handles differ by identity.
        // SQLCipher's helper also offers getWritableDatabase, which is not here.
        return new SQLiteDatabase(helper.getReadableDatabase());
    }

    public synchronized void close() {
        helper.close();
    }
}
