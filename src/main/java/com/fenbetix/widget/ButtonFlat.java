/*
 * Flat text button with a transparent background and a bold uppercase label centered in the view.
 * The button color is applied to the label text rather than to a background shape. A fixed
 * translucent ripple is drawn directly in onDraw, and the view invalidates itself frame by frame
 * until the ripple reaches the width and fires the click.
 */
package com.fenbetix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.util.CommonUtils;

public class ButtonFlat extends Button {

	/**
	 * Has no initializer because setAttributes assigns it during the Button constructor; an
	 * initializer would run afterwards and overwrite it.
	 */
	TextView label;

	public ButtonFlat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void applyDefaults() {
		// Gives a minimum size of 36dp by 88dp; these fields are set here because this runs before
		// Button's constructor body continues.
		heightDp = 36;
		widthDp = 88;
		rippleDivisor = 3;
		
		setMinimumHeight(CommonUtils.dpToPxByResources(heightDp, getResources()));
		setMinimumWidth(CommonUtils.dpToPxByResources(widthDp, getResources()));
		setBackgroundResource(R.drawable.background_transparent);
	}

	@Override
	@SuppressLint("DefaultLocale")
	protected void setAttributes(AttributeSet attrs) {
		// setting text attribute
		int textId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE,
				"text", -1);
		String mButtonText;
		if (textId != -1) {
			mButtonText = getResources().getString(textId);
		} else {
			mButtonText = attrs.getAttributeValue(ANDROID_NAMESPACE, "text");
		} 
		// Without text no label is created and label stays null; setBackgroundColor checks for
		// that case.
		if (mButtonText != null) {
			label = new TextView(getContext());
			label.setText(mButtonText.toUpperCase());
			// At this point color is still the default; a background attribute read below recolors
			// the label through setBackgroundColor.
			label.setTextColor(color);
			label.setTypeface(null, Typeface.BOLD);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			label.setLayoutParams(params);
			addView(label);
		}
		int colorId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE,
				"background", -1);
		if (colorId != -1) {
			int color = getResources().getColor(colorId);
			setBackgroundColor(color);
		} else {
			// When the background is not a resource, a literal value is read as a raw int and
			// treated as a color.
			backgroundRes = attrs.getAttributeIntValue(ANDROID_NAMESPACE,
					"background", -1);
			if (backgroundRes != -1) {
				setBackgroundColor(backgroundRes);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (touchX != -1) {

			Paint rippleEffect = new Paint();
			rippleEffect.setAntiAlias(true);
			// Always uses the fixed color from getRippleColor, not the rippleColor field.
			rippleEffect.setColor(getRippleColor());

			canvas.drawCircle(touchX, touchY, rippleRadius, rippleEffect);

			// The radius grows only after ACTION_UP has bumped it above the resting value; before
			// that, the circle stays at its resting size.
			if (rippleRadius > this.getHeight() / rippleDivisor)
				rippleRadius = rippleRadius + rippleSpeed;

			if (rippleRadius >= this.getWidth()) {

				touchX = -1;
				touchY = -1;

				rippleRadius = this.getHeight() / rippleDivisor;

				if (clickListener != null && animate)
					clickListener.onClick(this);
			}

			// Requests another frame so the ripple keeps expanding until touchX is reset to -1.
			invalidate();
		}
	}

	@Override
	protected int getRippleColor() {
		return Color.parseColor("#88DDDDDD");
	}

	@Override
	@SuppressLint("DefaultLocale")
	public void setText(String text) {
		// Uppercases the text to match how setAttributes shows it; label must exist here.
		this.label.setText(text.toUpperCase());
	}
	
	@Override
	public void setBackgroundColor(int color) {
		// Does not call the base version, so the transparent background drawable is untouched and
		// the color goes only to the label text.
		this.color = color;
		if (isEnabled()) {
			backgroundColor = this.color;
		}
		if (this.label != null)
			this.label.setTextColor(color);
	}

	@Override
	public TextView getTextView() {
		return this.label;
	}
	
	@Override
	public String getText() {
		return this.label.getText().toString();
	}
}
