/*
 * City identified for equality by its name only. The ID and destination fields are not compared.
 */
package com.velralio.android.minsu.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 城市数据
 */
public class City implements Serializable {
    public String ItemId = "";
    public String Name = "";
    public int DestinationType;//翻译的目的地的type
    public String DestinationId;//翻译的目的地的ID
    public String DestinationName;//翻译的目的地的名称

    public City() {
    }

    public City(String itemId, String name) {
        ItemId = itemId;
        Name = name;
    }

    /**
     * Equal when both names are non-empty and one contains the other, so "Lyon" equals "Lyon 2".
     * Any City with an empty name equals no City at all, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof City) {
            City city = (City) o;
            String cityName = city.Name;
            if (!TextUtils.isEmpty(this.Name) && !TextUtils.isEmpty(
                    cityName) && (cityName.contains(this.Name)
                    || this.Name.contains(cityName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Constant, because name containment links names that share no other trait, so equal
     * cities must all hash alike.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * True when either the name or the ID is empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(Name) || TextUtils.isEmpty(ItemId);
    }
}
