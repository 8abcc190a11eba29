/*
 * Lists common questions, fetched as text info under the key "courier_qa". On creation and on each
 * swipe-to-refresh it checks connectivity first. When online, loadData turns the spinner on and
 * hands the result to a ProblemListCallback; when offline, a dialog offers to open the network
 * settings. The refresh listener is registered whatever the network state, so the user can retry
 * after connecting.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.api.TextInfoRequest;
import com.fenbetix.contract.TextInfoService;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.NetSettingsListener;
import com.fenbetix.widget.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CommenProblem extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
	@ViewInject(R.id.toolbar )
	Toolbar toolbar;
	@ViewInject(R.id.list )
	ListView listView;
	@ViewInject(R.id.container )
	SwipeRefreshLayout refreshLayout;
	
	
	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_commen_problem);
		
		ViewUtils.inject(this);
		initToolbar();
		if(CommonUtils.isNetworkAvailable(this)){
			loadData();
		}else {
			// With no network the list is not requested at all. Accepting the dialog opens the
			// network settings through NetSettingsListener, and the cancel listener is given the
			// dialog itself.
			ConfirmDialog dialog=new ConfirmDialog(this,"网络提示", "网络情况不佳，是否设置网络？");
			dialog.setAcceptListener(new NetSettingsListener(this));
		    dialog.setCancelListener(new CommonProblemDismissListener(this, dialog));
		    dialog.show();
		}
		refreshLayout.setOnRefreshListener(this);
	    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
	             android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("常见问题");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void loadData() {
		super.loadData();
		// The network is checked again here because onRefresh calls loadData before testing
		// connectivity itself.
		if(CommonUtils.isNetworkAvailable(this)){
			TextInfoService service=new TextInfoRequest();
		    // The spinner is switched on before the query is sent, so a load started from onCreate
		    // shows progress just as a swipe does.
		    refreshLayout.setRefreshing(true);
		    service.queryTextInfo(this, "courier_qa", new ProblemListCallback(this));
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
			dialog.setCancelListener(new CommonProblemDialogListener(this, dialog));
			dialog.show();
			// When offline, loadData above returned without doing anything, so the spinner started
			// by the swipe gesture is stopped here once the dialog is shown.
			refreshLayout.setRefreshing(false);
		}
	}

}
