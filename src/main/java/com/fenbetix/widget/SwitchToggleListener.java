/*
 * Click handler that flips a Switch, reading its checked field and calling setChecked with the
 * opposite value.
 */
package com.fenbetix.widget;

import android.view.View;

class SwitchToggleListener implements View.OnClickListener {

    SwitchToggleListener(Switch switchView) {
        this.switchView = switchView;
    }

    final Switch switchView;

    @Override
    public void onClick(View view) {
        if (this.switchView.checked)
            this.switchView.setChecked(false);
        else
            this.switchView.setChecked(true);
    }
}
