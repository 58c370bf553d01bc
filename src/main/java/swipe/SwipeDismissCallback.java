/*
 * Drives a horizontal swipe-to-dismiss drag for a SwipeDismissBehavior. onCaptured records the
 * pointer and the view's starting left edge, which clampHorizontal, onPositionChanged and
 * onReleased all measure from; tryCapture refuses a second pointer while one is held. During the
 * drag the view keeps its top, stays within one width of the start, and fades with distance. On
 * release the view is sent back to the start or one width to either side, and the dismiss decision
 * goes either to a posted g0 runnable or straight to the listener.
 */
package swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.g0;

import com.google.android.gms.internal.ads.gp;
import com.google.android.material.behavior.SwipeDismissBehavior;

import dismiss.DismissListener;

import drag.DragCallback;

import snackbar.ManagerCallback;

public final class SwipeDismissCallback extends DragCallback {
    /**
     * -1 means no pointer is captured.
     */
    public int activePointerId = -1;
    public int startLeft;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
    }

    @Override
    public final int getHorizontalRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            this.swipeBehavior.d = true;
            // Stops the parent and its ancestors from intercepting the rest of this gesture's
            // touch events, so a scrolling container cannot take over the drag.
            parent.requestDisallowInterceptTouchEvent(true);
            this.swipeBehavior.d = false;
        }
    }

    @Override
    public final void onDragStateChanged(int state) {
        DismissListener listener = this.swipeBehavior.b;
        if (listener != null) {
            ManagerCallback callback = listener.owner.managerCallback;
            if (state == 0) {
                gp.b().g(callback);
            } else if (state == 1 || state == 2) {
                gp.b().e(callback);
            }
        }
    }

    @Override
    public final void onPositionChanged(View view, int left, int top) {
        // With width 400, f 0.1 and g 0.6 the bounds are 40 and 240, so a distance of 140 sets
        // alpha to 1 - 100/200 = 0.5.
        float startDistance = view.getWidth() * this.swipeBehavior.f;
        float endDistance = view.getWidth() * this.swipeBehavior.g;
        float distance = Math.abs(left - this.startLeft);
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startDistance) / (endDistance - startDistance))), 1.0f));
        }
    }

    @Override
    public final void onReleased(View view, float xVelocity, float yVelocity) {
        int targetLeft;
        boolean dismiss;
        // Freed on release so that tryCapture accepts any pointer for the next drag.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // Decide whether the release dismisses the view, from the fling direction or the drag distance
        if (xVelocity != 0.0f) {
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = swipeDismissBehavior.e;
            // Direction 2 dismisses on any fling. Directions 0 and 1 accept one fling sign each,
            // and that sign flips when the layout is right to left.
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                dismiss = rtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (direction == 1) {
                dismiss = rtl ? xVelocity > 0.0f : xVelocity < 0.0f;
            } else {
                dismiss = false;
            }
        } else {
            // Without horizontal velocity the distance decides: width 300 needs a move of
            // round(150) = 150 pixels either way, so 149 snaps back.
            dismiss = Math.abs(view.getLeft() - this.startLeft) >= Math.round(view.getWidth() * 0.5f);
        }
        if (!dismiss) {
            targetLeft = this.startLeft;
        } else if (xVelocity < 0.0f || view.getLeft() < this.startLeft) {
            targetLeft = this.startLeft - width;
        } else {
            targetLeft = this.startLeft + width;
        }
        // When a.o(targetLeft, top) returns true, a g0 runnable carrying the dismiss flag runs on
        // the next animation frame and the listener is not called here; only a false result with
        // dismiss set calls onDismiss at once.
        if (swipeDismissBehavior.a.o(targetLeft, view.getTop())) {
            g0 settleRunnable = new g0(swipeDismissBehavior, view, dismiss);
            view.postOnAnimation(settleRunnable);
            return;
        }
        if (dismiss) {
            DismissListener listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }

    @Override
    public final int clampHorizontal(View view, int left) {
        int max;
        int min;
        // Keeps left within one width of startLeft. Directions 0 and 1 allow one side only,
        // mirrored when the layout is right to left; other directions allow both. Direction 0,
        // left-to-right, startLeft 0, width 300 gives 0..300.
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = this.swipeBehavior.e;
        if (direction == 0) {
            if (rtl) {
                min = this.startLeft - view.getWidth();
                max = this.startLeft;
            } else {
                min = this.startLeft;
                max = view.getWidth() + min;
            }
        } else if (direction != 1) {
            min = this.startLeft - view.getWidth();
            max = view.getWidth() + this.startLeft;
        } else if (rtl) {
            min = this.startLeft;
            max = view.getWidth() + min;
        } else {
            min = this.startLeft - view.getWidth();
            max = this.startLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final boolean tryCapture(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        // A new pointer is refused while another is captured; otherwise the behavior's r(view)
        // result decides.
        return (currentPointerId == -1 || currentPointerId == pointerId) && this.swipeBehavior.r(view);
    }
}
