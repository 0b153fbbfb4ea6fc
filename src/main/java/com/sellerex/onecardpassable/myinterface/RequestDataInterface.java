/*
 * Two no-argument hooks that mark the start and the end of a loading phase.
 */
package com.sellerex.onecardpassable.myinterface;

public interface RequestDataInterface {

	public void startLoading();
	public void endLoading();
}
