/*
 * Serializable holder for one command's parameters: the download address, a data version, the
 * command file's md5 and a free-form extra string, each reached through plain getters and setters.
 */
package com.velralio.cloud.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ActionParam implements Serializable{

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 指令信息(下载地址)
	 */
	private String commandInfo;

	/**
	 * 数据版本
	 */
	private int dataVersion;

	/**
	 * Opaque extra parameters. SkinManager stores this string as the skin countdown end time after
	 * a successful download.
	 */
	private String extendParams;

	/**
	 * 指令文件的 md5 值
	 */
	private String md5;

	public String getCommandInfo() {
		return commandInfo;
	}

	public void setCommandInfo(String commandInfo) {
		this.commandInfo = commandInfo;
	}

	public int getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(int dataVersion) {
		this.dataVersion = dataVersion;
	}

	public String getExtendParams() {
		return extendParams;
	}

	public void setExtendParams(String extendParams) {
		this.extendParams = extendParams;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

}
