/*
 * Abstract base for buttons with a touch ripple. The constructor calls the overridable
 * applyDefaults, reads "animate", runs the subclass's setAttributes, copies color into
 * backgroundColor and fills in a ripple color. onTouchEvent records the touch point and ripple
 * radius. A drawing step (createRippleBitmap here, onDraw in subclasses) grows the radius each
 * frame. When the radius reaches the view width, it resets the ripple and fires the click listener
 * if animate is on; with animate off, the click fires on ACTION_UP instead.
 */
package com.fenbetix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.util.CommonUtils;

public abstract class Button extends CustomView {

	static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
	
	int widthDp;
	int heightDp;
	/** 涟漪速度 */
	float rippleSpeed = 12f;
	/**
	 * The starting radius is getHeight() / rippleDivisor in integer division; for example, height
	 * 108 and divisor 3 give 36.
	 */
	int rippleDivisor = 3;
	/** 是否有动画 */
	boolean animate = true;
	/** Button颜色 */
	int color = Color.parseColor("#1E88E5");

	/** 点击处x坐标 */
	float touchX = -1;
	/** 点击处y坐标 */
	float touchY = -1;
	/** 涟漪半径 */
	float rippleRadius = -1;
	/** 涟漪颜色 */
	Integer rippleColor;

	int backgroundRes;
	TextView textView;
	View.OnClickListener clickListener;

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs from the base constructor before any subclass field initializers. An override
		// should therefore only set fields declared here.
		applyDefaults();

		animate = attrs.getAttributeBooleanValue(
				"http://schemas.android.com/apk/res-auto", "animate", true);

		setAttributes(attrs);

		// Set after setAttributes so a color read from XML wins over the default.
		backgroundColor = color;

		if (rippleColor == null)
			rippleColor = getRippleColor();
	}

	protected void applyDefaults() {

		// In this base version heightDp, widthDp and backgroundRes are still 0.
		setMinimumHeight(CommonUtils.dpToPxByResources(heightDp, getResources()));
		setMinimumWidth(CommonUtils.dpToPxByResources(widthDp, getResources()));
		setBackgroundResource(backgroundRes);
		setBackgroundColor(color);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		invalidate();
		if (isEnabled()) {

			isTouching = true;

			boolean testingX;
			boolean testingY;

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				// Starts the ripple at its resting radius; it does not grow until ACTION_UP bumps
				// it past that value.
				rippleRadius = getHeight() / rippleDivisor;
				touchX = event.getX();
				touchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				rippleRadius = getHeight() / rippleDivisor;
				touchX = event.getX();
				touchY = event.getY();

				// Dragging outside the bounds clears the touch point, which cancels the ripple and
				// prevents the click.
				testingX = event.getX() <= getWidth() && event.getX() >= 0;
				testingY = event.getY() <= getHeight() && event.getY() >= 0;

				if (!testingX || !testingY) {

					isTouching = false;

					touchX = -1;
					touchY = -1;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP) {

				testingX = event.getX() <= getWidth() && event.getX() >= 0;
				testingY = event.getY() <= getHeight() && event.getY() >= 0;

				if (!testingX || !testingY) {

					isTouching = false;

					touchX = -1;
					touchY = -1;
				} else {

					// Pushes the radius to just above the resting value. The drawing step only
					// grows a radius that is greater than height / rippleDivisor, so this is what
					// starts the expansion.
					rippleRadius = rippleRadius + 1;

					if (!animate) {

						if (clickListener != null)
							clickListener.onClick(this);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				isTouching = false;
				touchX = -1;
				touchY = -1;
			}
		}
		// Every event is consumed, even when the button is disabled.
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focusedNow, int direction,
			Rect previous) {
		if (!focusedNow) {

			touchX = -1;
			touchY = -1;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepts all touches so child views such as the label never receive them.
		return true;
	}

	public Bitmap createRippleBitmap() {

		// The bitmap is 6dp narrower and 7dp shorter than the view, but the circle still uses
		// view-relative touch coordinates.
		Bitmap rippleBitmap = Bitmap.createBitmap(
				getWidth()-CommonUtils.dpToPxByResources(6f, getResources())
				, getHeight()-CommonUtils.dpToPxByResources(7f, getResources()),
				Bitmap.Config.ARGB_8888);

		Canvas rippleCanvas = new Canvas(rippleBitmap);

		rippleCanvas.drawARGB(0, 0, 0, 0);

		Paint ripple = new Paint();
		ripple.setAntiAlias(true);
		ripple.setColor(rippleColor);

		rippleCanvas.drawCircle(touchX, touchY, rippleRadius, ripple);

		// With rippleSpeed 12 the radius goes 37, 49, 61 and so on; once it reaches the width, for
		// example 264, the ripple resets and the click fires.
		if (rippleRadius > getHeight() / rippleDivisor)
			rippleRadius = rippleRadius + rippleSpeed;

		if (rippleRadius >= getWidth()) {

			touchX = -1;
			touchY = -1;

			rippleRadius = getHeight() / rippleDivisor;

			if (clickListener != null && animate)
				clickListener.onClick(this);
		}

		return rippleBitmap;
	}

	protected int getRippleColor() {

		// Unpacks the red, green and blue bytes from the packed ARGB int; alpha is dropped, so the
		// result is opaque.
		int edgeR = (color >> 16) & 0xFF;
		int edgeG = (color >> 8) & 0xFF;
		int edgeB = (color >> 0) & 0xFF;

		// Each channel is darkened by 30 and clamped at 0; for example, #1E88E5 (30,136,229)
		// becomes (0,106,199).
		edgeR = (edgeR - 30 < 0) ? 0 : edgeR - 30;
		edgeG = (edgeG - 30 < 0) ? 0 : edgeG - 30;
		edgeB = (edgeB - 30 < 0) ? 0 : edgeB - 30;

		return Color.rgb(edgeR, edgeG, edgeB); // return our changed down current
												// color for background edges

	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {

		clickListener = listener;
	}

	@Override
	public void setBackgroundColor(int color) {
		this.color = color;
		if (isEnabled()) {
			backgroundColor = this.color;
		}

		try {
			// Expects a LayerDrawable background holding the shape_bacground layer. Any other
			// background throws, the exception is swallowed, and rippleColor is left unchanged.
			GradientDrawable mGrad = (GradientDrawable) ((LayerDrawable) getBackground())
					.findDrawableByLayerId(R.id.shape_bacground);
			mGrad.setColor(this.color);
			this.rippleColor = getRippleColor();
		} catch (Exception e) {

		}
	}

	public void setRippleSpeed(float speed) {

		rippleSpeed = speed;
	}

	public float getRippleSpeed() {

		return this.rippleSpeed;
	}

	public void setText(String text) {
		// textView is never assigned here; ButtonFlat overrides the text methods to use its own
		// label instead.
		this.textView.setText(text);
	}
	
	public void setTextColor(int color){
		this.textView.setTextColor(color);
	}
	
	public TextView getTextView(){
		return this.textView;
	}

	public String getText() {
		return this.textView.getText().toString();
	}

	protected abstract void setAttributes(AttributeSet attrs);
}
