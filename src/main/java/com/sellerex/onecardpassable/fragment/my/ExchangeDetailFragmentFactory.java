/*
 * Supplies the exchange detail pages by position, creating each one on first request and caching
 * it in a static map shared by all instances, so a new factory returns fragments made earlier.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.content.Context;

import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;

import java.util.HashMap;

/**
 * 兑换详情Fragment工厂
 */
public class ExchangeDetailFragmentFactory extends BaseFragmentFactory {

	private static HashMap<Integer, BaseFragment> hashMap = new HashMap<Integer, BaseFragment>();
	
	public ExchangeDetailFragmentFactory(Context context) {
		super(context);
	}

	@Override
	public BaseFragment createFragment(int position) {

		BaseFragment basefragment = hashMap.get(position);
		if(basefragment == null){

			switch (position) {
			// Positions 0 to 2 each get their own ExchangeDetailFragment, built with no arguments,
			// so the pages differ only as separate instances.
			case 0:
				basefragment = new ExchangeDetailFragment();
				break;
			case 1:
				basefragment = new ExchangeDetailFragment();
				break;
			case 2:
				basefragment = new ExchangeDetailFragment();
				break;
			default:
				break;
			}

			hashMap.put(position, basefragment);
		}

		return basefragment;
	}

}
