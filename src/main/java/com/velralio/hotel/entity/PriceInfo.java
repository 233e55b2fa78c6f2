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

    private double subPriceDouble;
    private double priceDouble;

    public double getSubPriceDouble() {
        return subPriceDouble;
    }

    public double getPriceDouble() {
        return priceDouble;
    }

    private double exchangeRate;
    public double FirstDayPrice;
    public double TotalPrice;
    public double TotalPriceRmb;
    public double AveragePriceSubTotal;
    private double originalPriceRmb;
    public double FirstDayPriceRmb;
    private String currency;
    private double averagePrice;
    private double originalPrice;
    private double longCuiOriginalPrice;
    private double averagePriceRmb;
    private double longCuiOriginalPriceRmb;
    private String minPriceCutdownDes;

    public double getExchangeRate() {
        return exchangeRate;
    }

    public double getOriginalPriceRmb() {
        return originalPriceRmb;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getLongCuiOriginalPrice() {
        return longCuiOriginalPrice;
    }

    public double getAveragePriceRmb() {
        return averagePriceRmb;
    }

    public double getLongCuiOriginalPriceRmb() {
        return longCuiOriginalPriceRmb;
    }

    public String getMinPriceCutdownDes() {
        return minPriceCutdownDes;
    }
}
