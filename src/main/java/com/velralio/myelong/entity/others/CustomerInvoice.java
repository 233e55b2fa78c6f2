/*
 * Holds a customer's invoice request: invoice kind, title and tax number, postal address and
 * recipient, email and phone, remarks, content display data, dedicated invoice details and
 * delivery fee options. The invoice kind is compared against the three LABEL_INVOICETYPE
 * constants. Most fields are public. invoiceType and dedicatedInvoiceInfo are private and reached
 * only through accessors that carry JSONField names. Several public fields have getters only, and
 * the delivery fields have accessors without annotations.
 */
package com.velralio.myelong.entity.others;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.myelong.entity.DedicatedInvoiceItem;
import com.velralio.myelong.entity.DelieverTypeInfo;
import com.velralio.myelong.entity.InvoiceContentShowEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CustomerInvoice implements Serializable {
    private static final long serialVersionUID = 1L;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to 0, which equals LABEL_INVOICETYPE_PAPER, so an object whose type was never set
     * reads as paper; compare against the constants below rather than bare numbers.
     */
    private int invoiceType;// 0:纸质发票，1：电子发票，2：专属发票
    public List<OrderInvoiceRemark> invoiceRemark;// (发票备注信息)
    public String InvoiceTitle; // 抬头
    public String Type; // 发票类型
    public String Province; // 省
    public String City; // 市
    public String District; // 区
    public String Address; // 详细
    public String PostCode; // 邮编
    public String Email; // 收件人Email
    /**
     * ITIN has no getter, and neither do electronicInvoiceEmail, userType or
     * invoiceContentShowEntity; all four are read and written directly.
     */
    public String ITIN; // 纳税人识别号
    public String Receiver; // 收件人
    public String electronicInvoiceEmail;
    /**
     * The name matches the field already, and the getter and setter below carry the same mapping.
     */
    @JSONField(name = "phone")
    public String phone;
    /**
     * Set to 2 for every new instance rather than Java's 0; any other value must be assigned
     * explicitly.
     */
    public int userType = 2;
    public InvoiceContentShowEntity invoiceContentShowEntity;
    /**
     * Private, so access goes through getDedicatedInvoiceInfo and setDedicatedInvoiceInfo, both
     * named dedicatedInvoiceInfo.
     */
    private DedicatedInvoiceItem dedicatedInvoiceInfo;
    //配送方式返回字段start
    /** 收费方式 */
    public int delieverFeeType;
    /**
     * 发票快递费用对应币种的金额
     */
    public BigDecimal delieverFeeAmount;
    /**
     * Public list with no accessor; it is null until assigned.
     */
    public List<DelieverTypeInfo> delieverTypeInfos;
    /**
     * 所有支持的快递中文展示
     */
    public String delieverTypeFullName;
    //配送方式增加字段end
    //纸质发票
    public static final int LABEL_INVOICETYPE_PAPER = 0;
    //电子发票
    public static final int LABEL_INVOICETYPE_ELE = 1;
    //专属发票
    public static final int LABEL_INVOICETYPE_SPECIAL = 2;

    /**
     * The explicit name keeps the key invoiceType even if the private field is renamed; the setter
     * below uses the same name.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "invoiceType")
    public int getInvoiceType() {
        return invoiceType;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "invoiceType")
    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "invoiceRemark")
    public List<OrderInvoiceRemark> getInvoiceRemark() {
        return invoiceRemark;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "invoiceRemark")
    public void setInvoiceRemark(List<OrderInvoiceRemark> invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    /**
     * The getters from here down to getReceiver each pin a capitalised field to a key of the same
     * spelling; fastjson would otherwise derive lower-case keys such as invoiceTitle from the
     * getter names.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "InvoiceTitle")
    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Type")
    public String getType() {
        return Type;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Province")
    public String getProvince() {
        return Province;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "City")
    public String getCity() {
        return City;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "District")
    public String getDistrict() {
        return District;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Address")
    public String getAddress() {
        return Address;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "PostCode")
    public String getPostCode() {
        return PostCode;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Email")
    public String getEmail() {
        return Email;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "Receiver")
    public String getReceiver() {
        return Receiver;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "phone")
    public String getPhone() {
        return phone;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "dedicatedInvoiceInfo")
    public DedicatedInvoiceItem getDedicatedInvoiceInfo() {
        return dedicatedInvoiceInfo;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "dedicatedInvoiceInfo")
    public void setDedicatedInvoiceInfo(DedicatedInvoiceItem dedicatedInvoiceInfo) {
        this.dedicatedInvoiceInfo = dedicatedInvoiceInfo;
    }

    /**
     * The delivery accessors have no JSONField name, so their keys come from the accessor names,
     * for example delieverFeeType, which here match the field names.
     */
    public int getDelieverFeeType() {
        return delieverFeeType;
    }

    public void setDelieverFeeType(int delieverFeeType) {
        this.delieverFeeType = delieverFeeType;
    }

    /**
     * Null until set; the amount is in the currency the field's own comment describes.
     */
    public BigDecimal getDelieverFeeAmount() {
        return delieverFeeAmount;
    }

    public void setDelieverFeeAmount(BigDecimal delieverFeeAmount) {
        this.delieverFeeAmount = delieverFeeAmount;
    }

    public String getDelieverTypeFullName() {
        return delieverTypeFullName;
    }

    public void setDelieverTypeFullName(String delieverTypeFullName) {
        this.delieverTypeFullName = delieverTypeFullName;
    }
}
