package unnamed;

/**
 * A Unity Ads event for one placement, posted on EventBus.
 */
public class UnityAdEvent {

    public String placement;
    public AdEvent type;

    public UnityAdEvent(String placement, AdEvent type) {
        this.placement = placement;
        this.type = type;
    }
}
