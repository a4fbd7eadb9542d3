/*
 * One shared timer: start records a start time and marks the session running, and stop logs the
 * elapsed time only when a session is running.
 */
package unnamed;

/**
 * Times an interstitial session: from the attach that starts a chain to the show that ends it.
 */
public class AdSessionTracker {

    public static AdSessionTracker instance = new AdSessionTracker();

    public long startTime;
    public boolean running;

    public void start(long delay) {
        // The delay pushes the start later: start at 1000 ms with delay 500, then stop at 3000 ms,
        // logs 1500 ms.
        startTime = System.currentTimeMillis() + delay;
        running = true;
    }

    public void stop() {
        if (running) {
            AdLogger.log("screenad session " + (System.currentTimeMillis() - startTime) + " ms");
        }
        running = false;
    }
}
