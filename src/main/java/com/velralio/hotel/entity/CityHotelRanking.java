package com.velralio.hotel.entity;

import java.io.Serializable;

public class CityHotelRanking implements Serializable {
    private static final long serialVersionUID = 1L;

    private String hotelRankingType;
    private String hotelRankingId;
    private String hotelRankingName;
    private String rankingLevel;
    private String rankingLevelId;

    public String getHotelRankingType() {
        return hotelRankingType;
    }

    public String getHotelRankingId() {
        return hotelRankingId;
    }

    public String getHotelRankingName() {
        return hotelRankingName;
    }

    public String getRankingLevel() {
        return rankingLevel;
    }

    public String getRankingLevelId() {
        return rankingLevelId;
    }
}
