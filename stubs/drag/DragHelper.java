// Stand-in for customview's ViewDragHelper: captures one view for a pointer, drags it within its
// callback's clamps, and settles it at a target. States: 0 idle, 1 dragging, 2 settling.
package drag;

import android.view.View;

public final class DragHelper {
    public final DragCallback callback;
    public View capturedView;
    private int settleLeft;
    private int settleTop;

    public DragHelper(final DragCallback callback) {
        this.callback = callback;
    }

    /** A pointer goes down on the view; true when the callback lets it capture the view. */
    public boolean capture(final View view, final int pointerId) {
        if (!callback.tryCapture(view, pointerId)) {
            return false;
        }
        capturedView = view;
        callback.onCaptured(view, pointerId);
        callback.onDragStateChanged(1);
        return true;
    }

    /** The pointer moves the captured view towards left and top. */
    public void dragTo(final int left, final int top) {
        moveTo(callback.clampHorizontal(capturedView, left), callback.clampVertical(capturedView, top));
    }

    /** The pointer lifts with this velocity. */
    public void release(final float xVelocity, final float yVelocity) {
        callback.onReleased(capturedView, xVelocity, yVelocity);
    }

    /** Starts settling the captured view at left and top; false when it is there already. */
    public boolean o(final int left, final int top) {
        // No check that a release is in progress, unlike customview, whose settleCapturedViewAt
        // throws IllegalStateException outside onViewReleased.
        settleLeft = left;
        settleTop = top;
        if (capturedView.getLeft() == left && capturedView.getTop() == top) {
            idle();
            return false;
        }
        callback.onDragStateChanged(2);
        return true;
    }

    /** Moves the settling view on to its target, which it reaches in one step. */
    public void continueSettling() {
        // Jumps to the target in one step, while customview's scroller moves it frame by frame and
        // returns whether more frames are needed.
        moveTo(settleLeft, settleTop);
        idle();
    }

    private void moveTo(final int left, final int top) {
        capturedView.offsetLeftAndRight(left - capturedView.getLeft());
        capturedView.offsetTopAndBottom(top - capturedView.getTop());
        callback.onPositionChanged(capturedView, left, top);
    }

    private void idle() {
        capturedView = null;
        callback.onDragStateChanged(0);
    }
}
