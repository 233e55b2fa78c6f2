package com.velralio.myelong.entity.others;

import java.io.Serializable;

/**
 * A banner of the mileage mall: its picture and the page it opens.
 */
public class ClientAdvInfo implements Serializable {
    public String pictureUrl;

    public String jumpUrl;
}
