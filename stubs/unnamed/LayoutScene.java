// Stand-in for androidx Scene under its second name: the same class as Scene.
package unnamed;

import android.view.ViewGroup;

public class LayoutScene extends Scene {
    public LayoutScene(ViewGroup sceneRoot) {
        super(sceneRoot);
    }
}
