/*
 * Dialog button listener that finishes the Splash activity reached through its DialogOwner,
 * whichever button was pressed.
 */
package app.eldelia.db;

import android.content.DialogInterface;

import app.dratavan.eldelia.Splash;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final Splash.DialogOwner owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.splash.finish();
    }

    public FinishClickListener(Splash.DialogOwner owner) {
        this.owner = owner;
    }
}
