/*
 * Callback with one no-argument method, onRelease, that returns nothing.
 */
package com.velralio.hotel.activity.my_hotel;

/**
 * @FileName: com.velralio.hotel.activity.my_hotel.ReleaseToRefreshListener.java
 */
public interface ReleaseToRefreshListener {
	public void onRelease();
}
