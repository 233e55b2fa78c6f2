/*
 * Holds the detail of one complaint: error fields, card and mobile number, category, content,
 * complaint and process status codes with names, feedback, order and complaint ids, times as
 * strings, product category and a list of process history items. Each private field has a getter
 * and setter annotated with @JSONField. Through those annotations fastjson reads and writes the
 * exact key they name, not one derived from the method name.
 */
package com.velralio.myelong.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.myelong.entity.others.ProcessHistoryItem;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class GetComplaintDetailResp implements Serializable {
    /**
     * Kept at 1 so Java-serialized instances stay readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String ErrorCode;
    private String ErrorMessage;
    /**
     * Primitive, so a response without IsError leaves it false.
     */
    private boolean IsError;
    /**
     * cardNo is a primitive long, so a missing value reads 0, unlike the nullable Integer ids.
     */
    private long cardNo;
    private String categoryCode;
    private String categoryName;
    private String complaintFrom;
    /**
     * Each status comes as a code and a display name in separate fields; nothing here keeps them
     * in step.
     */
    private String complaintStatusCode;
    private String complaintStatusName;
    private String contentCode;
    private String contentName;
    private String feedBack;
    private String mobileNo;
    /**
     * Integer rather than int, so an absent orderId stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer orderId;
    private String processStatusCode;
    private String processStatusName;
    /**
     * Times are kept as the plain strings received; nothing here parses or checks their format.
     */
    private String opTime;
    private String createTime;
    private String complaintDescription; //投诉描述
    private Integer complaintId;
    private String productCategory;
    private List<ProcessHistoryItem> processHistory;

    /**
     * Without the annotation fastjson would derive a key from the method name isIsError; name =
     * "IsError" pins the key to exactly IsError.
     */
    @JSONField(
            name = "IsError"
    )
    public boolean isIsError() {
        return this.IsError;
    }

    /**
     * Getter and setter carry the same name, so one key is used for both reading and writing;
     * changing only one splits the mapping.
     */
    @JSONField(
            name = "IsError"
    )
    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    /**
     * Keeps the capitalised ErrorMessage key, which differs from the lower-case errorMessage a
     * getter name would otherwise give.
     */
    @JSONField(
            name = "ErrorMessage"
    )
    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    @JSONField(
            name = "ErrorMessage"
    )
    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    @JSONField(
            name = "ErrorCode"
    )
    public String getErrorCode() {
        return this.ErrorCode;
    }

    @JSONField(
            name = "ErrorCode"
    )
    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    /**
     * Here the annotated name equals the field name, so the annotation holds the key fixed if the
     * methods are later renamed.
     */
    @JSONField(
            name = "cardNo"
    )
    public long getCardNo() {
        return this.cardNo;
    }

    @JSONField(
            name = "cardNo"
    )
    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    @JSONField(
            name = "categoryCode"
    )
    public String getCategoryCode() {
        return this.categoryCode;
    }

    @JSONField(
            name = "categoryCode"
    )
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @JSONField(
            name = "categoryName"
    )
    public String getCategoryName() {
        return this.categoryName;
    }

    @JSONField(
            name = "categoryName"
    )
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JSONField(
            name = "complaintFrom"
    )
    public String getComplaintFrom() {
        return this.complaintFrom;
    }

    @JSONField(
            name = "complaintFrom"
    )
    public void setComplaintFrom(String complaintFrom) {
        this.complaintFrom = complaintFrom;
    }

    @JSONField(
            name = "complaintStatusCode"
    )
    public String getComplaintStatusCode() {
        return this.complaintStatusCode;
    }

    @JSONField(
            name = "complaintStatusCode"
    )
    public void setComplaintStatusCode(String complaintStatusCode) {
        this.complaintStatusCode = complaintStatusCode;
    }

    @JSONField(
            name = "complaintStatusName"
    )
    public String getComplaintStatusName() {
        return this.complaintStatusName;
    }

    @JSONField(
            name = "complaintStatusName"
    )
    public void setComplaintStatusName(String complaintStatusName) {
        this.complaintStatusName = complaintStatusName;
    }

    @JSONField(
            name = "contentCode"
    )
    public String getContentCode() {
        return this.contentCode;
    }

    @JSONField(
            name = "contentCode"
    )
    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    @JSONField(
            name = "contentName"
    )
    public String getContentName() {
        return this.contentName;
    }

    @JSONField(
            name = "contentName"
    )
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    @JSONField(
            name = "feedBack"
    )
    public String getFeedBack() {
        return this.feedBack;
    }

    @JSONField(
            name = "feedBack"
    )
    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    @JSONField(
            name = "mobileNo"
    )
    public String getMobileNo() {
        return this.mobileNo;
    }

    @JSONField(
            name = "mobileNo"
    )
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @JSONField(
            name = "orderId"
    )
    public Integer getOrderId() {
        return this.orderId;
    }

    @JSONField(
            name = "orderId"
    )
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    @JSONField(
            name = "processStatusCode"
    )
    public String getProcessStatusCode() {
        return this.processStatusCode;
    }

    @JSONField(
            name = "processStatusCode"
    )
    public void setProcessStatusCode(String processStatusCode) {
        this.processStatusCode = processStatusCode;
    }

    @JSONField(
            name = "processStatusName"
    )
    public String getProcessStatusName() {
        return this.processStatusName;
    }

    @JSONField(
            name = "processStatusName"
    )
    public void setProcessStatusName(String processStatusName) {
        this.processStatusName = processStatusName;
    }

    @JSONField(
            name = "opTime"
    )
    public String getOpTime() {
        return this.opTime;
    }

    @JSONField(
            name = "opTime"
    )
    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    @JSONField(
            name = "productCategory"
    )
    public String getProductCategory() {
        return this.productCategory;
    }

    @JSONField(
            name = "productCategory"
    )
    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * Stores and returns the list by reference, so a caller changing the returned list changes
     * this object; an absent key leaves it null.
     */
    @JSONField(
            name = "processHistory"
    )
    public List<ProcessHistoryItem> getProcessHistory() {
        return this.processHistory;
    }

    @JSONField(
            name = "processHistory"
    )
    public void setProcessHistory(List<ProcessHistoryItem> processHistory) {
        this.processHistory = processHistory;
    }

    @JSONField(
            name = "createTime"
    )
    public String getCreateTime() {
        return this.createTime;
    }

    @JSONField(
            name = "createTime"
    )
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @JSONField(
            name = "complaintDescription"
    )
    public String getComplaintDescription() {
        return this.complaintDescription;
    }

    @JSONField(
            name = "complaintDescription"
    )
    public void setComplaintDescription(String complaintDescription) {
        this.complaintDescription = complaintDescription;
    }

    /**
     * Like orderId, complaintId is an Integer and reads null when the key is absent.
     */
    @JSONField(
            name = "complaintId"
    )
    public Integer getComplaintId() {
        return this.complaintId;
    }

    @JSONField(
            name = "complaintId"
    )
    public void setComplaintId(Integer complaintId) {
        this.complaintId = complaintId;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public no-argument constructor lets fastjson create an empty instance before calling the
     * setters.
     */
    public GetComplaintDetailResp() {
    }
}
