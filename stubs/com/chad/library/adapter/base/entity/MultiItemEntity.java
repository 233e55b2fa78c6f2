// Stand-in for the recycler adapter helper library (com.chad.library): a row that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
