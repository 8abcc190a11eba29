/*
 * Asks for confirmation before an order with a running grab countdown is switched to
 * self-delivery. The dialog takes its context from the timer's outer fragment, and both of its
 * listeners receive this click listener as their owner.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class ExpressageSelfSendClickListener implements View.OnClickListener {

    final Tab_expressage.GrabCountDownTimer owner;

    ExpressageSelfSendClickListener(Tab_expressage.GrabCountDownTimer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(owner.tabExpressage.getActivity(), "系统提示",
                "选择‘自送’后，订单将显示在派单中，确定要自送么？");
        dialog.setAcceptListener(new ExpressageSelfSendConfirmListener(this));
        dialog.setCancelListener(new DismissDialogListener(this, dialog));
        dialog.show();

    }
}
