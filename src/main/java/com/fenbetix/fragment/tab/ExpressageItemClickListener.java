/*
 * Opens the detail screen for a tapped order row. The order at the tapped position is taken from
 * the fragment's loaded list and passed as a serializable extra under "detail", with "isDel" set
 * to false. Orders whose new flag is "0" are first recorded as opened.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.activity.expressage.ExpressageDetail;

class ExpressageItemClickListener implements AdapterView.OnItemClickListener {
    final Tab_expressage owner;

    ExpressageItemClickListener(Tab_expressage owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while no list is loaded or while it is empty.
        if (owner.orders == null || owner.orders.size() == 0) {
            return;
        }
        ExpressageOrder order = owner.orders.get(position);
        String isNew = order.getIsNew();
        if (isNew.equals("0")) {
            //记录订单被打开
            owner.recordOrderOpened(String.valueOf(order.getId()));
        }
        Intent intent = new Intent(owner.getActivity(), ExpressageDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", order);
        intent.putExtra("isDel", false);
        intent.putExtras(bundle);
        owner.getActivity().startActivity(intent);
    }
}
