package com.fenbetix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the material-style widgets (Button, ButtonFlat, Switch, CheckBox): a RelativeLayout
 * with the state the subclasses share.
 */
public class CustomView extends RelativeLayout {

    /** Colour while enabled */
    int backgroundColor;
    /** Whether a touch is in progress on this view */
    boolean isTouching = false;

    /**
     * Only the attribute constructor exists, so these widgets are created from layouts.
     */
    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
