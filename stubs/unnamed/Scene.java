// Stand-in for androidx Scene (LayoutScene is the same class): wraps the framework scene of a root view.
package unnamed;

import android.view.ViewGroup;

public class Scene {
    public final android.transition.Scene scene;

    public Scene(ViewGroup sceneRoot) {
        scene = new android.transition.Scene(sceneRoot);
    }
}
