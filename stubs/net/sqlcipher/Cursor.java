// Stand-in for SQLCipher's Cursor: wraps the android.database.sqlite cursor it hands on to.
package net.sqlcipher;

import android.database.CursorWrapper;

/**
 * A class here; in SQLCipher, Cursor is an interface extending Android's.
 */
public class Cursor extends CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
