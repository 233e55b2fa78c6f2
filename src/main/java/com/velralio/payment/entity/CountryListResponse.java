/*
 * Country list response: an update flag, a data version string and a list of CountryCell entries,
 * each with get/set accessors.
 */
package com.velralio.payment.entity;

import com.velralio.payment.riskcontrol.countryinfo.CountryCell;

import java.io.Serializable;
import java.util.List;

/**
 * 国家/地区列表；needUpdata 为 true 时替换本地缓存。
 */
public class CountryListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean needUpdata;
    /**
     * A version string that this class stores and returns unchanged.
     */
    private String dataVersion;
    private List<CountryCell> countryList;

    /**
     * Named isNeedUpdata after the field's spelling. It returns false until set.
     */
    public boolean isNeedUpdata() {
        return needUpdata;
    }

    public void setNeedUpdata(boolean needUpdata) {
        this.needUpdata = needUpdata;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public List<CountryCell> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryCell> countryList) {
        this.countryList = countryList;
    }
}
