package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceRangeInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DestData> destData;
    private ArrayList<PriceRangeData> priceRange;

    public List<DestData> getDestData() {
        return destData;
    }

    public void setDestData(List<DestData> destData) {
        this.destData = destData;
    }

    public ArrayList<PriceRangeData> getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(ArrayList<PriceRangeData> priceRange) {
        this.priceRange = priceRange;
    }
}
