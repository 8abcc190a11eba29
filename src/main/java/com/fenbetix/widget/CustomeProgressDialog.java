package com.fenbetix.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Spinner dialog shown while a request is on its way.
 */
public class CustomeProgressDialog extends ProgressDialog {

    /**
     * Needs an Activity, since the dialog's window belongs to one.
     */
    public CustomeProgressDialog(Activity activity) {
        super(activity);
    }
}
