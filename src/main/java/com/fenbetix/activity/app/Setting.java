/*
 * Settings screen with a toolbar whose up arrow closes it, and two tappable rows. One row dials
 * the hotline through HotlineDialer and the other opens ProblemExpressage. Views are injected by
 * xUtils in onCreate before the click listeners are attached.
 */
package com.fenbetix.activity.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.activity.expressage.ProblemExpressage;
import com.fenbetix.util.HotlineDialer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Setting extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
	@ViewInject(R.id.tv_dial)
	TextView dialView;

	@ViewInject(R.id.tv_checkUpdate)
	TextView checkUpdateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Injection has to run after setContentView, because the annotated ids are looked up in
		// the inflated layout. Without it, the listener calls below would run on null fields.
		ViewUtils.inject(this);
		initToolbar();
		dialView.setOnClickListener(this);
		checkUpdateView.setOnClickListener(this);
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("快捷设置");
		setSupportActionBar(toolbar);
		// getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
		// calls must stay in this order.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
		switch (v.getId()) {
		// 拨打客服电话
		case R.id.tv_dial:
			HotlineDialer.dialHotline(getApplicationContext());
			break;

		case R.id.tv_checkUpdate:
			startActivity(new Intent(this, ProblemExpressage.class));
			break;
		default:
			break;
		}

	}

}
