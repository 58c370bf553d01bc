/*
 * Drives SwipeDismissCallback through the drag helper of a SwipeDismissBehavior on a laid-out view
 * under Robolectric, checking capture, clamping, alpha fading and whether a release sends the view
 * back or off and hides it. The behaviour builds its callback itself, so the test reads that same
 * callback back from the helper, and setting the behaviour's fields changes what the callback
 * does. setUp installs a DismissListener for a fresh TransientBar and sets the direction to 0. A
 * settle only finishes when the main looper runs, so every check of a settled position comes after
 * idle().
 */
package swipe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dismiss.DismissListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import snackbar.TransientBar;

/** A 400 x 100 view at left 50, top 20, attached, swiped through the behaviour's drag helper. */
@RunWith(RobolectricTestRunner.class)
public class SwipeDismissCallbackTest {
    private final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    /**
     * The cast holds because the behaviour builds its helper around a SwipeDismissCallback.
     */
    private final SwipeDismissCallback callback = (SwipeDismissCallback) behavior.a.callback;
    private final TransientBar bar = new TransientBar();
    private View view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 100);
        params.leftMargin = 50;
        params.topMargin = 20;
        view = new View(activity);
        frame.addView(view, params);
        activity.setContentView(frame);
        // Runs the layout pass so the view sits at left 50, top 20 before any drag; every expected
        // position is measured from these.
        idle();
        behavior.b = new DismissListener(bar);
        // Direction 0 allows only start-to-end swipes, where the behaviour's own default is 2,
        // either way.
        behavior.e = 0;
    }

    /** Runs the main looper, where the settle runnable waits for the next animation frame. */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Captures with pointer 1, drags dx past the resting left of 50 with the top unchanged,
     * releases with the given horizontal velocity and lets the settle run, so the view ends back
     * at 50 or one width away.
     */
    private void swipe(int dx, float xVelocity) {
        assertTrue(behavior.a.capture(view, 1));
        behavior.a.dragTo(50 + dx, 20);
        behavior.a.release(xVelocity, 0);
        idle();
    }

    private void assertClamps(int min, int max) {
        // -1000 and 1000 lie beyond any reachable left, so the callback returns its two bounds.
        assertEquals(min, callback.clampHorizontal(view, -1000));
        assertEquals(max, callback.clampHorizontal(view, 1000));
    }

    @Test
    public void dragPastHalfWidthDismissesAfterSettling() {
        assertTrue(behavior.a.capture(view, 1));
        // Capturing pauses the bar's timeout through its manager callback.
        assertTrue(bar.managerCallback.paused);
        // A second pointer is refused while pointer 1 holds the view.
        assertFalse(behavior.a.capture(view, 2));
        // The top of 90 is clamped back to 20, while left 250 is 200 past the start, exactly half
        // the 400 width.
        behavior.a.dragTo(250, 90);
        assertEquals(250, view.getLeft());
        assertEquals(20, view.getTop());
        // Half the width with no velocity is enough to dismiss, but nothing moves until the looper
        // runs.
        behavior.a.release(0, 0);
        assertEquals(View.VISIBLE, view.getVisibility());
        idle();
        // The target is the start plus one width, 50 + 400 = 450; reaching it hides the view and
        // resumes the timeout.
        assertEquals(450, view.getLeft());
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(bar.managerCallback.paused);
        // Once settled the helper is idle again, so another pointer may capture.
        assertTrue(behavior.a.capture(view, 2));
    }

    @Test
    public void clampsToOneWidthOnTheAllowedSides() {
        behavior.a.capture(view, 1);
        // Bounds lie one width either side of the resting left 50: direction 0 gives 50 to 450, 1
        // gives -350 to 50 and 2 both.
        assertClamps(50, 450);
        behavior.e = 1;
        assertClamps(-350, 50);
        behavior.e = 2;
        assertClamps(-350, 450);
        assertEquals(20, callback.clampVertical(view, 90));
        // Android honours an RTL layout direction only when the app declares RTL support, so the
        // flag is set first.
        view.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // In RTL the directions swap: 0, start to end, now moves left and 1 moves right.
        behavior.e = 0;
        assertClamps(-350, 50);
        behavior.e = 1;
        assertClamps(50, 450);
    }

    @Test
    public void alphaFallsLinearlyBetweenTheFractions() {
        behavior.e = 2;
        behavior.f = 0.1f;
        behavior.g = 0.6f;
        behavior.a.capture(view, 1);
        // Pairs of left and expected alpha: with width 400 the fade runs from 40 to 240 pixels off
        // the start 50, so left 190 and left -90 are both 140 away, giving 1 - (140 - 40) / (240 -
        // 40) = 0.5.
        float[][] cases = {{90, 1}, {190, 0.5f}, {-90, 0.5f}, {290, 0}};
        for (float[] c : cases) {
            behavior.a.dragTo((int) c[0], 20);
            assertEquals("left " + c[0], c[1], view.getAlpha(), 1e-4f);
        }
    }

    @Test
    public void releaseDismissesOnlyPastHalfWidthOrOnAnAllowedFling() {
        // 199 is one short of half the width, so with no fling the view settles back.
        swipe(199, 0);
        // A leftward fling is not allowed under direction 0, so even 300 past the start returns
        // the view.
        swipe(300, -1000);
        assertEquals(50, view.getLeft());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(bar.managerCallback.paused);
        // A rightward fling dismisses after only 10 pixels.
        swipe(10, 1000);
        assertEquals(450, view.getLeft());
        assertEquals(View.GONE, view.getVisibility());
    }
}
