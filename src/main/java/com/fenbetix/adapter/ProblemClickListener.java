/*
 * Opens the ProblemExpressage screen for one order.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.expressage.ProblemExpressage;
import com.fenbetix.model.ExpressageOrder;

class ProblemClickListener implements View.OnClickListener {
    final ExpressageAdapter adapter;
    private final ExpressageOrder order;

    ProblemClickListener(ExpressageAdapter adapter, ExpressageOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The id goes as the String extra orderId, so the receiving screen must read it as a
        // string; FLAG_ACTIVITY_NEW_TASK is added to the intent.
        adapter.activity.startActivity(new Intent(adapter.activity, ProblemExpressage.class)
                .putExtra("orderId", String.valueOf(order.getId()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
