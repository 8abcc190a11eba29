/*
 * Lists past orders, fetched with the "gethistory" query through the api OrderService, whose
 * results go to a HistoryListCallback. Between onCreate and onDestroy the activity also listens on
 * the default EventBus for order deletions; such an event triggers a reload and closes the screen.
 * When offline, loading is skipped and a dialog offers the network settings instead.
 * Swipe-to-refresh runs the same path.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenbetix.R;
import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.adapter.OrderHistoryAdapter;
import com.fenbetix.contract.OrderService;
import com.fenbetix.eventbus.OnOrderDelEvent;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.NetSettingsListener;
import com.fenbetix.widget.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HistoryRecord extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{

	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
	@ViewInject(R.id.list )
	ListView listView;
	@ViewInject(R.id.container )
	SwipeRefreshLayout refreshLayout;
	
	List<ExpressageOrder> records;
	OrderHistoryAdapter adapter;
	
	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_history_record);
		// Registered before the views are injected; onEvent touches adapter only once the list
		// callback has assigned it.
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		initToolbar();
		initData();
		if(CommonUtils.isNetworkAvailable(this)){
			loadData();
		}else {
			ConfirmDialog dialog=new ConfirmDialog(this,"网络提示", "网络情况不佳，是否设置网络？");
		    dialog.setAcceptListener(new NetSettingsListener(this));
		    // On the offline startup path no request is made, and the cancel listener receives
		    // both the activity and the dialog.
		    dialog.setCancelListener(new HistoryDialogDismissListener(this, dialog));
		    dialog.show();
		}
	    refreshLayout.setOnRefreshListener(this);
	    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
	             android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the base teardown stops OnOrderDelEvent from reaching an activity
		// that is being destroyed. This call and the register in onCreate must stay paired.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void initToolbar() {
        toolbar = findView(R.id.toolbar);
		toolbar.setTitle("历史记录");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void initData() {
		super.initData();
		
	}
	
	@Override
	public void loadData() {
		super.loadData();
		if(CommonUtils.isNetworkAvailable(this)){
			// The name is fully qualified because the contract interface imported above has the
			// same simple name, OrderService.
			OrderService service = new com.fenbetix.api.OrderService();
			// The spinner is switched on before the request, so both the onCreate load and a swipe
			// show progress.
			refreshLayout.setRefreshing(true);
			service.loadOrders(this, "gethistory", new HistoryListCallback(this));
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
    
    /**
     * EventBus delivers OnOrderDelEvent here by method name. It reloads, then closes this screen;
     * before the list has loaded there is no adapter to notify.
     */
    public void onEvent(OnOrderDelEvent event) {
    	if (adapter != null) adapter.notifyDataSetChanged();
    	// finish() follows immediately, so the reload started here runs while the activity is
    	// closing.
    	loadData();
    	finish();
	}

	@Override
	public void onRefresh() {
		loadData();
		// loadData above does nothing when offline, so the swipe's spinner is cleared here after
		// the dialog is shown. This path uses HistoryDismissListener, while onCreate uses
		// HistoryDialogDismissListener.
		if(!CommonUtils.isNetworkAvailable(this)){//刷新时无网络
			ConfirmDialog dialog=new ConfirmDialog(this, "网络提示", "网络情况不佳，是否设置网络？");
			dialog.setAcceptListener(new NetSettingsListener(this));
			dialog.setCancelListener(new HistoryDismissListener(this, dialog));
			dialog.show();
			refreshLayout.setRefreshing(false);
		}
	}

}
