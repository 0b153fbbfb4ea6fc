/*
 * Single callback reporting the position of a tapped list item.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * recyclerview item监听接口
 */
public interface RecyOnItemClickInterface {

	public void onItemClick(int pos);
	
}
