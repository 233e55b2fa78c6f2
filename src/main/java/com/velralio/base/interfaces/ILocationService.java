/*
 * Library service contract exposing address, city, city code, located flag, coordinates and
 * accuracy.
 */
package com.velralio.base.interfaces;

public interface ILocationService extends ILibService {
    String getAddress();
    String getCity();
    String getCityCode();

    boolean isLocated();
    double getLatitude();
    double getLongitude();
    float getAccuracy();
}
