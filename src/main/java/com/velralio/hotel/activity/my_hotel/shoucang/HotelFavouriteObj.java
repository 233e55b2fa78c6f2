/*
 * Serializable record for one favourited hotel: ids, display text, price strings, image and
 * redirect URLs, creation time, and two lists of labels.
 */
package com.velralio.hotel.activity.my_hotel.shoucang;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @FileName: com.velralio.hotel.activity.my_hotel.shoucang.HotelFavouriteObj.java
 */
public class HotelFavouriteObj implements Serializable {
	public String favouriteId;

	public String title;

	public String projectTag;

	public String price;

	public String priceNewText;

	public String imageUrl;

	public String redirectUrl;

	public String resourceId;

	/**
	 * labels and upLabels use separate nested classes of the same shape, and each stays null until
	 * assigned.
	 */
	public ArrayList<LabelObj> labels;

	public String createTime;

	public ArrayList<UpLabels> upLabels;

	/**
	 * The nested label types also implement Serializable so that the outer object's lists can be
	 * serialized with it.
	 */
	public static class UpLabels implements Serializable {
		public String color;
		public String iconUrl;
		public String name;
	}

	public static class LabelObj implements Serializable {
		public String color;

		public String iconUrl;

		public String name;
	}

}
