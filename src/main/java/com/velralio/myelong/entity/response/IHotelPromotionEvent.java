/*
 * One promotion event on a hotel: a numeric id and type, plus a free-form extend string.
 */
package com.velralio.myelong.entity.response;

import java.io.Serializable;

public class IHotelPromotionEvent implements Serializable{

	public int id;
	public int type;
	public String extend;

}
