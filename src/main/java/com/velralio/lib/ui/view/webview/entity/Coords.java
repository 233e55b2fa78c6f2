/*
 * A bean with one unvalidated getter and setter per field; it is Serializable with a fixed
 * serialVersionUID, so a fix can be written out whole.
 */
package com.velralio.lib.ui.view.webview.entity;

import java.io.Serializable;

/**
 * 定位坐标：精度（米）、纬度、经度，随 LocationData 以 JSON 交给网页。
 */
public class Coords implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Accuracy is a float while the two coordinates are doubles.
	 */
	private float accuracy;
	private double latitude;
	private double longitude;

	public float getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
