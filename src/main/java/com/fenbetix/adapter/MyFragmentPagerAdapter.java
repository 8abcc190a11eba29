/*
 * Backs a view pager with a list of fragments and a parallel list of tab titles. The page count
 * comes from the fragment list, so titles needs at least as many entries.
 */
package com.fenbetix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{

	ArrayList<Fragment> fragments;
	ArrayList<String> titles;
	
	public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments,ArrayList<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Throws IndexOutOfBoundsException if titles is shorter than fragments.
		return titles.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
