// Stand-in for the CGE GPU camera view: an empty GL view (the editor returns null for it).
package org.wysaid.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CameraGLSurfaceViewWithFrameRender extends GLSurfaceView {
    public CameraGLSurfaceViewWithFrameRender(Context context) {
        super(context);
    }
}
