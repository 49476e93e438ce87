// Stand-in for the Fragment library's dialog fragment (shrunk name b.m.b.l), on b.m.b.m: added with
// no container, it shows its view in a Dialog with the theme a0.
package b.m.b;

import android.app.Dialog;
import android.os.Bundle;

public class l extends m {
    /** Style and theme. */
    public int Z, a0;
    /** Dismissed and shown flags. */
    public boolean i0, j0;
    /** Set by Q where a super call would be. */
    public boolean E;
    public Dialog g0;

    /** Create. */
    public void M(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Start: shows the dialog. */
    public void c0() {
        if (g0 != null) {
            g0.show();
        }
    }

    /** Destroy. */
    public void Q() {
        E = true;
    }

    public String C(int id) {
        return getString(id);
    }

    /** Dismisses the dialog and removes the fragment. */
    public void w0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (i0) {
            return;
        }
        i0 = true;
        j0 = false;
        if (g0 != null) {
            g0.dismiss();
        }
        // allowStateLoss is ignored and commit is always used; the library commits allowing state
        // loss when it is true.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getId() == 0 && getView() != null) {
            g0 = new Dialog(getActivity(), a0);
            g0.setContentView(getView());
            g0.setOnDismissListener(dialog -> w0(false, true));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        c0();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Q();
    }
}
