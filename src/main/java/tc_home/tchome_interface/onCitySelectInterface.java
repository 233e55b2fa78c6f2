package tc_home.tchome_interface;

/**
 * <p>城市选择的接口</p>
 */
public interface onCitySelectInterface {

    /**
     * 取得选择后的cityName
     */
    public void onCitySelected(String cityCode, String cityName);

}
