// Stand-in for the CGE GPU image view: an empty GL view (the editor returns null for it).
package org.wysaid.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class ImageGLSurfaceView extends GLSurfaceView {
    public ImageGLSurfaceView(Context context) {
        super(context);
    }
}
