/*
 * Parcel list screen. onCreate inflates the layout, injects the list view and two header icons,
 * runs the initViews and initData hooks, then wires the icons. Tapping the settings icon opens
 * Setting and tapping the user icon opens UserCenter. The up/home item closes the screen.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.activity.app.Setting;
import com.fenbetix.activity.user.UserCenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 快件列表界面
 * 
 */
public class ExpressageList extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.list)
	ListView listView;
	@ViewInject(R.id.iv_setting)
	ImageView settingView;

	@ViewInject(R.id.iv_user)
	ImageView userView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expressage_list);
		// Injection must come before the setOnClickListener calls below, which would otherwise run
		// on null fields.
		ViewUtils.inject(this);
		initViews();
		initData();
		settingView.setOnClickListener(this);
		userView.setOnClickListener(this);
	}

	public void initViews() {

	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {
		// Both icons start a new screen on top, and this list stays in the back stack.
		switch (v.getId()) {
		case R.id.iv_setting:
			startActivity(new Intent(ExpressageList.this,
					Setting.class));
			break;
		case R.id.iv_user:
			startActivity(new Intent(ExpressageList.this, UserCenter.class));
			break;

		default:
			break;
		}
	}

}
