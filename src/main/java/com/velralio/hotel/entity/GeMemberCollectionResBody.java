package com.velralio.hotel.entity;

import java.io.Serializable;

public class GeMemberCollectionResBody implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pageInfo;
    public String memberFavList;

}
