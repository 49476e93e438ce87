/*
 * Holds no state, so one instance can serve the buttons of any dialog, whichever button index is
 * passed.
 */
package app.eldelia.db;

import android.content.DialogInterface;

import app.dratavan.eldelia.MainActivity;

// Closes the dialog.
public class DismissListener implements DialogInterface.OnClickListener {


    public DismissListener(MainActivity activity) {
        super();
    }

    @Override
    public void onClick(DialogInterface dia, int num) {
        dia.dismiss();
    }
}
