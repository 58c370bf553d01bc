// Stand-in for material's SwipeDismissBehavior: its drag helper a runs a SwipeDismissCallback.
package com.google.android.material.behavior;

import android.view.View;

import dismiss.DismissListener;

import drag.DragHelper;

import swipe.SwipeDismissCallback;

public class SwipeDismissBehavior {
    public final DragHelper a = new DragHelper(new SwipeDismissCallback(this));
    public DismissListener b;
    /** Raised while the parent is asked not to intercept touches. */
    public boolean d;
    /** Swipe direction: 0 start to end, 1 end to start, 2 either. */
    public int e = 2;
    /** Alpha starts to fall at this fraction of the width... */
    public float f = 0.0f;
    /** ...and is 0 from this one. */
    public float g = 0.5f;

    /** Whether the view may be swiped. */
    public boolean r(final View view) {
        return true;
    }
}
