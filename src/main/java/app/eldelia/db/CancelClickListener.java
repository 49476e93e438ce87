/*
 * One shared, stateless instance serves as a dialog button listener that cancels whichever dialog
 * it is attached to.
 */
package app.eldelia.db;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
