/*
 * Public-field record of one saved postal address with contact phone, a default flag and a
 * selection flag.
 */
package com.velralio.myelong.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetAddressV2 implements Serializable {

    public long addressId;
    public String province;
    public String city;
    public String addressContent;
    public String country;
    public String name;
    public boolean isDefault;
    public String area;
    public String addressNumber;
    public String postCode;
    public String areaCode;
    public String phoneNo;
    private static final long serialVersionUID = 1L;

    /**
     * Marked serialize=false, so fastjson leaves it out of JSON output, while Java serialization
     * still keeps it.
     */
    @JSONField(serialize = false)
    public boolean isChecked;
}
