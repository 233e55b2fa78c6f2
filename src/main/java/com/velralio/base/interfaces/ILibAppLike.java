/*
 * Single init hook; ServiceCenter creates implementations by reflection and calls init on each.
 */
package com.velralio.base.interfaces;

public interface ILibAppLike {
    void init();
}
