/*
 * Shows a static about screen. onCreate binds the layout's views through xUtils injection, sets up
 * the toolbar and fills the version label. The toolbar's up arrow closes the activity, and because
 * no click listener is registered here, onClick handles nothing.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.util.CommonUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutUs extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.toolbar )
	Toolbar toolbar;
	@ViewInject(R.id.tv_version )
	TextView versionText;
	
	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_aboutus);
		// Injection must run after setContentView, because the annotated fields are looked up in
		// the inflated layout; without that order versionText would stay null when initData writes
		// to it.
		ViewUtils.inject(this);
		initToolbar();
		initData();
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("关于我们");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void initData() {
		super.initData();
		versionText.setText("即时送（快递员）版本号: V " +CommonUtils.getVersionName(this));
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

}
