/*
 * Dialog button listener that closes the dialog, marks the "rated" preference true, and then sends
 * the user to the app's store listing.
 */
package app.eldelia.db;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.dratavan.eldelia.MainActivity;

import java.util.Objects;

public class RateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dia, int num) {
        // Opens the app's store page, falling back to the web page
        dia.dismiss();
        // The flag is written before any launch is attempted, so it stays set even when neither
        // page can be opened.
        activity.prefsEditor.putBoolean("rated", true).apply();
        Objects.requireNonNull(activity);
        try {
            // The market: link needs an installed store app; if none handles it, startActivity
            // throws ActivityNotFoundException and the https link to the same package id is tried
            // instead.
            String uri = "market://details?id=" + activity.getPackageName();
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            String uri = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            } catch (ActivityNotFoundException notFound) {
                // no app opens the web page either: the dialog is already gone
            }
        }

    }

}
