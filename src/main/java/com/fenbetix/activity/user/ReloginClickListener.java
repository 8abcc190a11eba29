/*
 * Accept action of the session-expired dialog raised by AdviseCallback: opens Login from the
 * Advise screen and finishes that screen so back navigation does not return to it.
 */
package com.fenbetix.activity.user;

import android.content.Intent;
import android.view.View;

class ReloginClickListener implements View.OnClickListener {
    final AdviseCallback listener;

    ReloginClickListener(AdviseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.advise.startActivity(new Intent(listener.advise, Login.class));
        listener.advise.finish();
    }
}
