/*
 * Shows a translucent full-screen dialog with a title, a message and two ButtonFlat buttons,
 * animating the content card and its backdrop when shown and when dismissed. onCreate inflates the
 * layout, then hands the buttons to MessageDialogAcceptListener and MessageDialogCancelListener
 * and the backdrop to MessageDialogTouchListener; these read the package-private fields directly.
 * dismiss only starts the hide animations with a MessageDialogAnimationListener attached, and the
 * window is closed later through dismissImmediately, which MessageDialogDismissRunnable calls.
 * Title and message passed to the constructor are only stored until onCreate applies them to the
 * views.
 */
package com.fenbetix.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetix.R;

/**
 * Animated dialog with a title, a message and accept/cancel buttons.
 */

public class ConfirmDialog extends Dialog {
    Context context;
    String message;
    String title;
    String cancelText;
    TextView messageView;
    ButtonFlat acceptButton;
    ButtonFlat cancelButton;
    TextView titleView;
    View.OnClickListener acceptListener;
    View.OnClickListener cancelListener;
    View contentView;
    View rootView;

    // Closes the dialog without the hide animation; used once that animation has ended.
    static void dismissImmediately(ConfirmDialog dialog) {
        dialog.superDismiss();
    }

    public ConfirmDialog(Context context, String title, String message) {
        super(context, android.R.style.Theme_Translucent);
        this.context = context;
        this.message = message;
        this.title = title;
    }

    /**
     * Only onCreate reads cancelText, so the label changes only if this runs before the dialog is
     * first shown.
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelText(String cancelText, View.OnClickListener cancelListener) {
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        this.contentView = (RelativeLayout) findViewById(R.id.contentDialog);
        this.rootView = (RelativeLayout) findViewById(R.id.dialog_rootView);
        // A touch on the backdrop outside the content card starts the animated dismiss.
        this.rootView.setOnTouchListener(new MessageDialogTouchListener(this));
        this.titleView = (TextView) findViewById(R.id.title);

        setTitle(this.title);
        this.messageView = (TextView) findViewById(R.id.message);
        setMessage(this.message);
        this.acceptButton = (ButtonFlat) findViewById(R.id.button_accept);
        // Both button wrappers dismiss first and then forward to the caller's listener, if any.
        this.acceptButton.setOnClickListener(new MessageDialogAcceptListener(this));
        this.cancelButton = (ButtonFlat) findViewById(R.id.button_cancel);
        // The cancel button is made visible whether or not cancelText was set, keeping its layout
        // label in that case.
        this.cancelButton.setVisibility(View.VISIBLE);
        if (this.cancelText != null)
            this.cancelButton.setText(this.cancelText);
        this.cancelButton.setOnClickListener(new MessageDialogCancelListener(this));
    }

    @Override
    public void show() {
        // On the first show the platform runs onCreate inside super.show(), so the views exist
        // before the animations start.
        super.show();
        this.contentView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.dialog_main_show_amination));
        this.rootView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.dialog_root_show_amin));
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * messageView is assigned only in onCreate, so calling this earlier fails; afterwards it
     * updates the stored message and the shown text together.
     */
    public void setMessage(String message) {
        this.message = message;
        this.messageView.setText(message);
    }

    public TextView getMessageView() {
        return this.messageView;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Needs titleView from onCreate; a null title hides the view instead of showing empty text.
     */
    public void setTitle(String title) {
        this.title = title;
        if (title == null)
            titleView.setVisibility(View.GONE);
        else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public ButtonFlat getAcceptButton() {
        return this.acceptButton;
    }

    public void setAcceptButton(ButtonFlat acceptButton) {
        this.acceptButton = acceptButton;
    }

    public ButtonFlat getCancelButton() {
        return this.cancelButton;
    }

    public void setCancelButton(ButtonFlat cancelButton) {
        this.cancelButton = cancelButton;
    }

    /**
     * Once the buttons exist this puts the listener straight on the button, replacing the internal
     * wrapper, so clicks no longer dismiss the dialog.
     */
    public void setAcceptListener(View.OnClickListener acceptListener) {
        this.acceptListener = acceptListener;
        if (this.acceptButton != null)
            this.acceptButton.setOnClickListener(acceptListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        if (this.cancelButton != null)
            this.cancelButton.setOnClickListener(cancelListener);
    }

    @Override
    public void dismiss() {
        // Never shown: there is nothing to hide.
        if (this.contentView == null)
            return;
        Animation mainAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_main_hide_amination);
        // Only the content animation carries the listener; the backdrop animation has none.
        mainAnimation.setAnimationListener(new MessageDialogAnimationListener(this));
        Animation rootAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_root_hide_amin);
        this.contentView.startAnimation(mainAnimation);
        this.rootView.startAnimation(rootAnimation);
    }

    private void superDismiss() {
        super.dismiss();
    }
}
