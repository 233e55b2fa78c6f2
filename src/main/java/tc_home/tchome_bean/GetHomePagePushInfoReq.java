/*
 * Request body for fetching home-page push information. It is carried through the RequestOption
 * base and holds a card number, a customer attribute, a search city and a list of cached push
 * entries. The setters store references as given, so the list stays shared with the caller.
 */
package tc_home.tchome_bean;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 获取PUSH信息请求
 */
public class GetHomePagePushInfoReq extends RequestOption {

	/**
	 * A primitive long, so it is 0 if never set.
	 */
	private long cardNo;

	private String customerAttribute;

	private String searchCity;

	private List<HomePagePushCacheInfo> cacheInfos;

	public long getCardNo() {
		return cardNo;
	}

	public void setCardNo(long cardNo) {
		this.cardNo = cardNo;
	}

	public String getCustomerAttribute() {
		return customerAttribute;
	}

	public void setCustomerAttribute(String customerAttribute) {
		this.customerAttribute = customerAttribute;
	}

	public String getSearchCity() {
		return searchCity;
	}

	public void setSearchCity(String searchCity) {
		this.searchCity = searchCity;
	}

	public List<HomePagePushCacheInfo> getCacheInfos() {
		return cacheInfos;
	}

	public void setCacheInfos(List<HomePagePushCacheInfo> cacheInfos) {
		this.cacheInfos = cacheInfos;
	}

}
