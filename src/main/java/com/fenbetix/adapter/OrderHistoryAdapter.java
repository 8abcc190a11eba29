/*
 * Shows the user's order history. Each row shows a status label, the order time, the start and end
 * addresses and an image, with delete and detail buttons. Views are inflated once per row and
 * reused through a holder in the tag. Taps on the buttons and the image go to
 * DeleteOrderClickListener, OrderDetailClickListener and OrderImageClickListener, which reach the
 * activity through this adapter.
 */
package com.fenbetix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.model.ExpressageOrder;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so the click listeners can start activities and show toasts from it.
	 */
	Activity activity;
	private List<ExpressageOrder> orders;
	private LayoutInflater inflater = null;

	public OrderHistoryAdapter(Activity activity, List<ExpressageOrder> orders) {
		this.activity = activity;
		this.orders = orders;
	}
	
	public int getCount() {
		return orders.size();
	}

	public Object getItem(int position) {
		return orders.get(position);
	}

	/**
	 * Unlike the other list adapters here, ids are order ids, so an id stays with its order when
	 * positions change.
	 */
	public long getItemId(int position) {
		return orders.get(position).getId();
	}
	
	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(activity);
		final OrderHistoryViewHolder holder;
		// The holder is created only when a row is inflated; otherwise it is read back from the
		// recycled row's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_history, null);
			holder = new OrderHistoryViewHolder();
			holder.orderNoView = (TextView) convertView.findViewById(R.id.item_history_order_no);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_history_time);
			holder.routeView = (TextView) convertView.findViewById(R.id.item_history_route);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_del);
			holder.detailButton = (Button) convertView.findViewById(R.id.btn_show);
			convertView.setTag(holder);
		} else {
			holder = (OrderHistoryViewHolder) convertView.getTag();
		}
		
		ExpressageOrder order = this.orders.get(position);
		// Labels follow the order status codes; a status that no branch below names leaves it empty.
		String status = "" ;
	
		// Status must not be null, since equals is called on it. Codes "0" to "8" each pick one
		// label; for example, "7" reaches the eighth branch.
		if(order.getStatus().equals("0")){
			status="未取件";
		}else if(order.getStatus().equals("1")){
			status="已取件";
		}else if(order.getStatus().equals("2")){
			status="已通知";
		}else if(order.getStatus().equals("3")){
			status="已响应";
		}else if(order.getStatus().equals("4")){
			status="已运输";
		}else if(order.getStatus().equals("5")){
			status="已确认接件";
		}else if(order.getStatus().equals("6")){
			status="已签收";
		}else if(order.getStatus().equals("7")){
			status="已取消";
		}else if(order.getStatus().equals("8")){
			status="已过期";
		}
		
		// The status label, not an order number, is what goes into orderNoView.
		holder.orderNoView.setText(status);
		holder.timeView.setText(order.getTime());
		holder.routeView.setText("起/"+order.getStartAddress()+"\n止/"+order.getEndAddress());
		
		// The image is loaded into the row's image view through the application singleton's bitmap
		// utility.
		FenbetixApp.getInstance().getBitmapUtils().display(holder.imageView, order.getImageUrl());
		
		// New listeners are set on every bind, so a recycled row's buttons and image act on the
		// order now shown, not on the one the row held before.
		holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, order));
		holder.detailButton.setOnClickListener(new OrderDetailClickListener(this, order));
		holder.imageView.setOnClickListener(new OrderImageClickListener(this, order));
		return convertView;
	}
	
	class OrderHistoryViewHolder {
		TextView orderNoView;
		TextView timeView;
		TextView routeView;
		ImageView imageView;
		Button deleteButton;
		Button detailButton;
	}
	
	
}
