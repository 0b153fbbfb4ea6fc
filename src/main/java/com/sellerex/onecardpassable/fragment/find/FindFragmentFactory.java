/*
 * Builds the find screen's fragments by position on first request and keeps them in a static map,
 * so later calls and every instance of this factory share the same objects.
 */
package com.sellerex.onecardpassable.fragment.find;

import android.content.Context;

import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;

import java.util.HashMap;

/**
 * 发现页Fragment工厂
 */
public class FindFragmentFactory extends BaseFragmentFactory {

	private static HashMap<Integer, BaseFragment> hashMap = new HashMap<Integer, BaseFragment>();
	
	public FindFragmentFactory(Context context) {
		super(context);
	}

	@Override
	public BaseFragment createFragment(int position) {

		BaseFragment basefragment = hashMap.get(position);
		if(basefragment == null){

			switch (position) {
			case 0:
				basefragment = new NearStoreFragment();
				break;
			case 1:
				basefragment = new NewsFragment();
				break;
			// Positions other than 0 and 1 yield null, which is cached and returned.
			default:
				break;
			}

			hashMap.put(position, basefragment);
		}

		return basefragment;
	}
}
