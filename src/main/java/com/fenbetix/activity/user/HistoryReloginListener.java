/*
 * Accept action of the history screen's session-expired dialog: reaches HistoryRecord through the
 * callback's field, opens Login and finishes that screen so back navigation skips it.
 */
package com.fenbetix.activity.user;

import android.content.Intent;
import android.view.View;

class HistoryReloginListener implements View.OnClickListener {
    final HistoryListCallback listener;

    HistoryReloginListener(HistoryListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.history.startActivity(new Intent(listener.history, Login.class));
        listener.history.finish();
    }
}
