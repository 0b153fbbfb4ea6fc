/*
 * Reports a tapped item as an Object, which the implementer must cast, together with its position.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * recyclerview item监听接口,这里传一个对象过去
 */
public interface RecyOnItemObjClickInterface {

	public void onItemClick(Object bean, int pos);
	
}
