/*
 * Opens the Login screen when the user accepts the dialog shown for an expired session.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

class LoginRetryListener implements View.OnClickListener {
    final PickupResultCallback parent;

    LoginRetryListener(PickupResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Reaches the activity by walking back from the result callback through the confirm
        // listener and click listener to the adapter.
        parent.parent.parent.adapter.activity.startActivity(new Intent(parent.parent.parent.adapter.activity, Login.class));
    }
}
