package com.priritix.charts;

import android.view.Gravity;

/**
 * The legend's horizontal alignment, parsed from the property text ("Left", "Center" or "Right",
 * in any case). Any other text keeps the legend centered.
 */
final class LabelAllignment {
    private final int mGravity;

    LabelAllignment(String alignment) {
        if ("left".equalsIgnoreCase(alignment))
            mGravity = Gravity.LEFT;
        else if ("right".equalsIgnoreCase(alignment))
            mGravity = Gravity.RIGHT;
        else
            mGravity = Gravity.CENTER_HORIZONTAL;
    }

    /**
     * The alignment as a horizontal Gravity value.
     */
    public int getGravity() {
        return mGravity;
    }
}
