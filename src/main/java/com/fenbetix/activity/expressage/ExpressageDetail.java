/*
 * Detail screen for one ExpressageOrder, passed in as the serializable "detail" extra. loadData
 * fills in the texts and the three pictures and uses the status code to show only the action
 * buttons that fit that stage. An "isDel" extra hides the action container and shows a delete
 * button instead. In onClick each button either calls OrderService with the order id and a
 * callback object from this package, or opens another screen such as the image viewer, the problem
 * report, the scanner or a code dialog.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetix.ImageShower;
import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.contract.OrderService;
import com.fenbetix.widget.CodeInputDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ExpressageDetail extends BaseActivity implements View.OnClickListener {
	/**
	 * Read from the intent in loadData; every click branch depends on it being set.
	 */
	ExpressageOrder order;
	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
	@ViewInject(R.id.item_order_no)
	TextView orderNoView;
	@ViewInject(R.id.item_order_time)
	TextView timeView;
	@ViewInject(R.id.item_order_status)
	TextView statusView;
	@ViewInject(R.id.item_order_senderInfo)
	TextView senderView;
	@ViewInject(R.id.item_order_receiverInfo)
	TextView receiverView;
	@ViewInject(R.id.iv_pic1)
	ImageView pic1View;
	@ViewInject(R.id.iv_pic2)
	ImageView pic2View;
	@ViewInject(R.id.iv_pic3)
	ImageView pic3View;
	@ViewInject(R.id.item_order_expressageInfo)
	TextView expressageInfoView;

	@ViewInject(R.id.item_order_other)
	TextView distanceView;

	@ViewInject(R.id.item_order_charge)
	TextView priceView;
	@ViewInject(R.id.ll_operateContainer)
	LinearLayout operateContainer;

	@ViewInject(R.id.btn_markProblem)
	Button markProblemBtn;
	// 稍后确认
	@ViewInject(R.id.btn_receiveConfirm)
	Button receiveConfirmBtn;
	@ViewInject(R.id.btn_callDriver)
	Button callDriverBtn;
	@ViewInject(R.id.btn_byself)
	Button bySelfBtn;

	@ViewInject(R.id.btn_confirmReceive)
	Button confirmReceiveBtn;

	@ViewInject(R.id.btn_clientConfirm)
	Button clientConfirmBtn;

	@ViewInject(R.id.btn_del)
	Button deleteBtn;

	@ViewInject(R.id.tv_driverInfo)
	TextView driverInfoView;

	// 扫码收件
	@ViewInject(R.id.btn_scan)
	Button scanBtn;

	private boolean deleteMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_expressage_detail);
		ViewUtils.inject(this);

		initToolbar();
		// Defaults to false, so a plain open hides the delete button and leaves the action buttons
		// to loadData.
		deleteMode = getIntent().getBooleanExtra("isDel", false);
		// 如果是删除模式，则隐藏操作按钮并显示删除按钮，否则不显示删除按钮
		if (deleteMode) {
			operateContainer.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.VISIBLE);
		} else {
			deleteBtn.setVisibility(View.GONE);
		}
		// loadData runs after the delete-mode setup. For statuses 0 to 5 and 9 it makes the action
		// container visible again, so only statuses 6, 7 and 8 keep it hidden.
		loadData();
		markProblemBtn.setOnClickListener(this);
		pic1View.setOnClickListener(this);
		pic2View.setOnClickListener(this);
		pic3View.setOnClickListener(this);
		markProblemBtn.setOnClickListener(this);
		markProblemBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		bySelfBtn.setOnClickListener(this);
		callDriverBtn.setOnClickListener(this);
		receiveConfirmBtn.setOnClickListener(this);
		confirmReceiveBtn.setOnClickListener(this);
		clientConfirmBtn.setOnClickListener(this);
		scanBtn.setOnClickListener(this);
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("订单详情");

		setSupportActionBar(toolbar);
		// This shows the up arrow, which onOptionsItemSelected turns into finish.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void loadData() {
		super.loadData();
		// getSerializableExtra returns null when "detail" is absent, and the calls below would
		// then throw, so every caller must supply it.
		order = (ExpressageOrder) getIntent().getSerializableExtra("detail");

		orderNoView.setText("订单号:" + order.getId());

		// 0 未取件 1，已取件 2已通知 3，已响应 4，已运输 5，已确认接件 6，已签收 7，已取消 8，已过期 9，附近司机未响应

		String status = order.getStatus();
		// Each branch sets only the buttons it names, and untouched buttons keep their layout
		// state. For example, clientConfirmBtn is made visible only for status 5 and scanBtn only
		// for status 0.
		if (status.equals("0")) {
			// At status 0 the user can report a problem, confirm receipt directly or scan a code,
			// and the driver line is hidden.
			status = "未取件";
			operateContainer.setVisibility(View.VISIBLE);

			markProblemBtn.setVisibility(View.VISIBLE);
			callDriverBtn.setVisibility(View.GONE);
			bySelfBtn.setVisibility(View.GONE);
			confirmReceiveBtn.setVisibility(View.GONE);
			receiveConfirmBtn.setVisibility(View.VISIBLE);
			scanBtn.setVisibility(View.VISIBLE);
			driverInfoView.setVisibility(View.GONE);

		} else if (status.equals("1")) {
			// At status 1 the choices are calling a driver or switching to self delivery.
			status = "已取件";
			operateContainer.setVisibility(View.VISIBLE);
			receiveConfirmBtn.setVisibility(View.GONE);
			markProblemBtn.setVisibility(View.GONE);
			confirmReceiveBtn.setVisibility(View.GONE);
			callDriverBtn.setVisibility(View.VISIBLE);
			bySelfBtn.setVisibility(View.VISIBLE);
			driverInfoView.setVisibility(View.GONE);

		} else if (status.equals("2")) {
			// 已通知
			operateContainer.setVisibility(View.VISIBLE);
			receiveConfirmBtn.setVisibility(View.GONE);
			markProblemBtn.setVisibility(View.GONE);
			confirmReceiveBtn.setVisibility(View.GONE);
			callDriverBtn.setVisibility(View.GONE);
			bySelfBtn.setVisibility(View.GONE);
			driverInfoView.setVisibility(View.GONE);

			status = "已通知";
		}
		// 已响应
		else if (status.equals("3")) {
			status = "已响应";
			operateContainer.setVisibility(View.VISIBLE);
			receiveConfirmBtn.setVisibility(View.GONE);
			confirmReceiveBtn.setVisibility(View.GONE);
			markProblemBtn.setVisibility(View.GONE);
			callDriverBtn.setVisibility(View.GONE);
			bySelfBtn.setVisibility(View.GONE);
			driverInfoView.setVisibility(View.VISIBLE);
			// At status 3 the responding driver's name and phone are shown, and a tap on this line
			// goes to DialClickListener.
			driverInfoView
					.setText("接件司机:" + order.getDriverName() + "/" + order.getDriverPhone());

			driverInfoView
					.setOnClickListener(new DialClickListener(ExpressageDetail.this));
		}
		// 已运输
		else if (status.equals("4")) {
			status = "已运输";

			operateContainer.setVisibility(View.VISIBLE);
			callDriverBtn.setVisibility(View.GONE);
			bySelfBtn.setVisibility(View.GONE);
			markProblemBtn.setVisibility(View.GONE);
			// 订单属于当前用户时不显示确认送件
			if (order.getUserId().equals(FenbetixApp.userId))
				confirmReceiveBtn.setVisibility(View.GONE);
			else {
				confirmReceiveBtn.setVisibility(View.VISIBLE);
			}

			receiveConfirmBtn.setVisibility(View.GONE);
			driverInfoView.setVisibility(View.GONE);

		}
		// 已确认接件
		else if (status.equals("5")) {
			status = "已确认接件";
			operateContainer.setVisibility(View.VISIBLE);
			callDriverBtn.setVisibility(View.GONE);
			markProblemBtn.setVisibility(View.GONE);
			bySelfBtn.setVisibility(View.GONE);
			confirmReceiveBtn.setVisibility(View.GONE);
			receiveConfirmBtn.setVisibility(View.GONE);
			clientConfirmBtn.setVisibility(View.VISIBLE);
			driverInfoView.setVisibility(View.GONE);

		}
		// 已签收
		else if (status.equals("6")) {
			// Statuses 6, 7 and 8 only replace the code with a label and change no button
			// visibility.
			status = "已签收";
		}
		// 已取消
		else if (status.equals("7")) {
			status = "已取消";
		}
		// 已过期
		else if (status.equals("8")) {
			status = "已过期";
		}
		// 附近司机未响应
		else if (status.equals("9")) {
			status = "附近司机未响应";

			operateContainer.setVisibility(View.VISIBLE);
			receiveConfirmBtn.setVisibility(View.GONE);
			markProblemBtn.setVisibility(View.GONE);
			callDriverBtn.setVisibility(View.VISIBLE);
			// Status 9 reuses the call-driver button with new text, and a click still runs the
			// same updateOrderStatus call.
			callDriverBtn.setText("重新呼叫司机");
			bySelfBtn.setVisibility(View.VISIBLE);
			confirmReceiveBtn.setVisibility(View.GONE);
		}

		// A transport type other than "0" or "1" leaves the label empty, so "2" prints 运输方式: with
		// nothing after it.
		String carriage = "";
		// 自己送或者司机送，运输方式只显示这两种字眼
		if (order.getTransportType().equals("0")) {
			carriage = "司机送";
		} else if (order.getTransportType().equals("1")) {
			carriage = "自己送";
		}
		// status now holds the label. An unlisted code such as "10" matches no branch and is shown
		// as the raw code.
		statusView.setText("目标状态:" + status + "\n运输方式:" + carriage);
		senderView.setText("发件人:" + order.getSenderName() + "     " + order.getSenderPhone()
				+ "\n地址:" + order.getSenderAddress());
		receiverView.setText("收件人:" + order.getReceiverName() + "     "
				+ order.getReceiverPhone() + "\n地址:" + order.getReceiverAddress());

		// The three picture slots are filled through the application's BitmapUtils from the
		// order's picture paths.
		FenbetixApp.getInstance().getBitmapUtils().display(pic1View, order.getPic1());
		FenbetixApp.getInstance().getBitmapUtils().display(pic2View, order.getPic2());
		FenbetixApp.getInstance().getBitmapUtils().display(pic3View, order.getPic3());
		expressageInfoView.setText("物品重量:" + order.getWeight() + "公斤     物品名称"
				+ order.getTitle() + "\n备注说明:" + order.getRemark() + "\n\n发布时间:" + order.getPublishTime());

		distanceView.setText("距离:" + order.getDistance() + "公里");
		priceView.setText("金额:" + order.getCharge() + "元");
	}

	@Override
	public void onClick(View v) {
		// A new service object is made for each click, and the api implementation is used through
		// the contract interface.
		OrderService orderService = new com.fenbetix.api.OrderService();
		switch (v.getId()) {
		// 显示图片
		case R.id.iv_pic1:
			// A picture opens in the viewer only when its path is non-null and at least 10
			// characters long; shorter values such as "" are ignored.
			if (order.getPic1() != null) {
				if (order.getPic1().length() >= 10) {
					Intent intent = new Intent(ExpressageDetail.this,
							ImageShower.class);
					intent.putExtra("path", order.getPic1());
					startActivity(intent);
				}
			}
			break;
		case R.id.iv_pic2:
			if (order.getPic2() != null) {
				if (order.getPic2().length() >= 10) {
					Intent intent = new Intent(ExpressageDetail.this,
							ImageShower.class);
					intent.putExtra("path", order.getPic2());
					startActivity(intent);
				}
			}
			break;

		case R.id.iv_pic3:
			if (order.getPic3() != null) {
				if (order.getPic3().length() >= 10) {
					Intent intent = new Intent(ExpressageDetail.this,
							ImageShower.class);
					intent.putExtra("path", order.getPic3());
					startActivity(intent);
				}
			}
			break;

		case R.id.btn_markProblem:
			// The problem screen gets the order id as a string, and this detail screen then
			// closes.
			startActivity(
					new Intent(ExpressageDetail.this, ProblemExpressage.class)
							.putExtra("orderId", String.valueOf(order.getId()))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			this.finish();
			break;

		// 确认收件
		case R.id.btn_receiveConfirm:
			// Sends the order id with the values shown to updateOrderBarCode and closes at once,
			// without waiting for OperateCallback.
			orderService.updateOrderBarCode(ExpressageDetail.this,
					String.valueOf(order.getId()), "1", "000000",
					new OperateCallback(ExpressageDetail.this));
			finish();
			break;
		// 扫码收件
		case R.id.btn_scan:
			// Passes the order id to Scan, and this screen stays open underneath.
			startActivity(new Intent(ExpressageDetail.this, Scan.class)
					.putExtra("orderId", String.valueOf(order.getId())));
			break;

		// 呼叫司机
		case R.id.btn_callDriver:
			// Both this branch and the self-send branch call updateOrderStatus with "2". Only the
			// last argument differs: "0" here and "1" for self send.
			orderService.updateOrderStatus(ExpressageDetail.this,
					String.valueOf(order.getId()), "2", "0", new FinishCallback(
							ExpressageDetail.this));
			break;
		// 改为自送
		case R.id.btn_byself:
			orderService.updateOrderStatus(ExpressageDetail.this,
					String.valueOf(order.getId()), "2", "1", new SelfSendCallback(
							ExpressageDetail.this));
			break;
		// 输入收件验证码确认
		case R.id.btn_clientConfirm:
			CodeInputDialog dialog = new CodeInputDialog(
					ExpressageDetail.this, "请输入收件验证码");
			// Accept goes to ActionClickListener with the same orderService; cancel goes to
			// RequestCodeClickListener.
			dialog.setAcceptListener(new ActionClickListener(ExpressageDetail.this,
					orderService));
			dialog.setCancelListener(new RequestCodeClickListener(ExpressageDetail.this));
			dialog.show();
			break;
		// 确认送件
		case R.id.btn_confirmReceive:
			// Unlike the direct pickup confirmation, this branch does not call finish, so the
			// screen stays open.
			orderService.acceptOrder(ExpressageDetail.this,
					String.valueOf(order.getId()),
					new ConfirmReceiveCallback(ExpressageDetail.this));
			break;
		case R.id.btn_del:// 删除订单
			// Reachable only in delete mode, because the delete button is hidden otherwise.
			orderService.deleteOrder(ExpressageDetail.this,
					String.valueOf(order.getId()), new DeleteCallback(
							ExpressageDetail.this));
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
