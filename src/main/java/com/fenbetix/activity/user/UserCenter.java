/*
 * Standalone personal-center screen: places a fresh Tab_me in its container and closes on the up
 * arrow.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.fragment.tab.Tab_me;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 个人中心：单独一屏承载 Tab_me。
 */
public class UserCenter extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_user_center);
        ViewUtils.inject(this);
        toolbar.setTitle("个人中心");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // replace swaps out whatever the container holds. After a configuration change this runs
        // again and puts in a new Tab_me in place of the restored one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new Tab_me()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
