/*
 * Base activity for the app's screens: it gives subclasses empty loadData and initData hooks to
 * override, plus a findView helper that casts a found view to the caller's type.
 */
package com.fenbetix.activity;

import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * 集成的activity基类，以后只要继承这个基类即可。
 * 
 */
public abstract class BaseActivity extends ActionBarActivity{
	/**
	 * 初始化View
	 */
	public void loadData() {
	};
	/**
	 * 初始化数据和监听事件
	 */
	public void initData() {
	};
	
	/**
	 * T is inferred from the assignment target, so a view of another class fails with
	 * ClassCastException where the result is assigned.
	 */
	public <T extends View> T findView(int resId){
		return (T) findViewById(resId);
	}
}
