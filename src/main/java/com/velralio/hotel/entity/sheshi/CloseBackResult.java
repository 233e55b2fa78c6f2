/*
 * Serializable holder for one string, scrollToProduct, with a getter and a setter.
 */
package com.velralio.hotel.entity.sheshi;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CloseBackResult implements Serializable {
	/**
	 * Belongs to the patching library; no method in this class reads it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty string, so the getter returns null only after setScrollToProduct(null).
	 */
	private String scrollToProduct = "";

	public String getScrollToProduct() {
		return scrollToProduct;
	}

	public void setScrollToProduct(String scrollToProduct) {
		this.scrollToProduct = scrollToProduct;
	}
}
