package tc_home.tchome_bean;

import java.io.Serializable;

/**
 * Response of the city lookup by name or coordinates: the city id found.
 */
public class NameOrLngResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
