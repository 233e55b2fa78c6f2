/*
 * v1 form of a stored bank card, kept as private fields with getters and setters. changeV2Bank2V1
 * builds a new instance from a v2 BankCardHisInfoV2. It fills all twelve fields, eleven of them
 * from the v2 object and validResult from its argument.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 历史银行卡（v1 结构）。bankCardNo 为加密后的卡号。
 */
public class Bankcard implements Serializable {
    private static final long serialVersionUID = 1L;

    private long cardHistoryId;
    /** 0 未知，1 有效，2 无效 */
    private int validResult;
    private int bankCardType;
    private int cardCategoryId;
    /**
     * A numeric card field, separate from the string bankCardNo below.
     */
    private long cardNo;
    private String bankCardNo;
    private String bankCardHolder;
    private String bankCardLast4Num;
    private String bankCardValidDate;
    private int certificateType;
    private String certificateNo;
    private String mobile;

    /** 由 v2 的历史卡信息生成 v1 结构 */
    public Bankcard changeV2Bank2V1(BankCardHisInfoV2 info, int validResult) {
        Bankcard card = new Bankcard();
        card.cardHistoryId = info.cardHistoryId;
        card.validResult = validResult;
        card.bankCardType = info.cardHistoryType;
        card.cardCategoryId = info.cardCategoryId;
        card.cardNo = info.cardNo;
        // The number string is copied as it is, with no conversion or decryption here.
        card.bankCardNo = info.bankCardNo;
        card.bankCardHolder = info.bankCardHolder;
        card.bankCardLast4Num = info.bankCardLast4Num;
        card.bankCardValidDate = info.bankCardValidDate;
        card.certificateType = info.certificateType;
        card.certificateNo = info.certificateNo;
        card.mobile = info.mobile;
        return card;
    }

    public long getCardHistoryId() {
        return cardHistoryId;
    }

    public void setCardHistoryId(long cardHistoryId) {
        this.cardHistoryId = cardHistoryId;
    }

    public int getValidResult() {
        return validResult;
    }

    public void setValidResult(int validResult) {
        this.validResult = validResult;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public void setBankCardType(int bankCardType) {
        this.bankCardType = bankCardType;
    }

    public int getCardCategoryId() {
        return cardCategoryId;
    }

    public void setCardCategoryId(int cardCategoryId) {
        this.cardCategoryId = cardCategoryId;
    }

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCardHolder() {
        return bankCardHolder;
    }

    public void setBankCardHolder(String bankCardHolder) {
        this.bankCardHolder = bankCardHolder;
    }

    public String getBankCardLast4Num() {
        return bankCardLast4Num;
    }

    public void setBankCardLast4Num(String bankCardLast4Num) {
        this.bankCardLast4Num = bankCardLast4Num;
    }

    public String getBankCardValidDate() {
        return bankCardValidDate;
    }

    public void setBankCardValidDate(String bankCardValidDate) {
        this.bankCardValidDate = bankCardValidDate;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
