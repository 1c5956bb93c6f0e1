/*
 * Makes a floating action button in a CoordinatorLayout hide while content scrolls down and
 * reappear when it scrolls up. onStartNestedScroll accepts only vertical scrolls, and
 * onNestedScroll then acts on the sign of the consumed vertical distance.
 */
package com.dornedex.daktarbhai.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollingBehavior extends FloatingActionButton.Behavior {

    /**
     * The constructor takes context and attributes and does nothing with them.
     */
    public FabScrollingBehavior(Context context, AttributeSet attrs) {


    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        // axes is a bit mask, so a scroll that reports both axes does not equal
        // SCROLL_AXIS_VERTICAL and is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;

    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        // Runs the default behavior first.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Hide the button while scrolling down, show it again when scrolling up
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // A GONE child gets no nested scroll events, so keep it INVISIBLE instead
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
