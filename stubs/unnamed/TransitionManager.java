// Stand-in for androidx TransitionManager (SceneTransitions is the same class): runs the framework transition.
package unnamed;

import android.transition.Transition;

public class TransitionManager {
    public static void go(Scene scene, Transition transition) {
        android.transition.TransitionManager.go(scene.scene, transition);
    }
}
