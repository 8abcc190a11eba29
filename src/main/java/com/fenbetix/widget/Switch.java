package com.fenbetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenbetix.util.CommonUtils;

/**
 * On/off switch: a track with a thumb, coloured when checked. A click toggles it
 * (SwitchToggleListener) and the OnCheckListener is told of each change.
 */
public class Switch extends CustomView {

    /** 开关状态 */
    boolean checked = false;
    int color = Color.parseColor("#1E88E5");
    OnCheckListener onCheckListener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
        // The minimum size of 48 × 28 dp leaves room for the thumb at both ends of the track.
        setMinimumWidth(CommonUtils.dpToPxByResources(48, getResources()));
        setMinimumHeight(CommonUtils.dpToPxByResources(28, getResources()));
        setOnClickListener(new SwitchToggleListener(this));
    }

    /**
     * Redraws, and tells the listener when the state actually changes.
     */
    public void setChecked(boolean check) {
        // Worked out before assigning, so setting the same value again only redraws and the
        // listener hears nothing.
        boolean changed = this.checked != check;
        this.checked = check;
        invalidate();
        if (changed && onCheckListener != null)
            onCheckListener.onCheck(this, check);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        // Track: the middle half of the height, full width.
        paint.setColor(checked ? Color.argb(120, Color.red(color), Color.green(color), Color.blue(color))
                : Color.parseColor("#BDBDBD"));
        // For example, at height 28 the track runs from y 7 to 21 with corner radius 7.
        canvas.drawRoundRect(new RectF(0, height / 4, width, height * 3 / 4), height / 4, height / 4, paint);
        // Thumb: right end when checked, left end otherwise.
        paint.setColor(checked ? color : Color.parseColor("#F1F1F1"));
        // The thumb spans the full height. At 48 × 28 its centre x is 34 when checked and 14 when
        // not.
        canvas.drawCircle(checked ? width - radius : radius, radius, radius, paint);
    }

    /**
     * Called after the state is stored and a redraw is requested.
     */
    public interface OnCheckListener {
        void onCheck(Switch view, boolean check);
    }
}
