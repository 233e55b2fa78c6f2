package com.velralio.hotel.activity.my_hotel;

import java.io.Serializable;

/**
 * 国际接口城市映射res
 *
 */
public class GetCityMappingResBody implements Serializable {
    //通普接口id
    public String tcInterHotelid;
    //通普接口扩展code
    public String hotelExtend;
}
