/*
 * Row callbacks for a list whose rows have a button: one for the button, one for the row, both by
 * position.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * 分卡recyclerview item监听接口
 */
public interface RecyFenKaListInterface {

	public void onButtonClick(int pos);
	public void onItemClick(int pos);
	
}
