/*
 * Holds one saved invoice delivery address: record id, address text, postcode, contact name and
 * phone, province, city, area code and two default flags. The accessors carry fastjson names,
 * mostly capitalized keys such as Id, AddressContent and PhoneNo, with province and city in lower
 * case, so Java property names differ from the JSON keys. addressArea, area and addressDoorNum are
 * public fields with no accessors.
 */
package com.velralio.myelong.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MyElongInvoiceAddressEntity implements Serializable {
	/**
	 * 支持热更新改动
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private long id;
	private String addressContent;
	private boolean defAddress;
	private String postCode;
	private String name;
	private String phoneNumber;
	private boolean isDefault;
	public String addressArea;//地址的具体区域  自己拼接的
	public String area;//地址所在区域  自己拼接的
	public String addressDoorNum;//地址的门牌号
	/**
	 * 省
	 */
	private String province;
	/**
	 * 市/区
	 */
	private String city;

	/**
	 * 区域
	 */
	private String areaCode = "";

	@JSONField(name = "Id")
	public long getId() {
		return id;
	}

	/**
	 * The same name is set on both the getter and the setter, so reading and writing use the key
	 * Id. Changing only one of them would split the input and output keys, and this holds for
	 * every annotated pair here.
	 */
	@JSONField(name = "Id")
	public void setId(long id) {
		this.id = id;
	}

	@JSONField(name = "AddressContent")
	public String getAddressContent() {
		return addressContent;
	}

	@JSONField(name = "AddressContent")
	public void setAddressContent(String addressContent) {
		this.addressContent = addressContent;
	}

	/**
	 * DefAddress and IsDefault are separate keys held in separate fields, and setting one never
	 * changes the other.
	 */
	@JSONField(name = "DefAddress")
	public boolean isDefAddress() {
		return defAddress;
	}

	@JSONField(name = "DefAddress")
	public void setDefAddress(boolean defAddress) {
		this.defAddress = defAddress;
	}

	@JSONField(name = "PostCode")
	public String getPostCode() {
		return postCode;
	}

	@JSONField(name = "PostCode")
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	@JSONField(name = "Name")
	public String getName() {
		return name;
	}

	@JSONField(name = "Name")
	public void setName(String name) {
		this.name = name;
	}

	@JSONField(name = "PhoneNo")
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@JSONField(name = "PhoneNo")
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@JSONField(name = "IsDefault")
	public boolean isDefault() {
		return isDefault;
	}

	@JSONField(name = "IsDefault")
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	@JSONField(name = "province")
	public String getProvince() {
		return province;
	}

	@JSONField(name = "province")
	public void setProvince(String province) {
		this.province = province;
	}

	@JSONField(name = "city")
	public String getCity() {
		return city;
	}

	@JSONField(name = "city")
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Returns "" until set, because areaCode starts empty, whereas province and city start null.
	 */
	@JSONField(name = "AreaCode")
	public String getAreaCode() {
		return areaCode;
	}

	@JSONField(name = "AreaCode")
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Has no JSONField name, so its key follows bean naming from isChecked/setChecked, which gives
	 * checked.
	 */
	private boolean isChecked;

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
