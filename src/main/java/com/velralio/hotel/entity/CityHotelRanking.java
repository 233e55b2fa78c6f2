package com.velralio.hotel.entity;

import java.io.Serializable;

public class CityHotelRanking implements Serializable {
    private static final long serialVersionUID = 1L;

    private String hotelRankingType;
    private int hotelRankingId;
    private String hotelRankingName;
    private Integer rankingLevel;
    private Integer rankingLevelId;

    public String getHotelRankingType() {
        return hotelRankingType;
    }

    public int getHotelRankingId() {
        return hotelRankingId;
    }

    public String getHotelRankingName() {
        return hotelRankingName;
    }

    public Integer getRankingLevel() {
        return rankingLevel;
    }

    public Integer getRankingLevelId() {
        return rankingLevelId;
    }
}
