/*
 * Handles a tap that takes a parcel: a confirm dialog asks the user to confirm, its accept button
 * sends the pickup request, and its cancel button only closes the dialog.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.widget.ConfirmDialog;

class PickupClickListener implements View.OnClickListener {
    final ExpressageAdapter adapter;
    private final ExpressageOrder order;

    PickupClickListener(ExpressageAdapter adapter, ExpressageOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(adapter.activity, "系统提示", "您确定要取走该件吗？");
        // The order is handed on so the accept listener can send its id; the dialog is given to
        // the cancel listener so it can close it.
        dialog.setAcceptListener(new PickupConfirmListener(this, order));
        dialog.setCancelListener(new PickupDismissListener(this, dialog));
        dialog.show();
    }
}
