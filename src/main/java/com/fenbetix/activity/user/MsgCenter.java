/*
 * Shows the courier's messages, fetched as text info under the key "courier_news" and handed to a
 * MsgListCallback. The activity listens on the default EventBus from onCreate to onDestroy, and a
 * message-deletion event reloads the list. When offline, both onCreate and swipe-to-refresh show a
 * dialog offering the network settings instead of loading.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenbetix.R;
import com.fenbetix.model.TextInfo;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.adapter.MessageAdapter;
import com.fenbetix.api.TextInfoRequest;
import com.fenbetix.eventbus.OnMsgDelEvent;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.NetSettingsListener;
import com.fenbetix.widget.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MsgCenter extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
	@ViewInject(R.id.toolbar )
	Toolbar toolbar;
	@ViewInject(R.id.container )
	SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.list )
	ListView listView;
	
	MessageAdapter adapter;
	/**
	 * The list is created with the field, so the adapter built in onCreate receives a non-null
	 * list from the start.
	 */
	List<TextInfo> messages=new ArrayList<TextInfo>();;
	
	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_msgcenter);
		ViewUtils.inject(this);
		// Registered right after injection, so any event delivered later finds refreshLayout
		// already bound.
		EventBus.getDefault().register(this);
		initToolbar();
		if(CommonUtils.isNetworkAvailable(this)){
			loadData();
		}else {
			ConfirmDialog dialog=new ConfirmDialog(this,"网络提示", "网络情况不佳，是否设置网络？");
			dialog.setAcceptListener(new NetSettingsListener(this));
			dialog.setCancelListener(new MsgCenterDismissListener(this, dialog));
			dialog.show();
		}
		// The adapter is built after the load request has been sent, and it is given the messages
		// list held by this activity.
		adapter=new MessageAdapter(this, messages);
		refreshLayout.setOnRefreshListener(this);
	    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
	             android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	@Override
	protected void onDestroy() {
		// Paired with the register in onCreate; without it, deletion events could still reach a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("消息中心");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void loadData() {
		super.loadData();
		if(CommonUtils.isNetworkAvailable(this)){
			// The spinner goes on before the request, so loads started from onCreate, from a
			// refresh or from an event all show progress.
			refreshLayout.setRefreshing(true);
			new TextInfoRequest().queryTextInfo(this, "courier_news", new MsgListCallback(this));
		}
	}
	
	/**
	 * 收到删除消息的事件，刷新
	 */
	public void onEvent(OnMsgDelEvent event) {
		loadData();
		// Unlike onRefresh, an offline reload after a deletion only makes sure the spinner is off;
		// it shows no dialog.
		if(!CommonUtils.isNetworkAvailable(this)){//刷新时无网络
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		switch (item.getItemId())
		{
			case android.R.id.home:
				result = true;
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadData();
		if(!CommonUtils.isNetworkAvailable(this)){//刷新时无网络
			ConfirmDialog dialog=new ConfirmDialog(this, "网络提示", "网络情况不佳，是否设置网络？");
			dialog.setAcceptListener(new NetSettingsListener(this));
			dialog.setCancelListener(new MsgCenterDismissListener(this, dialog));
			dialog.show();
			// When offline, loadData skipped the request, so the spinner started by the swipe is
			// cleared once the dialog is shown.
			refreshLayout.setRefreshing(false);
		}
	}

}
