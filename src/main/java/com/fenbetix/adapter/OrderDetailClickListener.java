/*
 * Opens the detail screen for an order when a history row's detail button is tapped. The order is
 * passed as a serializable extra.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenbetix.activity.expressage.ExpressageDetail;
import com.fenbetix.model.ExpressageOrder;

class OrderDetailClickListener implements android.view.View.OnClickListener {

	final OrderHistoryAdapter adapter;
	private final ExpressageOrder order;

	OrderDetailClickListener(OrderHistoryAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		//跳转到物品的详情界面
		Intent intent = new Intent(adapter.activity, ExpressageDetail.class);
		Bundle bundle = new Bundle();
		// The whole order travels under the key "detail", which putSerializable allows because
		// ExpressageOrder is Serializable.
		bundle.putSerializable("detail", order);
		// isDel is true for every order opened from this list.
		intent.putExtra("isDel", true);
		intent.putExtras(bundle);
		// FLAG_ACTIVITY_NEW_TASK is added to the intent before the activity starts.
		adapter.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

}
