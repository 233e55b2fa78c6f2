/*
 * Serializable wrapper around a list of DomainIPs. The setter is named setDomainIPs but the getter
 * is getIPLists, so the two do not form one bean property.
 */
package com.velralio.cloud.entity;

import com.velralio.framework.net.dns.entity.DomainIPs;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ElongDomainIPList implements Serializable{

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 1L;
	/**
	 * IPList列表
	 */
	private List<DomainIPs> iPLists;
	
	public List<DomainIPs> getIPLists() {
		return iPLists;
	}
	public void setDomainIPs(List<DomainIPs> iPLists) {
		this.iPLists = iPLists;
	}

}
