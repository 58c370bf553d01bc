/*
 * Draws a background, a wood strip and eight keys, and plays a key's sound when a touch lands on
 * it, tracking up to four pointers at once. The constructor first measures the screen, which sets
 * the margins and widths that every later size depends on. It then scales the bitmaps and lays out
 * two sets of key rects by calling getKeyLeft, getKeyRight and getKeyBottom in index order. Those
 * methods advance static running offsets, which the constructor resets between passes. keyRects
 * shift while a key is held and are restored from keyRectStrings, while pressedRects stay fixed as
 * hit areas.
 */
package com.evralia.xylophone;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;

import helpers.SoundPlayer;

public class XylophoneView extends View {

    /**
     * Vertical step between the tops of consecutive keys: half the height difference between keys
     * 0 and 1. The halving is integer division, so a difference of 41 gives 20.
     */
    public final int keyOverlap;
    /**
     * Drawing rects for the key bitmaps. An entry is shifted by the press offsets while its key is
     * held, and it is replaced by a fresh rect parsed from keyRectStrings on release.
     */
    public final Rect[] keyRects;
    /**
     * Resting key areas, used both for hit tests and to draw pressedBitmaps; they are never moved.
     */
    public final Rect[] pressedRects;
    public final Bitmap[] keyBitmaps;
    public final Bitmap[] pressedBitmaps;
    public final String[] keyRectStrings;
    /**
     * pressedState[pointerId][key] is true while that pointer holds that key.
     */
    public final boolean[][] pressedState;
    public final Bitmap backgroundBitmap;
    public final Bitmap woodBitmap;
    /**
     * Shift applied to a held key's rect: at density 3.0 it is 3 px right and round(4.02) = 4 px
     * down.
     */
    public final int pressOffsetX;
    public final int pressOffsetY;
    public int contentWidth;
    public int sideMargin;
    /**
     * Running offsets held in static storage and shared by every instance; each layout pass needs
     * them at zero or reset at index 0.
     */
    public static int columnXOffset;
    public static int mirrorXOffset;
    public static int rowYOffset;
    public static int mirrorYOffset;
    public int screenShort;
    public int screenLong;
    public SoundPlayer soundPlayer;
    /**
     * Set when the long-to-short side ratio exceeds 1.89; MainActivity reads it to widen its
     * margins.
     */
    public boolean wideScreen;

    public XylophoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        pressOffsetX = Math.round(1f * density);
        pressOffsetY = Math.round(1.34f * density);

        // Must run before any bitmap is loaded, since loadScaledBitmap and the wood scaling read
        // screenShort, screenLong and contentWidth.
        setDimensions(context);
        int i;
        soundPlayer = new SoundPlayer(context.getApplicationContext());

        // Key resources section
        int[] keyBitmapIds = new int[] {
                R.drawable.d0,
                R.drawable.d1,
                R.drawable.d2,
                R.drawable.d3,
                R.drawable.d4,
                R.drawable.d5,
                R.drawable.d6,
                R.drawable.d7
        };
        int[] pressedBitmapIds = new int[] {
                R.drawable.p0,
                R.drawable.p1,
                R.drawable.p2,
                R.drawable.p3,
                R.drawable.p4,
                R.drawable.p5,
                R.drawable.p6,
                R.drawable.p7
        };

        keyBitmaps = new Bitmap[8];
        pressedBitmaps = new Bitmap[8];
        keyRects = new Rect[8];
        pressedRects = new Rect[8];
        keyRectStrings = new String[8];
        // One row per tracked pointer (up to four), one column per key
        pressedState = new boolean[4][8];
        for (int pointer = 0; pointer < pressedState.length; pointer++) {
            for (int row = 0; row < pressedState[pointer].length; row++) {
                pressedState[pointer][row] = false;
            }
        }

        //Wallpaper section
        backgroundBitmap = loadScaledBitmap(getResources(), R.drawable.bg, true);

        Resources resources = getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without density scaling the wood keeps the resource's own pixel size until it is
        // stretched to contentWidth by screenShort and drawn at sideMargin.
        options.inScaled = false;
        Bitmap tempBmp =
                BitmapFactory.decodeResource(resources, R.drawable.wood, options);
        woodBitmap = Bitmap.createScaledBitmap(tempBmp, contentWidth, screenShort, true);
        tempBmp.recycle();

        for (i = 0; i < keyBitmaps.length; i++) {
            //Scale the images based on screen dimensions
            keyBitmaps[i] = loadScaledBitmap(getResources(), keyBitmapIds[i], false);
            pressedBitmaps[i] = loadScaledBitmap(getResources(), pressedBitmapIds[i], false);

            keyRects[i] = new Rect();
            pressedRects[i] = new Rect();
        }
        keyOverlap = Math.round((keyBitmaps[0].getHeight() - keyBitmaps[1].getHeight()) / 2);
        //Set the area of key and pressedKey
        for (i = 0; i < keyRects.length; i++) {
            // Left must be computed before right and bottom for each index, because all three
            // advance offsets. The first top is 18% of screenShort, for example round(1080 × 0.18)
            // = 194, and each later top adds keyOverlap.
            final int left = getKeyLeft(i);
            final int firstTop = Math.round(screenShort * 0.18f);
            if (i == 0) {
                rowYOffset = firstTop;
            } else {
                rowYOffset += keyOverlap;
            }
            keyRects[i].set(left, rowYOffset, getKeyRight(i),
                    getKeyBottom(i));
            // The resting rect is stored as a string so that a pressed key can be restored to it.
            keyRectStrings[i] = keyRects[i].flattenToString();
        }
        // getKeyRight never resets mirrorXOffset at index 0, so without this reset the pressed
        // rects would begin where the key rects ended.
        rowYOffset = columnXOffset = mirrorXOffset = mirrorYOffset = 0;
        for (i = 0; i < pressedRects.length; i++) {
            final int left = getKeyLeft(i);
            final int firstTop = Math.round(screenShort * 0.18f);
            if (i == 0) {
                rowYOffset = firstTop;
            } else {
                rowYOffset += keyOverlap;
            }
            pressedRects[i].set(left, rowYOffset, getKeyRight(i),
                    getKeyBottom(i));
        }
        rowYOffset = columnXOffset = mirrorXOffset = mirrorYOffset = 0;
    }

    /**
     * Each key is 11.875% of contentWidth, so a width of 2000 gives round(237.5) = 238.
     */
    private int getKeyWidth() {
        return Math.round(this.contentWidth * 0.11875f);
    }

    private void setDimensions(Context context) {
        // Setting the resolution parameters
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Point size = new Point();

        // API 30 and up use the current window bounds; older releases use the display's real size.
        // Either way the long and short sides are taken regardless of orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = wm.getCurrentWindowMetrics();
            final int screenWidth = metrics.getBounds().width();
            final int screenHeight = metrics.getBounds().height();
            if (screenWidth >= screenHeight) {
                screenLong = screenWidth;
                screenShort = screenHeight;
            } else {
                screenLong = screenHeight;
                screenShort = screenWidth;
            }
        } else {
            wm.getDefaultDisplay().getRealSize(size);
            if (size.x >= size.y) {
                screenLong = size.x;
                screenShort = size.y;
            } else {
                screenLong = size.y;
                screenShort = size.x;
            }
        }
        this.contentWidth = this.screenLong;
        final float effectiveAspectRatio = (float) this.screenLong / screenShort;
        // On API 25 and up, a ratio of at least 1.77 gets a 1.5% margin on each side. For 1920 ×
        // 1080 the ratio is 1.78, the margin is (int) 28.8 = 28 and contentWidth is 1864.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && effectiveAspectRatio >= 1.77f) {
            sideMargin = (int) (screenLong * 0.015f);
            this.contentWidth -= 2 * sideMargin;
        }
        // Above 1.89 the margin becomes 3%, and contentWidth is capped at 1.89 × screenShort and
        // centred. For 2400 × 1080 the 3% margin is 72, but the cap of 2041 leaves (2400 − 2041) /
        // 2 = 179, so sideMargin becomes 179 and contentWidth 2041.
        if (effectiveAspectRatio > 1.89f) {
            wideScreen = true;
            final int minMargin = (int) (screenLong * 0.03f);
            sideMargin = minMargin;
            this.contentWidth = screenLong - 2 * sideMargin;
            final int maxContentWidth = (int) (screenShort * 1.89f);
            final int availableMargin = (screenLong - maxContentWidth) / 2;
            if (availableMargin > minMargin) {
                sideMargin = availableMargin;
                this.contentWidth = maxContentWidth;
            }
        }
    }

    /**
     * Index 0 starts one gap in, the gap being 0.5% of contentWidth; each later index adds that
     * key's width plus the gap. With a gap of 10 and a width of 238, key 0 starts at sideMargin +
     * 10 and key 1 at sideMargin + 258.
     */
    public final int getKeyLeft(final int keyIndex) {
        final int thisKeyOffset = Math.round(this.contentWidth * 0.005f);
        if (keyIndex == 0) {
            columnXOffset = thisKeyOffset;
        } else {
            columnXOffset += keyBitmaps[keyIndex].getWidth() + thisKeyOffset;
        }
        return sideMargin + columnXOffset;
    }

    /**
     * Adds width plus gap to mirrorXOffset on every call without any reset, so calls must follow
     * index order from a zeroed offset. With the same numbers, key 0 ends at sideMargin + 248 and
     * key 1 at sideMargin + 496.
     */
    public final int getKeyRight(final int keyIndex) {
        final int thisKeyOffset = Math.round(this.contentWidth * 0.005f);
        mirrorXOffset += (keyBitmaps[keyIndex].getWidth() + thisKeyOffset);
        return sideMargin + mirrorXOffset;
    }

    /**
     * Repeats the top sequence in mirrorYOffset and adds the key's own height, so each bottom
     * stays in step with the top tracked in rowYOffset.
     */
    public final int getKeyBottom(final int keyIndex) {
        final int firstTop = Math.round(screenShort * 0.18f);
        if (keyIndex == 0) {
            mirrorYOffset = firstTop;
        } else {
            mirrorYOffset += keyOverlap;
        }
        return mirrorYOffset + keyBitmaps[keyIndex].getHeight();
    }

    /**
     * Wallpapers fill the screen. Keys get getKeyWidth and a height scaled by screenShort / 960,
     * so a 720 px source on a 1080 px short side becomes 810 px tall. With inScaled off, outHeight
     * is the resource's unscaled pixel height.
     */
    public final Bitmap loadScaledBitmap(final Resources resources, int resourceId, boolean isWallpaper) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap tempBmp = BitmapFactory.decodeResource(resources, resourceId, options);
        final int bmpWidth;
        final int bmpHeight;
        if (isWallpaper) {
            bmpWidth = screenLong;
            bmpHeight = screenShort;
        } else {
            bmpWidth = getKeyWidth();
            final float ratio = (float) options.outHeight / 960; // height relative to a 960px reference
            bmpHeight = Math.round(ratio * screenShort);
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(tempBmp, bmpWidth, bmpHeight, true);
        tempBmp.recycle();
        return scaledBitmap;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the SoundPool when the view leaves the window and drops both references.
        if (this.soundPlayer != null) {
            final SoundPool soundPool = this.soundPlayer.soundPool;
            if (soundPool != null) {
                soundPool.release();
                this.soundPlayer.soundPool = null;
            }
            this.soundPlayer = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn back to front: the background at the origin, the wood at sideMargin, then each key
        // bitmap into its possibly shifted keyRect and each pressed bitmap into its fixed
        // pressedRect.
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        canvas.drawBitmap(woodBitmap, sideMargin, 0, null);
        for (int i = 0; i < keyBitmaps.length; i++) {
            canvas.drawBitmap(keyBitmaps[i], null, keyRects[i], null);
            canvas.drawBitmap(pressedBitmaps[i], null, pressedRects[i], null);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int pointer = event.getActionIndex();
        final int pointerId = event.getPointerId(pointer);
        final int action = event.getActionMasked();
        // Only the first four pointers are tracked
        if (event.getPointerCount() > 4 || pointerId >= 4) {
            // The ignored event is still reported as handled.
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < keyRects.length; i++) {
                    // Last pointer lifted or gesture cancelled: every key returns to its flattened
                    // rect and all press flags clear.
                    keyRects[i] = Rect.unflattenFromString(keyRectStrings[i]);
                }
                invalidate();
                for (int i = 0; i < pressedState.length; i++) {
                    for (int j = 0; j < pressedState[i].length; j++) {
                        pressedState[i][j] = false;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Every key is tested against every tracked pointer, so a MOVE presses a key a
                // finger slides onto and releases the key it left.
                for (int row = 0; row < pressedRects.length; row++) {
                    for (int idx = 0, len = event.getPointerCount(); idx < len; idx++) {
                        // Pointers are visited in index order, and the first one with id 4 or more
                        // ends the check for this key.
                        if (event.getPointerId(idx) >= 4) {
                            break;
                        }
                        final int x = (int) event.getX(idx);
                        final int y = (int) event.getY(idx);
                        if (pressedRects[row].contains(x, y)) {
                            // A key already held by any pointer is not struck again
                            boolean shouldPlaySound = true;
                            for (int p = 0; p < pressedState.length; p++) {
                                if (pressedState[p][row]) {
                                    shouldPlaySound = false;
                                    break;
                                }
                            }
                            if (shouldPlaySound) {
                                final SparseIntArray sounds = soundPlayer.soundIds;
                                if (soundPlayer.soundPool != null) {
                                    // soundIds maps a key index to a sound id. Play runs only
                                    // while the pool exists and loadedSounds marks that id as
                                    // loaded, at full volume on both channels, priority 1, no loop
                                    // and normal rate.
                                    if (soundPlayer.loadedSounds.get(sounds.get(row))) {
                                        soundPlayer.soundPool.play(sounds.get(row), 1f, 1f, 1, 0, 1f);
                                    }
                                }
                                // The flag and the single offset are set only when no pointer held
                                // the key, so a second finger on it neither replays the sound nor
                                // shifts the key again.
                                pressedState[event.getPointerId(idx)][row] = true;
                                keyRects[row].offset(pressOffsetX, pressOffsetY);
                                invalidate();
                            }
                        } else if (pressedState[event.getPointerId(idx)][row]) {
                            // This pointer has left a key it held, so its flag is cleared and the
                            // key goes back to rest.
                            pressedState[event.getPointerId(idx)][row] = false;
                            keyRects[row] = Rect.unflattenFromString(keyRectStrings[row]);
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer releases whichever key lies under its last position, and
                // that key's rect returns to rest.
                final int x = (int) event.getX(pointer);
                final int y = (int) event.getY(pointer);
                for (int i = 0; i < pressedRects.length; i++) {
                    if (pressedRects[i].contains(x, y)) {
                        pressedState[pointerId][i] = false;
                        keyRects[i] = Rect.unflattenFromString(keyRectStrings[i]);
                    }
                }
                invalidate();
        }
        return true;
    }
}
