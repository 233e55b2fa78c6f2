package tc_home.tchome_bean;

import java.io.Serializable;

/**
 * A serializable latitude/longitude pair; toString gives, for example, "HotelGeoInfo [lat=31.2,
 * lng=121.4]".
 */
public class HotelGeoInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public double lat;
	public double lng;
	
	@Override
	public String toString() {
		return "HotelGeoInfo [lat=" + lat + ", lng=" + lng + "]";
	}

}
