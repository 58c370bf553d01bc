// Stand-in for customview's ViewDragHelper.Callback: what the drag helper asks and tells.
package drag;

import android.view.View;

/**
 * All abstract here, while in customview only tryCaptureView is.
 */
public abstract class DragCallback {
    public abstract boolean tryCapture(View view, int pointerId);

    public abstract void onCaptured(View view, int pointerId);

    public abstract void onDragStateChanged(int state);

    public abstract void onPositionChanged(View view, int left, int top);

    public abstract void onReleased(View view, float xVelocity, float yVelocity);

    public abstract int getHorizontalRange(View view);

    public abstract int clampHorizontal(View view, int left);

    public abstract int clampVertical(View view, int top);
}
