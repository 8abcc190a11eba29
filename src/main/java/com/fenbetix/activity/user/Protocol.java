/*
 * Displays the service agreement as a web page in a WebView. initData turns on JavaScript,
 * bypasses the cache so each visit loads the page again, and loads an address taken from the
 * "protocol.url" system property or from a built-in default.
 */
package com.fenbetix.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Protocol extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.toolbar )
	Toolbar toolbar;
	@ViewInject(R.id.wv_protocol )
	WebView webView;
	
	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_protocol);
		ViewUtils.inject(this);
		initToolbar();
		initData();
	}

	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("服务协议");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@SuppressLint("SetJavaScriptEnabled") 
	@Override
	public void initData() {
		super.initData();
		
        WebSettings settings = webView.getSettings();  
        settings.setJavaScriptEnabled(true);//允许运行JavaScript
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The system property is used when it is set; when no such property exists, the hard-coded
        // default address is loaded.
        webView.loadUrl(System.getProperty("protocol.url", "http://courier-app.example/apk/protocol.html"));
        // The client is set after loadUrl has already been called, and ProtocolWebViewClient is
        // given this activity.
        webView.setWebViewClient(new ProtocolWebViewClient(this));
        // The value 150 is a percentage, so the page starts at one and a half times its normal
        // size.
        webView.setInitialScale(150);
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
		switch(v.getId()){

			default:
				break;
		}
	}


}
