/*
 * Runs the app under Robolectric from its launcher intent and gives the helpers that the other
 * tests start from. launchApp launches the splash, moves the clock 10 seconds and launches
 * whatever the splash started; launch builds any explicitly targeted activity and runs its posted
 * work; print walks a view tree and prints the text of every TextView that is shown.
 */
package app.dratavan.eldelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in its host, Robolectric. Launches the launcher activity with the
 * launcher intent, lets the splash delay pass, starts the screen that it asks for and prints what
 * that screen shows. Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = launchApp();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /** Launches the launcher activity, lets its delay pass and starts the screen that it asks for. */
    public static Activity launchApp() throws Exception {
        // The package manager finds the launcher activity from the manifest, so no class is named
        // here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.dratavan.eldelia");
        Activity splash = launch(intent);
        // Ten seconds covers the longer splash delay, the one for a first launch, as well as the
        // shorter one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // If the splash started nothing, the intent here is null and launch throws.
        return launch(shadowOf(splash).getNextStartedActivity());
    }

    public static Activity launch(Intent intent) throws Exception {
        // The intent must name its component, so only explicit intents can be launched.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets dialogs and other work posted during setup run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void print(View view) {
        // isShown also checks the ancestors, so text under a hidden parent is skipped; Buttons
        // count as TextViews, so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
