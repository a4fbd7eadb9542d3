/*
 * Guide calls onShow once its overlay is added and onDismiss after removing it.
 */
package unnamed;

// Stands in for the newbie-guide library's show and dismiss listener.
public interface GuideCallback {
    void onShow(GuideInfo guide);

    void onDismiss(GuideInfo guide);
}
