/*
 * Guide passes the zero-based index once each step's view is shown.
 */
package unnamed;

// Stands in for the newbie-guide library's step listener.
public interface GuideStepCallback {
    void onStep(int step);
}
