/*
 * getFilterState gives the state an adjust view works on, and onFilterChanged asks the editor for
 * a new render. The last two getters expose the image and camera GL surface views.
 */
package unnamed;

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;
import org.wysaid.view.ImageGLSurfaceView;

// What an adjust view asks of the editor: the active state, a re-render, and the value label.
public interface ImageFilterDelegate {
    FilterState getFilterState();

    void onFilterChanged();

    void onProgressTextChange(String content, boolean enabled);

    ImageGLSurfaceView getImageGLSurfaceView();

    CameraGLSurfaceViewWithFrameRender getCameraGLSurfaceView();
}
