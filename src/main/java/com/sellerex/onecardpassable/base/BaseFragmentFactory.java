/*
 * Abstract factory whose subclasses return a BaseFragment for an integer index, keeping the
 * context given at construction.
 */
package com.sellerex.onecardpassable.base;

import android.content.Context;

/**
 * Fragment生成器的父类
 *
 */
public abstract class BaseFragmentFactory {

	private Context mContext;

	public BaseFragmentFactory(Context context) {
		super();
		mContext = context;
	}

	public abstract BaseFragment createFragment(int index);
}
