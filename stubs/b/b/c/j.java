// Stand-in for AppCompat's activity base (shrunk name b.b.c.j), built on android.app.Activity:
// the activity serves as its own delegate, and the framework's action bar as the support one.
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

import b.m.b.b0;

public class j extends Activity {

    /** The delegate. */
    public j r() {
        return this;
    }

    /** Makes the toolbar the action bar. */
    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public Bar s() {
        // getSupportActionBar gives null when there is no action bar; this always wraps, even a
        // null one.
        return new Bar(getActionBar());
    }

    /** The fragment manager. */
    public b0 n() {
        return new b0(getFragmentManager());
    }

    public static class Bar {
        public final ActionBar bar;

        public Bar(ActionBar bar) {
            this.bar = bar;
        }

        /** Shows the up button. */
        public void m(boolean show) {
            bar.setDisplayHomeAsUpEnabled(show);
        }

        /** Sets the up button's icon. */
        public void n(int icon) {
            bar.setHomeAsUpIndicator(icon);
        }
    }
}
