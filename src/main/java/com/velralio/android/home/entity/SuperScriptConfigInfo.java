/*
 * Serializable bean for a custom-tour corner badge: the badge text and the bus line type, held
 * with plain getters and setters and no logic.
 */
package com.velralio.android.home.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/*
 * 定制游 - 顶部标记
 * 
 */
public class SuperScriptConfigInfo implements Serializable {

	private int busLineType;// 定制游类型 1:即时生效2:预约生效
	// 2:即时生效,下单后直接分配预约计划
	private String superScript;// 顶标内容

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public int getBusLineType() {
		return busLineType;
	}

	public void setBusLineType(int busLineType) {
		this.busLineType = busLineType;
	}

	public String getSuperScript() {
		return superScript;
	}

	public void setSuperScript(String superScript) {
		this.superScript = superScript;
	}


}
