/*
 * Main screen: makes the toolbar the action bar and fills a swipeable pager with three fragment
 * pages, handing the pager adapter the fragments and a separate list of their titles.
 */
package com.fenbetix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.fenbetix.activity.BaseActivity;
import com.fenbetix.adapter.MyFragmentPagerAdapter;
import com.fenbetix.fragment.tab.Tab_expressage;
import com.fenbetix.fragment.tab.Tab_me;
import com.fenbetix.fragment.tab.Tab_setting;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 主页：订单、个人中心、设置三页，左右滑动切换，页标题在顶部。
 */
public class TabMain extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_tab_main);
        ViewUtils.inject(this);
        toolbar.setTitle("即时送(快递员)");
        setSupportActionBar(toolbar);

        // Fragments and titles are added in the same order (orders, personal center, settings), so
        // a new page needs an entry at the same position in both lists.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new Tab_expressage());
        fragments.add(new Tab_me());
        fragments.add(new Tab_setting());
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("订单");
        titles.add("个人中心");
        titles.add("设置");
        // The pages hang off this activity's support fragment manager.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
