/*
 * Holds the working state of one card payment in a mutable, Serializable bean: the order id and
 * trade token, the order total, CA and points amounts, the unpaid amount with its display text, CA
 * and points switches, SMS code state, device details and bank name lists. Some fields are public
 * and are read or written directly, while the rest go through accessors. No member checks or
 * recomputes anything, so callers must keep amounts and flags in step. Only the two bank name maps
 * have logic: each is created empty on its first read.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditCardPayData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderId;

    private double totalPrice;
    /**
     * Public and without accessors, unlike totalPrice above, so it is read and written as a plain
     * field.
     */
    public double pointAmount;
    private String tradeToken;
    private String notifyUrl;

    private double caPayAmount;
    private int bizType;
    private boolean CAOpen;
    private double caProCash;
    private boolean isSaveCardHistory;
    /**
     * Device implements Serializable, so holding it here keeps this field serializable along with
     * the rest of the object.
     */
    public Device device;

    public String companyCode;

    public double caAmountFromServer;
    public double pointAmountFromServer;

    private int payViewControllerFlag;



    private double bankServiceRate;
    private double remainingAmount;//尚未支付金额
    public String stillNeddPayPriceStr;//尚未支付金额，页面显示的字符串


    /**
     * Both maps key bank names by Integer. They stay null here and are only created by their
     * getters.
     */
    private Map<Integer,String> bankNamesDebit;
    private Map<Integer,String> bankNamesCredit;

    private boolean requestMsgCodeCAOpen;//记住短信接口最后一次的CA开关状态
    private boolean hadGetMsgCode;//是否获取成功短信



    public List<BankCardTypeInfo> bankCardTypeInfos;
    public boolean pointOpen;

    public boolean isSeconedPointPay;

    public boolean isSeconedCashPay;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public int getPayViewControllerFlag() {
        return payViewControllerFlag;
    }

    public void setPayViewControllerFlag(int payViewControllerFlag) {
        this.payViewControllerFlag = payViewControllerFlag;
    }

    /**
     * Never returns null: a missing map, including one cleared with setBankNamesDebit(null), is
     * replaced by an empty HashMap. The live map is returned, so a caller's put lands in this
     * object.
     */
    public Map<Integer, String> getBankNamesDebit() {
        if (bankNamesDebit==null){
            setBankNamesDebit(new HashMap<Integer, String>());
        }
        return bankNamesDebit;
    }

    public void setBankNamesDebit(Map<Integer, String> bankNamesDebit) {
        this.bankNamesDebit = bankNamesDebit;
    }

    /**
     * Same lazy creation as the debit map, but as a separate HashMap, so credit and debit names
     * never share entries.
     */
    public Map<Integer, String> getBankNamesCredit() {
        if (bankNamesCredit==null){
            setBankNamesCredit(new HashMap<Integer,String>());
        }
        return bankNamesCredit;
    }

    public void setBankNamesCredit(Map<Integer, String> bankNamesCredit) {
        this.bankNamesCredit = bankNamesCredit;
    }

    public boolean isSaveCardHistory() {
        return isSaveCardHistory;
    }

    /**
     * Named without the is prefix, so bean tools see the property saveCardHistory for both this
     * setter and isSaveCardHistory.
     */
    public void setSaveCardHistory(boolean isSaveCardHistory) {
        this.isSaveCardHistory = isSaveCardHistory;
    }

    public double getCaPayAmount() {
        return caPayAmount;
    }

    public void setCaPayAmount(double caPayAmount) {
        this.caPayAmount = caPayAmount;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public boolean isCAOpen() {
        return CAOpen;
    }

    public void setCAOpen(boolean cAOpen) {
        CAOpen = cAOpen;
    }

    public double getCaProCash() {
        return caProCash;
    }

    public void setCaProCash(double caProCash) {
        this.caProCash = caProCash;
    }

    public double getBankServiceRate() {
        return bankServiceRate;
    }

    public void setBankServiceRate(double bankServiceRate) {
        this.bankServiceRate = bankServiceRate;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public String getStillNeddPayPriceStr() {
        return stillNeddPayPriceStr;
    }

    public void setStillNeddPayPriceStr(String stillNeddPayPriceStr) {
        this.stillNeddPayPriceStr = stillNeddPayPriceStr;
    }

    public boolean isHadGetMsgCode() {
        return hadGetMsgCode;
    }

    public void setHadGetMsgCode(boolean hadGetMsgCode) {
        this.hadGetMsgCode = hadGetMsgCode;
    }

    public boolean isRequestMsgCodeCAOpen() {
        return requestMsgCodeCAOpen;
    }

    public void setRequestMsgCodeCAOpen(boolean requestMsgCodeCAOpen) {
        this.requestMsgCodeCAOpen = requestMsgCodeCAOpen;
    }
}
