/*
 * Binds express orders to list rows, using one row layout whose icon, texts and seven buttons are
 * switched by the order's status string "0" to "9". Each bind creates new click listeners tied to
 * that row's order. Those listeners open dialogs, call the order service or dial phone numbers,
 * and their callbacks post OnExpressageOperateEvent on success or open Login when the session has
 * expired. A countdowns list, read by the same position, drives the call-driver label and an
 * automatic status update. markOrderOpened keeps per-day opened ids in preferences.
 */
package com.fenbetix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.api.OrderService;
import com.fenbetix.eventbus.OnDJSEvent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExpressageAdapter extends BaseAdapter {

	/**
	 * Package-private so that the listeners and callbacks in this package can reach the activity
	 * for preferences, dialogs, toasts and startActivity.
	 */
	Activity activity;
	private List<ExpressageOrder> orders;
	/**
	 * Read at the same position as orders, so it must hold at least as many entries as orders. A
	 * value of -1 starts a status update in getView, and values above 1 appear as seconds on the
	 * call-driver button.
	 */
	private List<Integer> countdowns;
	
	/**
	 * Keeps the caller's lists themselves, so changes the caller makes show up when the list is
	 * next redrawn.
	 */
	public ExpressageAdapter(Activity activity, List<ExpressageOrder> list, List<Integer> countdowns) {
		this.activity = activity;
		this.orders = list;
		this.countdowns = countdowns;
	}
	
	@Override
	public int getCount() {
		return this.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return this.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The order's id serves as the row id.
		return this.orders.get(position).getId();
	}

	/**
	 * Created from the activity on the first getView call and reused after that.
	 */
	private LayoutInflater inflater = null;
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			inflater = LayoutInflater.from(activity);
		}
		ViewHolder holder;
		// A new row is inflated and its views are looked up once. The ViewHolder stored as the
		// row's tag saves those lookups when the list hands back a recycled row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_expressage, null);
			holder = new ViewHolder();
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.item_expressage_status);
			holder.remarkText = (TextView) convertView.findViewById(R.id.item_expressage_remark);
			holder.dialIcon = (ImageView) convertView.findViewById(R.id.item_expressage_dial);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.item_expressage_description);
			holder.senderOrReceiverText = (TextView) convertView.findViewById(R.id.item_expressage_senderOrReceiver);
			holder.problemButton = (Button) convertView.findViewById(R.id.btn_markProblem);
			holder.receiveButton = (Button) convertView.findViewById(R.id.btn_receiveConfirm);
			holder.receiveButton.setTag(Integer.valueOf(this.orders.get(position).getId()));
			holder.callDriverButton = (Button) convertView.findViewById(R.id.btn_callDriver);
			holder.selfSendButton = (Button) convertView.findViewById(R.id.btn_byself);
			holder.confirmReceiveButton = (Button) convertView.findViewById(R.id.btn_confirmReceive);
			holder.clientConfirmButton = (Button) convertView.findViewById(R.id.btn_clientConfirm);
			holder.driverInfoText = (TextView) convertView.findViewById(R.id.tv_driverInfo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset on every bind, because a recycled row may still carry the tag 10 set by status
		// "1" or the label set by status "9".
		holder.callDriverButton.setTag(Integer.valueOf(0));
		holder.callDriverButton.setText("呼叫司机");
		ExpressageOrder order = this.orders.get(position);
		// A value of -1 asks the server to move the order to status "2", with "0" as the last
		// argument, and OperateCallback posts OnExpressageOperateEvent on success. A value above
		// 1, e.g. 30, makes the button read "30秒后开始呼叫司机". Values 0 and 1 keep the default label
		// set just above.
		if (this.countdowns.get(position).intValue() == -1) {
			new OrderService().updateOrderStatus(this.activity, String.valueOf(order.getId()), "2", "0", new OperateCallback(this));
		} else if (this.countdowns.get(position).intValue() > 1) {
			holder.callDriverButton.setText(this.countdowns.get(position) + "秒后开始呼叫司机");
		}
		
		// Each of the ten branches sets the visibility of all seven toggled views, so a matching
		// status hides any buttons left from a recycled row. A status outside "0" to "9" matches
		// no branch and keeps the row's old texts and visibility. Only "0" shows the sender and
		// both addresses.
		if (order.getStatus().equals("0")) { // 未取件
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_get);
			holder.senderOrReceiverText.setText("发件人:" + order.getSenderName());
			holder.descriptionText.setText("起/" + order.getStartAddress() + "\n止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(未取件)");
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.VISIBLE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.VISIBLE);
		} else if (order.getStatus().equals("1")) { // 已取件
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_get);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已取件)");
			holder.receiveButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.VISIBLE);
			holder.selfSendButton.setVisibility(View.VISIBLE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			// Tag 10 is set only for status "1" rows; every other status keeps the 0 set at the
			// top of getView.
			holder.callDriverButton.setTag(Integer.valueOf(10));
			holder.problemButton.setVisibility(View.GONE);
			// Posts OnDJSEvent with this row's position on every bind of a status "1" row,
			// including rebinds while scrolling.
			EventBus.getDefault().post(new OnDJSEvent(position));
		} else if (order.getStatus().equals("2")) { // 已呼叫
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_get);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已通知司机抢件)");
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
		} else if (order.getStatus().equals("3")) { // 已响应
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_get);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已响应)");
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.VISIBLE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
			holder.driverInfoText.setText("接件司机:" + order.getDriverName() + "/" + order.getDriverPhone());
			// Only status "3" shows the driver line, so this branch is the only place where that
			// line gets a dial listener.
			holder.driverInfoText.setOnClickListener(new DialDriverInfoListener(this, order));
		} else if (order.getStatus().equals("4")) { // 已运输
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_post);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已运输)");
			holder.receiveButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.VISIBLE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
		} else if (order.getStatus().equals("5")) { // 已确认接件
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_post);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已确认接件)");
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.receiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.VISIBLE);
			holder.problemButton.setVisibility(View.GONE);
		} else if (order.getStatus().equals("6")) { // 已签收
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_post);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已签收)");
			holder.receiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
		} else if (order.getStatus().equals("7")) { // 已取消
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_post);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已取消)");
			holder.receiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
		} else if (order.getStatus().equals("8")) { // 已过期
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_post);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			holder.remarkText.setText(order.getTitle() + "(已过期)");
			holder.receiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.GONE);
			holder.selfSendButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
		} else if (order.getStatus().equals("9")) { // 未接待
			holder.statusIcon.setImageResource(R.drawable.icon_expressage_post);
			holder.senderOrReceiverText.setText("收件人:" + order.getReceiverName());
			holder.descriptionText.setText("止/" + order.getEndAddress() + "\n\n备注:" + order.getRemark());
			// Html.fromHtml renders the notice appended after the title in red.
			holder.remarkText.setText(Html.fromHtml(order.getTitle() + "<font color=red>" + "附近司机未响应" +"</font>"));
			holder.receiveButton.setVisibility(View.GONE);
			holder.confirmReceiveButton.setVisibility(View.GONE);
			holder.callDriverButton.setVisibility(View.VISIBLE);
			// Replaces the countdown label set earlier; the reset at the top of getView restores
			// the default on the next bind.
			holder.callDriverButton.setText("重新呼叫司机");
			holder.selfSendButton.setVisibility(View.VISIBLE);
			holder.driverInfoText.setVisibility(View.GONE);
			holder.clientConfirmButton.setVisibility(View.GONE);
			holder.problemButton.setVisibility(View.GONE);
		}
		// Chooses whose number the dial icon calls: the sender for "0", the driver for "3" and
		// "4", and the receiver for every other status, including unknown ones.
		if (order.getStatus().equals("0")) { // 未取件
			holder.dialIcon.setOnClickListener(new DialSenderListener(this, order));
		} else if (order.getStatus().equals("3") || order.getStatus().equals("4")) { // 已响应或已运输时拨打接件司机电话
			holder.dialIcon.setOnClickListener(new DialDriverListener(this, order));
		} else { // 拨打收件人电话
			holder.dialIcon.setOnClickListener(new DialReceiverListener(this, order));
		}
		// Listeners are rebuilt on every bind with the current order, so a recycled row's buttons
		// act on the order it shows now.
		holder.problemButton.setOnClickListener(new ProblemClickListener(this, order));
		holder.receiveButton.setOnClickListener(new PickupClickListener(this, order));
		holder.callDriverButton.setOnClickListener(new SendOrderClickListener(this, order));
		holder.confirmReceiveButton.setOnClickListener(new AcceptOrderClickListener(this, order));
		holder.clientConfirmButton.setOnClickListener(new VerifyCodeClickListener(this, order));
		holder.selfSendButton.setOnClickListener(new SelfSendClickListener(this, order));
		return convertView;
	}

	/**
	 * Stores today's opened ids in the "orderopenInfo" preferences under a "yyyyMMdd" key, as
	 * "#id1#id2". An id is reported through updateOpenStatus only the first time it appears that
	 * day. Example: with "#12#45" stored, id "45" finds "#45#" in "#12#45#" and nothing happens.
	 * Id "4" does not find "#4#", so the value becomes "#12#45#4" and the report is sent.
	 */
	public void markOrderOpened(String orderId) {
		SharedPreferences preferences = this.activity.getSharedPreferences("orderopenInfo", Context.MODE_PRIVATE);
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String openids = preferences.getString(date, "");
		// Whole entries only: "#12#" is not found in "#123#".
		if ((openids + "#").indexOf("#" + orderId + "#") < 0) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(date, openids + "#" + orderId);
			// The synchronous commit records the id before the network report starts.
			editor.commit();
			// EmptyCallback discards the result, so a failed report is not retried and the id
			// stays recorded for the day.
			new ApiServiceImpl().updateOpenStatus(this.activity, orderId, new EmptyCallback(this));
		}
	}
	
	/**
	 * Holds the views looked up for a row. Only callDriverButton and selfSendButton are public, so
	 * code outside this package can reach those two.
	 */
	public class ViewHolder {
		ImageView statusIcon;
		TextView remarkText;
		ImageView dialIcon;
		TextView descriptionText;
		TextView senderOrReceiverText;
		public Button callDriverButton;
		public Button selfSendButton;
		Button receiveButton;
		Button confirmReceiveButton;
		Button clientConfirmButton;
		Button problemButton;
		TextView driverInfoText;
	}
}
