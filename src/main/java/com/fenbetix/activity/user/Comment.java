/*
 * Shows the courier's reviews, loaded through a ReviewService whose results go to a
 * CommentListCallback. Loading happens in onCreate and on each swipe-to-refresh, and only when the
 * network is available; otherwise a dialog offers to open the network settings. The swipe listener
 * is set on both paths, so a later refresh can retry.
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
import com.fenbetix.api.ReviewRequest;
import com.fenbetix.contract.ReviewService;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.NetSettingsListener;
import com.fenbetix.widget.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Comment extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
	@ViewInject(R.id.list )
	ListView listView;
	@ViewInject(R.id.container )
	SwipeRefreshLayout refreshLayout;
	
	
	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_comment);
		ViewUtils.inject(this);
		initToolbar();
		if(CommonUtils.isNetworkAvailable(this)){
			loadData();
		}else {
			ConfirmDialog dialog=new ConfirmDialog(this,"网络提示", "网络情况不佳，是否设置网络？");
			dialog.setAcceptListener(new NetSettingsListener(this));
			// Unlike the dialog in onRefresh, this cancel listener is a CommentClickListener and
			// receives only the activity, not the dialog.
			dialog.setCancelListener(new CommentClickListener(this));
			dialog.show();
		}
	    refreshLayout.setOnRefreshListener(this);
	    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
	             android.R.color.holo_orange_light, android.R.color.holo_red_light);
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("看看评价");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void loadData() {
		super.loadData();
		// The network test is repeated here because onRefresh calls loadData before checking
		// connectivity itself.
		if(CommonUtils.isNetworkAvailable(this)){
			ReviewService service=new ReviewRequest();
			// The spinner is shown before the request, so a load started from onCreate is visible
			// as well.
			refreshLayout.setRefreshing(true);
			service.queryReviews(this, new CommentListCallback(this));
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
		// loadData returned early because there is no network, so the swipe's spinner is cleared
		// here once the dialog is up.
		if(!CommonUtils.isNetworkAvailable(this)){//刷新时无网络
			ConfirmDialog dialog=new ConfirmDialog(this, "网络提示", "网络情况不佳，是否设置网络？");
			dialog.setAcceptListener(new NetSettingsListener(this));
			dialog.setCancelListener(new CommentEmptyClickListener(this));
			dialog.show();
			refreshLayout.setRefreshing(false);
		}
	}

}
