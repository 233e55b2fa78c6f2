package com.velralio.myelong.interfaces;

import com.velralio.myelong.entity.others.CollectionCityInfo;
import com.velralio.myelong.entity.others.CollectionClassifyInfo;

/**
 * Choices made in the collection list's city and type windows.
 */
public interface CollectionSelectListener {
    void onCitySelected(CollectionCityInfo city);

    void onClassifySelected(CollectionClassifyInfo classify);

    void onSelectDismissed();
}
