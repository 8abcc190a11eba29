package com.fenbetix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Check box drawn as a square, filled when checked.
 */
public class CheckBox extends CustomView {

    boolean checked = false;
    int color = Color.parseColor("#1E88E5");
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * Colour behind the box (the press halo); transparent when settled.
     */
    public void applyColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int side = Math.min(getWidth(), getHeight());
        paint.setColor(color);
        paint.setStrokeWidth(side / 10f);
        paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawRect(side / 5f, side / 5f, side * 4 / 5f, side * 4 / 5f, paint);
    }
}
