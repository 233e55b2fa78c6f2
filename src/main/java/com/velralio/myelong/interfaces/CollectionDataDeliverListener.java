package com.velralio.myelong.interfaces;

import com.velralio.myelong.entity.others.CollectionCityInfo;

import java.util.List;

/**
 * What the screen hosting the collection lists hands them: the cities to filter by.
 */
public interface CollectionDataDeliverListener {
    List<CollectionCityInfo> getCityList();
}
