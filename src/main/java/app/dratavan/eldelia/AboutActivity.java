/*
 * Inflates activity_about when created and adds no behaviour of its own, so Back finishes it like
 * any activity.
 */
package app.dratavan.eldelia;

import android.os.Bundle;

import b.b.c.j;

/**
 * The about screen: the app's name and version. Back returns to MainActivity.
 */
public class AboutActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
