package com.fenbetix.adapter;

import android.widget.Filter;

import com.fenbetix.model.RegionParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters regions by a case-insensitive substring match on the name.
 */
class SearchFilter extends Filter{

	final SearchableListAdapter owner;

	SearchFilter(SearchableListAdapter owner) {
		this.owner = owner;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

		// Replaces the shown list with the filter result; allItems is left untouched.
		owner.items =(List<RegionParser>) results.values; // has the filtered values
		owner.notifyDataSetChanged();  // notifies the data with new filtered values

	}

	@Override
	protected Filter.FilterResults performFiltering(CharSequence constraint) {
		Filter.FilterResults results = new Filter.FilterResults();        // Holds the results of a filtering operation in values
		List<RegionParser> FilteredArrList = new ArrayList<RegionParser>();

		// The first call saves the full list; later calls always filter from it, never from a
		// previous result.
		if (owner.allItems == null) {
			owner.allItems = owner.items; // saves the original data in allItems
		}

		/********
		 *
		 *  If constraint(CharSequence that is received) is null or empty returns the allItems(Original) values
		 *  else does the Filtering and returns FilteredArrList(Filtered)
		 *
		 ********/
		if (constraint == null || constraint.length() == 0) {

			// set the Original result to return
			results.count = owner.allItems.size();
			results.values = owner.allItems;
		}
		else {
			// Both sides are lowercased, so for example "Bei" matches "beijing".
			constraint = constraint.toString().toLowerCase();
			for (int i = 0; i < owner.allItems.size(); i++) {
				// A region with a null name would throw on the comparison below.
				String city = owner.allItems.get(i).getName();
				if (city.toLowerCase().contains(constraint.toString())) {
					FilteredArrList.add(owner.allItems.get(i));
				}
			}
			// set the Filtered result to return
			results.count = FilteredArrList.size();
			results.values = FilteredArrList;
		}
		return results;
	}                    

	@Override
	public CharSequence convertResultToString(Object resultValue){
		// Selecting a suggestion puts the region name into the text field.
		return ((RegionParser) resultValue).getName();
	}


}
