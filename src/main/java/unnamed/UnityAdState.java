package unnamed;

/**
 * The last Unity Ads event of the screen-ad placement. Unity is never initialised here, so it
 * starts (and resets to) a failed load, and a Unity entry falls through to the next network.
 */
public class UnityAdState {

    private static UnityAdState instance;

    public UnityAdEvent lastEvent;

    public static UnityAdState getInstance() {
        if (instance == null) {
            instance = new UnityAdState();
            instance.reset();
        }
        return instance;
    }

    public void reset() {
        lastEvent = new UnityAdEvent("screenad", AdEvent.AdLoadFailed);
    }
}
