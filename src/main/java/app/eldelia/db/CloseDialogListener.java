/*
 * Handles a view tap, such as the search dialog's toolbar navigation icon, by calling w0(false,
 * false) on the held SearchDialogFragment.
 */
package app.eldelia.db;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final SearchDialogFragment fragment;

    public CloseDialogListener(SearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.w0(false, false);
    }
}
