package app.dratavan.eldelia;

/**
 * Runs after DetailsActivity has finished on Back. It leaves the database open, so the main screen
 * still works.
 */
public class ExitHook {

    /** Asks the VM to reclaim what the closed screen held. */
    public static void run() {
        System.gc();
    }
}
