/*
 * Creates one fragment per tab index on first use and caches it in a static map. Later calls with
 * the same index return that same instance for the life of the process.
 */
package com.app.watercarriage.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

public class FragmentFactory {
	private static HashMap<Integer, Fragment> savedFragment=new HashMap<Integer, Fragment>();
	
	public static  Fragment getFragment(int i){
		Fragment fragment = savedFragment.get(i);
		if(fragment==null){
			switch (i) {
				case 0:
					fragment=new SendWaterFragment();
					break;
				case 1:
					fragment=new CommodityFragment();
					break;
				case 2:
					fragment=new RequisitionFragment();
					break;
				case 3:
					fragment=new MySelfFragment();
					break;
				// Indexes outside 0 to 3 leave fragment null; that null is cached and returned.
				default:
					break;
			}
			savedFragment.put(i, fragment);
		}
		return fragment;
	}
}
