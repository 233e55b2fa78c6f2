package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int guestType;
    private double totalPriceRmb;
    private double averagePriceSubTotal;
    private Double avergeSaleCost;

    public int getGuestType() {
        return guestType;
    }

    public double getTotalPriceRmb() {
        return totalPriceRmb;
    }

    public double getAveragePriceSubTotal() {
        return averagePriceSubTotal;
    }

    public Double getAvergeSaleCost() {
        return avergeSaleCost;
    }

    private boolean blackListPriceCutdown;

    public boolean isBlackListPriceCutdown() {
        return blackListPriceCutdown;
    }

    private boolean subPriceDouble;
    private double priceDouble;

    public boolean getSubPriceDouble() {
        return subPriceDouble;
    }

    public double getPriceDouble() {
        return priceDouble;
    }
}
