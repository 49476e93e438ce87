/*
 * One static step that requests garbage collection; System.gc is only a hint, so nothing is sure
 * to be freed.
 */
package app.dratavan.eldelia;

/**
 * The last step of closing DetailsActivity on Back, after finish(). It leaves the database open,
 * so the main screen that Back returns to still works.
 */
public class ExitHook {

    /** Asks the VM to reclaim what the closed screen held. */
    public static void run() {
        System.gc();
    }
}
