/*
 * One selectable card on the guarantee booking page, held as private string fields with get/set
 * pairs: id, display name, icon URL, card number and holder.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 担保预订可选的银行卡（历史卡或支持的卡类型）。creditCardNo 为加密后的卡号，新卡为空。
 */
public class BookingCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id is a String here, while the v1 and v2 history card types use numeric ids.
     */
    private String id;
    private String name;
    private String imgUrl;
    private String creditCardNo;
    private String cardHolder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }
}
