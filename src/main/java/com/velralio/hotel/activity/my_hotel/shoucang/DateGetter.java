package com.velralio.hotel.activity.my_hotel.shoucang;

import java.util.Date;

/**
 * The type Date getter.
 * 
 */
public class DateGetter {

	/**
	 * Both start at -1. The offset applies only once serverTimeStamp is positive; until then
	 * getTimeOffset returns 0.
	 */
	private long serverTimeOffset = -1;
	private long serverTimeStamp = -1;

	/**
	 * Gets instance.
	 * 
	 * @return the instance
	 */
	public static DateGetter getInstance() {
		return Singleton.instance;
	}

	private DateGetter() {
	}

	/**
	 * The type Singleton.
	 * 
	 */
	public static class Singleton {
		/**
		 * The constant instance.
		 */
		private static final DateGetter instance = new DateGetter();

		private Singleton() {
		}
	}

	/**
	 * Gets time offset.
	 * 
	 * @return the time offset
	 */
	public long getTimeOffset() {
		return hasServerTime() ? serverTimeOffset : 0;
	}

	/**
	 * Gets current date.
	 * 
	 * @return the current date
	 */
	public Date getCurrentDate() {
		return getDate(System.currentTimeMillis());
	}

	/**
	 * Gets date.
	 * 
	 * @param milli
	 *            the milli
	 * @return the date
	 */
	public Date getDate(long milli) {
		// With milli 1,000,000 and an offset of 5,000, the result is 1,005,000.
		return new Date(milli + getTimeOffset());
	}

	/**
	 * 是否已有服务器时间
	 */
	private boolean hasServerTime() {

		return serverTimeStamp > 0;
	}

}
