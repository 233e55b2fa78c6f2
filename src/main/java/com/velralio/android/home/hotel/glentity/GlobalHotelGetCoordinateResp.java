/*
 * Serializable holder for a region name and numeric region id, with public fields and no logic.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;

public class GlobalHotelGetCoordinateResp implements Serializable {
    public String regionName;
    public int regionId;
}
