/*
 * Supplies the MyWageMoneyFragment pages by position, creating each one on first request and
 * caching it in a static map shared by all instances, so a new factory returns fragments made
 * earlier.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.content.Context;

import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;

import java.util.HashMap;

/**
 * MyWageMoneyFragment工厂
 */
public class MyWageMoneyFragmentFactory extends BaseFragmentFactory {

	private static HashMap<Integer, BaseFragment> hashMap = new HashMap<Integer, BaseFragment>();

	public MyWageMoneyFragmentFactory(Context context) {
		super(context);
	}

	@Override
	public BaseFragment createFragment(int position) {

		BaseFragment basefragment = hashMap.get(position);
		if(basefragment == null){

			switch (position) {
			// Unlike the other factories here, four positions, 0 to 3, are handled; each gets a
			// separate MyWageMoneyFragment, and any other position yields a cached null.
			case 0:
				basefragment = new MyWageMoneyFragment();
				break;
			case 1:
				basefragment = new MyWageMoneyFragment();
				break;
			case 2:
				basefragment = new MyWageMoneyFragment();
				break;
			case 3:
				basefragment = new MyWageMoneyFragment();
				break;
			default:
				break;
			}

			hashMap.put(position, basefragment);
		}

		return basefragment;
	}

}
