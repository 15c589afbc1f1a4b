// Stand-in for CameraX's PreviewView, which no registry here serves: a plain view where the camera
// preview would show. No camera is driven.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
