// Plain stand-in for the ad SDK's banner view: it loads nothing and shows no banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.b.b.a.a.e;

public class AdView extends FrameLayout {

    /**
     * Only the inflation constructor is here, while the SDK's AdView can also be built from a
     * Context alone.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner. */
    public void a(e request) {
    }
}
