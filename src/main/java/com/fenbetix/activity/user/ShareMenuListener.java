/*
 * Handles toolbar menu clicks on the Share screen: the share item sets the platform list on the
 * screen's controller and then opens its share panel.
 */
package com.fenbetix.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenbetix.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareMenuListener implements Toolbar.OnMenuItemClickListener {
    final Share share;

    ShareMenuListener(Share share) {
        this.share = share;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_share:
                // The five platforms are set again on each click, just before the panel opens.
                share.controller.getConfig().setPlatforms(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SINA);
                share.controller.openShare(share, false);
                break;
        }
        // Returns true for every item, so each click counts as handled, including ids other than
        // the share action.
        return true;
    }
}
