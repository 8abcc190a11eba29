/*
 * Builds toasts. The text-only makeText hands straight to the platform toast. The icon variant
 * builds its own view: a horizontal row on a translucent dark background, holding the icon and
 * white text. That view becomes the toast's custom view, and the caller still calls show().
 */
package com.fenbetix.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetix.util.CommonUtils;

/**
 * Toasts: plain text, or an icon beside the text.
 */
public class CustomToast {

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int iconRes, String text, int duration) {
        // Twelve dp in pixels, used for all four edges of the row and again as the gap left of the
        // label.
        int padding = CommonUtils.dipToPx(context, 12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // ARGB: alpha 0xCC (204 of 255, about 80% opaque) over dark grey.
        layout.setBackgroundColor(Color.parseColor("#CC333333"));

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(padding, 0, 0, 0);
        layout.addView(label);

        // A toast made with its constructor has no view, so setView must come before show; the
        // text lives in the label, not in Toast.setText.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }
}
