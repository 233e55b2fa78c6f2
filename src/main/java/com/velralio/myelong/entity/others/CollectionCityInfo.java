/*
 * Serializable record of a city's name, id and country as public strings, with no logic.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;

public class CollectionCityInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cityName;
    public String cityId;
    public String country;

}
