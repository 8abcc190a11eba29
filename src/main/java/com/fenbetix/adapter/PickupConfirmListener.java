/*
 * Sends the pickup update for one order when the confirm dialog is accepted, and routes the
 * server's answer to PickupResultCallback.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.api.OrderService;
import com.fenbetix.model.ExpressageOrder;

class PickupConfirmListener implements View.OnClickListener {
    final PickupClickListener parent;
    private final ExpressageOrder order;

    PickupConfirmListener(PickupClickListener parent, ExpressageOrder order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The order id is sent as text; the status and barcode are fixed values, not read from the
        // order.
        new OrderService().updateOrderBarCode(parent.adapter.activity, String.valueOf(order.getId()),
                "1", "000000", new PickupResultCallback(this));
    }
}
