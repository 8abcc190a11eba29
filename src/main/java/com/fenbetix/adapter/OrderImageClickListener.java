/*
 * Opens the detail screen when the order image in a history row is tapped. It uses the same extras
 * and flag as the detail button, so both taps lead to the same screen.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenbetix.activity.expressage.ExpressageDetail;
import com.fenbetix.model.ExpressageOrder;

/**
 * 订单图像点击事件
 */
class OrderImageClickListener implements android.view.View.OnClickListener {

	//订单适配器
	final OrderHistoryAdapter adapter;
	//订单对象
	private final ExpressageOrder order;
	
	OrderImageClickListener(OrderHistoryAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ExpressageDetail.class);
		Bundle bundle = new Bundle();
		// The key "detail" carries the whole order object.
		bundle.putSerializable("detail", order);
		// isDel is true for every order opened from the history list.
		intent.putExtra("isDel", true);
		intent.putExtras(bundle);
		// The new-task flag is added before the detail activity starts.
		adapter.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

}
