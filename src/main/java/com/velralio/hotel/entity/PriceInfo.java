package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int guestType;
    private double totalPriceRmb;
    private double averagePriceSubTotal;
    private String avergeSaleCost;

    public int getGuestType() {
        return guestType;
    }

    public double getTotalPriceRmb() {
        return totalPriceRmb;
    }

    public double getAveragePriceSubTotal() {
        return averagePriceSubTotal;
    }

    public String getAvergeSaleCost() {
        return avergeSaleCost;
    }

    private boolean blackListPriceCutdown;

    public boolean isBlackListPriceCutdown() {
        return blackListPriceCutdown;
    }
}
