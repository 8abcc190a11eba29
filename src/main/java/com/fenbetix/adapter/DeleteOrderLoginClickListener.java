/*
 * Confirm handler of the session-expired dialog raised while deleting an order; it opens the login
 * activity.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

/**
 * 删除订单时重新登录点击事件
 */
class DeleteOrderLoginClickListener implements android.view.View.OnClickListener {

	//删除订单请求回调
	final DeleteOrderCallback owner;

	DeleteOrderLoginClickListener(DeleteOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The activity is reached through the callback and the click listener that created this
		// one.
		owner.owner.adapter.activity.startActivity(new Intent(owner.owner.adapter.activity, Login.class));
	}

}
