/*
 * Handles the client-confirm button of status "5" rows by opening a code input dialog. Its accept
 * button submits the code through VerifyCodeSubmitListener. Its cancel button requests a new code
 * through RequestCodeClickListener instead of only closing the dialog.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.widget.CodeInputDialog;

class VerifyCodeClickListener implements View.OnClickListener {
	
	final ExpressageAdapter adapter;
	private final ExpressageOrder order;

	VerifyCodeClickListener(ExpressageAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	public void onClick(View v) {
		CodeInputDialog dialog = new CodeInputDialog(this.adapter.activity, "请输入收件验证码");
		dialog.setAcceptListener(new VerifyCodeSubmitListener(this, this.order));
		dialog.setCancelListener(new RequestCodeClickListener(this, this.order));
		dialog.show();
	}
}
