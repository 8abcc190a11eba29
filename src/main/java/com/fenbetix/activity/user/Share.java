/*
 * Invite screen: inflates a share menu into the toolbar and routes its item taps to a separate
 * listener built with this activity. The share text is set once, in onCreate, on a service object
 * obtained when the activity is constructed.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 邀请分享：工具栏上的“分享”打开友盟分享面板（ShareMenuListener）。
 */
public class Share extends BaseActivity {

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in the field initializer, so the object exists before onCreate gives it the share
     * text.
     */
    UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_share);
        ViewUtils.inject(this);
        toolbar.setTitle("我要分享");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 设在 setSupportActionBar 之后，工具栏菜单的点击才交给 ShareMenuListener
        toolbar.setOnMenuItemClickListener(new ShareMenuListener(this));

        controller.setShareContent("我在用即时送(快递员)接单送件，快来一起加入吧！");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu show; the up arrow is handled separately in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
