package com.fenbetix.activity.user;

import android.view.View;
import android.widget.AdapterView;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final Registe2 register;

    RegionItemClickListener(Registe2 register) {
        this.register = register;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes register.regions directly, so the list shown must be the same list, in
        // the same order, as regions.
        register.selectedRegionId = register.regions.get(position).getId();
    }
}
