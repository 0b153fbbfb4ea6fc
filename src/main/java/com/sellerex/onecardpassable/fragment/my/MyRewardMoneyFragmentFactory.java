/*
 * Supplies the MyRewardMoneyFragment pages by position, creating each one on first request and
 * caching it in a static map shared by all instances, so a new factory returns fragments made
 * earlier.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.content.Context;

import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;

import java.util.HashMap;

/**
 * MyRewardMoneyFragment工厂
 */
public class MyRewardMoneyFragmentFactory extends BaseFragmentFactory {

	private static HashMap<Integer, BaseFragment> hashMap = new HashMap<Integer, BaseFragment>();
	
	public MyRewardMoneyFragmentFactory(Context context) {
		super(context);
	}

	@Override
	public BaseFragment createFragment(int position) {

		BaseFragment basefragment = hashMap.get(position);
		if(basefragment == null){

			switch (position) {
			// Positions 0 to 2 each get a separate MyRewardMoneyFragment with no arguments; any
			// other position yields a cached null.
			case 0:
				basefragment = new MyRewardMoneyFragment();
				break;
			case 1:
				basefragment = new MyRewardMoneyFragment();
				break;
			case 2:
				basefragment = new MyRewardMoneyFragment();
				break;
			default:
				break;
			}

			hashMap.put(position, basefragment);
		}

		return basefragment;
	}

}
