// Stand-in for the Fragment library's fragment base (shrunk name b.m.b.m), on android.app.Fragment,
// whose lifecycle calls P and e0.
package b.m.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

    /** Makes the view. */
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view is made. */
    public void e0(View view, Bundle savedInstanceState) {
    }

    public Activity g() {
        return getActivity();
    }

    public void u0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return P(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        e0(view, savedInstanceState);
    }
}
