/*
 * Shows a translucent full-screen dialog with a title, a text field and two ButtonFlat buttons,
 * and animates both the content card and its backdrop on show and on dismiss. onCreate inflates
 * the layout and wires the buttons to EditDialogAcceptListener and EditDialogCancelListener and
 * the backdrop to EditDialogTouchListener, which all read this dialog's package-private fields.
 * dismiss only starts the hide animations, with an EditDialogAnimationListener attached, and the
 * window is closed later through dismissImmediately, which EditDialogDismissRunnable calls.
 */
package com.fenbetix.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetix.R;

/**
 * Animated dialog with a title, a text field and accept/cancel buttons.
 * The text entered when accepting is kept in {@link #lastInput}.
 */

public class CodeInputDialog extends Dialog {
    /**
     * Static, so every instance shares one value; it keeps the last accepted text until the next
     * accept overwrites it.
     */
    public static String lastInput = "";
    Context context;
    String title;
    String cancelText;
    TextView titleView;
    ButtonFlat acceptButton;
    ButtonFlat cancelButton;
    EditText inputField;
    View.OnClickListener acceptListener;
    View.OnClickListener cancelListener;
    View contentView;
    View rootView;

    // Closes the dialog without the hide animation; used once that animation has ended.
    static void dismissImmediately(CodeInputDialog dialog) {
        dialog.superDismiss();
    }

    public CodeInputDialog(Context context, String title) {
        super(context, android.R.style.Theme_Translucent);
        this.context = context;
        this.title = title;
    }

    /**
     * Only onCreate reads cancelText, so this changes the button label only if called before the
     * dialog is first shown.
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
        // The platform requires window features to be requested before content is set, so this
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        this.contentView = (RelativeLayout) findViewById(R.id.contentDialog);
        this.rootView = (RelativeLayout) findViewById(R.id.dialog_rootView);
        // A touch on the backdrop outside the content card starts the animated dismiss.
        this.rootView.setOnTouchListener(new EditDialogTouchListener(this));
        this.titleView = (TextView) findViewById(R.id.title);

        setTitle(this.title);
        this.inputField = (EditText) findViewById(R.id.et_edit);

        this.acceptButton = (ButtonFlat) findViewById(R.id.button_accept);
        // The internal listener dismisses and records lastInput before forwarding to
        // acceptListener.
        this.acceptButton.setOnClickListener(new EditDialogAcceptListener(this));
        this.cancelButton = (ButtonFlat) findViewById(R.id.button_cancel);
        this.cancelButton.setVisibility(View.VISIBLE);
        if (this.cancelText != null)
            this.cancelButton.setText(this.cancelText);
        // The cancel wrapper only forwards to cancelListener and does not close the dialog, so
        // that listener must call dismiss if it should close.
        this.cancelButton.setOnClickListener(new EditDialogCancelListener(this));

    }

    @Override
    public void show() {
        // On the first show the platform runs onCreate inside super.show(), so contentView and
        // rootView are set before the animations start.
        super.show();
        this.contentView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.dialog_main_show_amination));
        this.rootView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.dialog_root_show_amin));
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * titleView is assigned only in onCreate, so this needs the dialog created first; a null title
     * hides the view rather than showing empty text.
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
     * Once the buttons exist this puts the given listener straight on the button, replacing the
     * internal one, so accepting then neither dismisses nor updates lastInput.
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
        // Only the content animation gets the listener; the backdrop animation runs without one.
        mainAnimation.setAnimationListener(new EditDialogAnimationListener(this));
        Animation rootAnimation = AnimationUtils.loadAnimation(this.context, R.anim.dialog_root_hide_amin);
        this.contentView.startAnimation(mainAnimation);
        this.rootView.startAnimation(rootAnimation);
    }

    private void superDismiss() {
        super.dismiss();
    }
}
