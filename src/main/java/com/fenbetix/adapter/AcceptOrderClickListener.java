/*
 * Handles a tap on an order row's accept button by asking for confirmation first. The confirm tap
 * goes to ConfirmAcceptClickListener and the cancel tap to DismissDialogClickListener.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.widget.ConfirmDialog;

/**
 * 接单按钮
 */
class AcceptOrderClickListener implements android.view.View.OnClickListener {

	/**
	 * Adapter whose activity hosts the dialog; the listeners created below reach that activity
	 * through this field.
	 */
	final ExpressageAdapter host;

	//订单对象
	private final ExpressageOrder order;

	AcceptOrderClickListener(ExpressageAdapter host, ExpressageOrder order) {
		this.host = host;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		//接单提示框
		ConfirmDialog dialog = new ConfirmDialog(host.activity, "系统提示", "确定要接件么？");
		dialog.setAcceptListener(new ConfirmAcceptClickListener(this, order));
		dialog.setCancelListener(new DismissDialogClickListener(this, dialog));
		dialog.show();
	}
}
