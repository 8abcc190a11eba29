/*
 * Sends the user to the login screen after the order list reports an expired session, then
 * finishes the activity hosting the order tab.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

class ExpressageListLoginListener implements View.OnClickListener {
    final ExpressageListCallback owner;

    ExpressageListLoginListener(ExpressageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.startActivity(new Intent(owner.owner.getActivity(), Login.class));
        owner.owner.getActivity().finish();
    }
}
