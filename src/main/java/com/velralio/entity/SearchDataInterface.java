package com.velralio.entity;

import com.velralio.infrastructure.entity.Group;

/**
 * 搜索联想、城市列表中的一项：名称、拼音和编号，可带下级项
 */
public interface SearchDataInterface {

    String getName();

    default Group<? extends SearchDataInterface> getChildDataInfos() {
        return null;
    }

    default String getFullLetter() {
        return null;
    }

    default void setFullLetter(String fullLetter) {
    }

    default String getSimpleLetter() {
        return null;
    }

    default void setSimpleLetter(String simpleLetter) {
    }

    default String getId() {
        return null;
    }

    default void setId(String id) {
    }
}
