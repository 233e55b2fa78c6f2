package com.velralio.hotel.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 酒店重要信息实体。
 */
public class ImportantInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * changing members makes older serialized copies fail to load.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There are no JSON annotations, so keys come from the getter names. For example,
     * getPolicyExtracharges maps to policyExtracharges, so renaming a getter renames its key.
     */
    private String policyPrepay; // 预订与担保
    private String policyHotelPets; // 宠物
    private String policyChildren; // 儿童/加床
    private String policyCancellation; // 取消政策
    private String policyInternet; // 因特网
    private String otherInformation; // 其他介绍
    private String policyParking;// 停车
    private String policyExtracharges; // 额外收费
    /**
     * This is kept separate from otherInformation.
     */
    private String elongPolicy;// 艺龙政策说明
    /**
     * @return the policyExtracharges
     */
    public String getPolicyExtracharges() {
    	
        // All getters return the stored text unchanged, including null when the field was never
        // set.
        return policyExtracharges;
    }

    /**
     * @param policyExtracharges
     * the policyExtracharges to set
     */
    public void setPolicyExtracharges(String policyExtracharges) {
    	
        this.policyExtracharges = policyExtracharges;
    }

    /**
     * @return the policyParking
     */
    public String getPolicyParking() {
    	
        return policyParking;
    }

    /**
     * @param policyParking
     * the policyParking to set
     */
    public void setPolicyParking(String policyParking) {
    	
        this.policyParking = policyParking;
    }

    /**
     * @return the otherInformation
     */
    public String getOtherInformation() {
    	
        return otherInformation;
    }

    /**
     * @param otherInformation
     * the otherInformation to set
     */
    public void setOtherInformation(String otherInformation) {
    	
        this.otherInformation = otherInformation;
    }

    /**
     * @return the policyInternet
     */
    public String getPolicyInternet() {
    	
        return policyInternet;
    }

    /**
     * @param policyInternet
     * the policyInternet to set
     */
    public void setPolicyInternet(String policyInternet) {
    	
        this.policyInternet = policyInternet;
    }

    /**
     * @return the policyCancellation
     */
    public String getPolicyCancellation() {
    	
        return policyCancellation;
    }

    /**
     * @param policyCancellation
     * the policyCancellation to set
     */
    public void setPolicyCancellation(String policyCancellation) {
    	
        this.policyCancellation = policyCancellation;
    }

    /**
     * @return the policyChildren
     */
    public String getPolicyChildren() {
    	
        return policyChildren;
    }

    /**
     * @param policyChildren
     * the policyChildren to set
     */
    public void setPolicyChildren(String policyChildren) {
    	
        this.policyChildren = policyChildren;
    }

    /**
     * @return the policyHotelPets
     */
    public String getPolicyHotelPets() {
    	
        return policyHotelPets;
    }

    /**
     * @param policyHotelPets
     * the policyHotelPets to set
     */
    public void setPolicyHotelPets(String policyHotelPets) {
    	
        this.policyHotelPets = policyHotelPets;
    }

    /**
     * @return the policyPrepay
     */
    public String getPolicyPrepay() {
    	
        return policyPrepay;
    }

    /**
     * @param policyPrepay
     * the policyPrepay to set
     */
    public void setPolicyPrepay(String policyPrepay) {
    	
        this.policyPrepay = policyPrepay;
    }

	public String getElongPolicy() {
		return elongPolicy;
	}

	public void setElongPolicy(String elongPolicy) {
		this.elongPolicy = elongPolicy;
	}
    
}
