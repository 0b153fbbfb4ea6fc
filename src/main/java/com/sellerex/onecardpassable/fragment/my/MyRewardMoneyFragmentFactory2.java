/*
 * Creates the reward pages for one card by position, passing the card id given at construction to
 * each new MyRewardMoneyFragment2. The cache belongs to the instance, so a factory built for
 * another card starts empty and makes its own fragments.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.content.Context;

import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;

import java.util.HashMap;

/**
 * MyRewardMoneyFragment2工厂,按卡片id创建
 */
public class MyRewardMoneyFragmentFactory2 extends BaseFragmentFactory {

	/**
	 * One cache per factory, so each screen's fragments list the card it was opened for.
	 */
	private HashMap<Integer, BaseFragment> hashMap = new HashMap<Integer, BaseFragment>();
	/**
	 * Card id handed to every fragment this factory creates; it is only set in the constructor.
	 */
	int cardId;
	public MyRewardMoneyFragmentFactory2(Context context, int cardId) {
		super(context);
		this.cardId = cardId;
	}
	
	@Override
	public BaseFragment createFragment(int position) {

		BaseFragment basefragment = hashMap.get(position);
		if(basefragment == null){

			switch (position) {
			case 0:
				basefragment = new MyRewardMoneyFragment2(cardId);
				break;
			case 1:
				basefragment = new MyRewardMoneyFragment2(cardId);
				break;
			case 2:
				basefragment = new MyRewardMoneyFragment2(cardId);
				break;
			// Positions other than 0 to 2 give null, which is cached.
			default:
				break;
			}

			hashMap.put(position, basefragment);
		}

		return basefragment;
	}

}
