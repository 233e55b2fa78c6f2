/*
 * Serializable pair of public strings, an icon and a name, with no logic.
 */
package com.velralio.myelong.entity;

import java.io.Serializable;

public class UserRights implements Serializable {

    public String icon;
    public String name;

}
