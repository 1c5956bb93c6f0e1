/* Stand-in for com.jaygoo:RangeSeekBar (not served here); see the class comment. */
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.jaygoo:RangeSeekBar's two-thumb seek bar (not served here): it keeps the range,
 * the two thumb values and the step settings that callers set, without drawing thumbs.
 */
public class RangeSeekBar extends View {

    private float min;
    private float max;
    private float minInterval;
    private float leftValue;
    private float rightValue;
    private int steps;
    private boolean stepsAutoBonding;
    private String indicatorTextDecimalFormat;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(leftValue, rightValue);
    }

    /**
     * Clamps both values into the range and keeps them at least minInterval apart.
     */
    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(min, Math.min(leftValue, max));
        float right = Math.max(min, Math.min(rightValue, max));
        if (right - left < minInterval) {
            right = Math.min(max, left + minInterval);
            left = Math.max(min, right - minInterval);
        }
        this.leftValue = left;
        this.rightValue = right;
        invalidate();
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setStepsAutoBonding(boolean stepsAutoBonding) {
        this.stepsAutoBonding = stepsAutoBonding;
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        this.indicatorTextDecimalFormat = formatPattern;
    }
}
