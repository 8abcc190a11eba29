/*
 * Lists regions by name and filters them by a case-insensitive substring match on the name. items
 * holds what is currently shown. SearchFilter saves the first list it sees into allItems, replaces
 * items with each filtered result and then refreshes the list. Each row is built fresh as a
 * SearchItemView, with no recycling.
 */
package com.fenbetix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetix.model.RegionParser;

import java.util.List;

public class SearchableListAdapter extends BaseAdapter implements Filterable{

	
	
	private Context context;
	/**
	 * Replaced by each filter result, so positions index the filtered list.
	 */
	public List<RegionParser> items;
	/**
	 * Null until the first filtering, then the unfiltered list; an empty query shows it again.
	 */
	List<RegionParser> allItems;
	public SearchableListAdapter(Context context, List<RegionParser> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// create a new item view for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionParser rp = items.get(position);
		// convertView is ignored, so a new row view is created on every bind.
		return new SearchItemView(this.context, rp);
	}

	//------------------ FILTER -----------------------

	public Filter getFilter() {
		// Each call returns a new filter, but all of them share the allItems state through this
		// adapter.
		return new SearchFilter(this);
	}

	//------------------ CLASSES -----------------------

	class SearchItemView extends LinearLayout{

		public static final String TAG = "MyAdapterView";

		public SearchItemView(Context context,RegionParser o) {
			super(context);

			this.setOrientation(HORIZONTAL);

			LinearLayout.LayoutParams params;

			//TextView (header)

			params = new LinearLayout.LayoutParams(320, LayoutParams.WRAP_CONTENT);
			// The name label is 320 pixels wide with 3-pixel margins.
			params.setMargins(3, 3, 3, 3);

			TextView head = new TextView(context);
			head.setTextSize(18);
			head.setTextColor(Color.parseColor("#606465"));
			head.setText(o.getName());
			this.addView(head,params);

			//TextView (details)

			params = new LinearLayout.LayoutParams(320, LayoutParams.WRAP_CONTENT);
			params.setMargins(1, 1, 1, 1);

			TextView details = new TextView(context);
			details.setText(o.getDetail());
			this.addView(details,params);
			// The detail text is added but set to GONE, so it takes no space.
			details.setVisibility(View.GONE);

		}
	}

}
