/*
 * Maps a page position to one of three collection fragments, creating it lazily and caching it in
 * a static map; the method is static, so it needs no factory instance and no Context.
 */
package com.sellerex.onecardpassable.fragment.my;

import com.sellerex.onecardpassable.base.BaseFragment;

import java.util.HashMap;

/**
 * 我的收藏Fragment工厂
 */
public class MyCollectionFragmentFactory {

	private static HashMap<Integer, BaseFragment> hashMap = new HashMap<Integer, BaseFragment>();

	public static BaseFragment createFragment(int position) {

		BaseFragment basefragment = hashMap.get(position);
		if(basefragment == null){

			switch (position) {
			case 0:
				basefragment = new MyCollectionFragment1();
				break;
			case 1:
				basefragment = new MyCollectionFragment2();
				break;
			case 2:
				basefragment = new MyCollectionFragment3();
				break;
			// Any other position gives null.
			default:
				break;
			}

			hashMap.put(position, basefragment);
		}

		return basefragment;
	}

}
