/*
 * Mutable holder of four public string fields describing one item, with no behaviour.
 */
package com.velralio.hotel.activity.my_hotel;

/**
 * @FileName: com.velralio.hotel.activity.my_hotel.TrackDeleteObject.java
 */
public class TrackDeleteObject {
	public String itemName;
	public String itemType;
	public String itemUrl;
	public String itemId;
}
