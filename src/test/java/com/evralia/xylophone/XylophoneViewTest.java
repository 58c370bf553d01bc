/*
 * Tests the xylophone view's layout and touch handling. On a wide landscape screen it checks key
 * placement, the long margins and the hidden navigation bar, and on a narrower one it checks the
 * default margins. With synthetic touch events it checks that a key plays once after its sound
 * loads, moves while held, and returns when lifted. Consent is reset before each launch.
 */
package com.evralia.xylophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import consent.ConsentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class XylophoneViewTest {
    private MainActivity activity;
    private XylophoneView view;

    @Before
    public void resetConsent() {
        ConsentManager.instance = null;
    }

    private void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Each test calls this after its @Config qualifiers apply, so the layout matches that
        // screen.
        view = activity.findViewById(R.id.xylophoneView);
    }

    /**
     * Returns the left or right margin of a view from its layout params.
     */
    private int margin(final int id, final boolean left) {
        final ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) activity.findViewById(id).getLayoutParams();
        return left ? params.leftMargin : params.rightMargin;
    }

    @Test
    @Config(qualifiers = "w820dp-h400dp-land")
    public void wideScreenLaysEightKeysLeftToRightInsideTheLongMargins() {
        launch();
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // 820 x 400: content is capped at 1.89 x 400 = 756 px, centred between margins of 32.
        assertEquals(32, view.sideMargin);
        // Keys start at 18% of the height: 400 × 0.18 = 72.
        assertEquals(Math.round(400 * 0.18f), view.keyRects[0].top);
        for (int i = 1; i < 8; i++) {
            final Rect before = view.keyRects[i - 1];
            final Rect key = view.keyRects[i];
            assertTrue(key.left > before.right);
            // Each key sits keyOverlap lower than the one before it, with a gap between them
            // horizontally.
            assertEquals(before.top + view.keyOverlap, key.top);
            // At rest the pressed rectangles equal the key rectangles.
            assertEquals(key, view.pressedRects[i]);
        }
        assertTrue(view.keyRects[7].right <= 820 - 32);
        assertEquals((int) activity.getResources().getDimension(R.dimen.left_margin_long), margin(R.id.button, true));
        assertEquals((int) activity.getResources().getDimension(R.dimen.right_margin_long), margin(R.id.ad_fragment, false));
    }

    @Test
    @Config(qualifiers = "w640dp-h400dp-land")
    public void narrowerScreenKeepsTheLayoutMargins() {
        launch();
        // 640 is less than the 756 px content cap, so the view is not wide and the layout's
        // margins of 8 stay in place.
        assertFalse(view.wideScreen);
        assertEquals(8, margin(R.id.button, true));
        assertEquals(8, margin(R.id.ad_fragment, false));
    }

    /**
     * Builds an event with one pointer for each given rectangle, with pointer ids 0, 1 and so on,
     * each placed at its rectangle's centre.
     */
    private MotionEvent touch(final int action, final Rect... keys) {
        final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[keys.length];
        final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[keys.length];
        for (int i = 0; i < keys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = keys[i].exactCenterX();
            coords[i].y = keys[i].exactCenterY();
        }
        return MotionEvent.obtain(0, 0, action, keys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    @Config(qualifiers = "w820dp-h400dp-land")
    public void touchPlaysTheKeyOnceLoadedAndShiftsItUntilLifted() {
        launch();
        final ShadowSoundPool pool = shadowOf(view.soundPlayer.soundPool);
        // The key rectangle is copied first because keyRects[3] itself moves when pressed.
        final Rect key = new Rect(view.keyRects[3]);
        // The sound has not reported loaded yet, so this first touch plays nothing.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, key));
        assertFalse(pool.wasResourcePlayed(R.raw.key3));
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, key));

        // Marking only key3 as loaded makes that one key playable.
        pool.notifyResourceLoaded(R.raw.key3, true);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, key));
        assertEquals(1, pool.getResourcePlaybacks(R.raw.key3).size());
        final Rect shifted = new Rect(key);
        // While held, the key is offset by pressOffsetX and pressOffsetY.
        shifted.offset(view.pressOffsetX, view.pressOffsetY);
        assertEquals(shifted, view.keyRects[3]);
        // A second finger on the key that the first one holds does not strike it again.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), key, key));
        assertEquals(1, pool.getResourcePlaybacks(R.raw.key3).size());
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, key));
        // Lifting puts the rectangle back where it started.
        assertEquals(key, view.keyRects[3]);

        // Outside every key nothing plays.
        pool.clearPlayed();
        // The 2 × 2 area at the top-left corner lies outside every key rectangle.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, new Rect(0, 0, 2, 2)));
        for (int sound = 0; sound < 8; sound++) {
            assertFalse(pool.wasResourcePlayed(helpers.SoundPlayer.KEY_SOUNDS[sound]));
        }
    }
}
