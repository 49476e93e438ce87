/*
 * Opens AboutActivity when a view is tapped, using the stored MainActivity both as the intent's
 * context and as the launcher.
 */
package app.eldelia.db;

import android.content.Intent;
import android.view.View;

import app.dratavan.eldelia.AboutActivity;
import app.dratavan.eldelia.MainActivity;

import java.util.Objects;

public final class AboutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AboutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Throws a NullPointerException if the listener was built with a null activity, before any
        // intent is created.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

}
