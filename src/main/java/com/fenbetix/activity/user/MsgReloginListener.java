package com.fenbetix.activity.user;

import android.content.Intent;
import android.view.View;

/**
 * Accept action of the expired-session dialog in the message center: back to Login.
 */
class MsgReloginListener implements View.OnClickListener {
    /**
     * Only its center screen is used: it starts Login and is then finished.
     */
    final MsgListCallback listener;

    MsgReloginListener(MsgListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Opens Login and finishes the message center so back skips the expired screen.
        listener.center.startActivity(new Intent(listener.center, Login.class));
        listener.center.finish();
    }
}
