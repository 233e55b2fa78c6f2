package com.velralio.hotel.interfaces;

/**
 * 价格星级
 */
public interface IChangePriceStar {
	/**  价格星级变化接口方法  */
	void onPriceStarChanged(int minPrice, int maxPrice,boolean[] starArray);
}
