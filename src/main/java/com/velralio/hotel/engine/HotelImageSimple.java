package com.velralio.hotel.engine;

import java.io.Serializable;

/**
 * 详情页头图: one picture of the hotel detail header.
 */
public class HotelImageSimple implements Serializable {
    private static final long serialVersionUID = 1L;
}
