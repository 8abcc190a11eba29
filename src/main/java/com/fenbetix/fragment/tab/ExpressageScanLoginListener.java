/*
 * Sends the user to the login screen after a barcode upload reports an expired session, then
 * finishes the activity that hosts the order tab.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

class ExpressageScanLoginListener implements View.OnClickListener {
    final ExpressageScanCallback owner;

    ExpressageScanLoginListener(ExpressageScanCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.startActivity(new Intent(owner.owner.getActivity(), Login.class));
        owner.owner.getActivity().finish();
    }
}
