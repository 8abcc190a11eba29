package com.fenbetix.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.fenbetix.model.RegionParser;

class RegionItemClickListener implements AdapterView.OnItemClickListener {
    final Registe2 register;

    RegionItemClickListener(Registe2 register) {
        this.register = register;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the list shown, which the search box may have narrowed.
        register.selectedRegionId = ((RegionParser) parent.getItemAtPosition(position)).getId();
    }
}
