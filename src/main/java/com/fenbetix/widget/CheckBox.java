package com.fenbetix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Check box; CheckBoxRestoreRunnable puts it back to a settled state.
 */
public class CheckBox extends CustomView {

    boolean checked = false;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the state. Nothing is redrawn here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Colour behind the box (the press halo); transparent when settled.
     */
    public void applyColor(int color) {
        // Replaces the view's whole background.
        setBackgroundColor(color);
    }
}
