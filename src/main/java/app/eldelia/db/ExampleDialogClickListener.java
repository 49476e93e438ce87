/*
 * On each tap, builds a new SearchDialogFragment and a new transaction on the main activity's
 * fragment manager, adds the fragment under the tag "example_dialog" and calls d() on the
 * transaction.
 */
package app.eldelia.db;

import android.view.View;

import app.dratavan.eldelia.MainActivity;

import b.m.b.b0;
import b.m.b.l;
import b.m.b.a_2;

public final class ExampleDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExampleDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        b0 fragmentManager = activity.n();
        l dialogFragment = new SearchDialogFragment();
        // Both flags are set on the fragment before it is put into the transaction.
        dialogFragment.i0 = false;
        dialogFragment.j0 = true;
        a_2 fragmentTransaction = new a_2(fragmentManager);
        fragmentTransaction.f(0, dialogFragment, "example_dialog", 1);
        fragmentTransaction.d();
    }

}
