/*
 * Holds a minimum and a maximum price as two ints, with a readable toString.
 */
package com.velralio.entity.hotel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class HotelPricePair implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	public int min;
	public int max;

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8612, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Prints both bounds, so min 100 and max 300 give "HotelPricePair [min=100, max=300]".
		return "HotelPricePair [min=" + min + ", max=" + max + "]";
	}
}
