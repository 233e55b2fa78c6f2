package com.velralio.hotel.entity;

import com.velralio.framework.netmid.request.RequestOption;
import java.io.Serializable;

public class ReissueInvoicesParams extends RequestOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String reissueInvoiceEntities;

    public String getReissueInvoiceEntities() {
        return reissueInvoiceEntities;
    }

    private String availableInvoiceType;
    private String availableInvoiceTypeDes;

    public void setAvailableInvoiceType(String availableInvoiceType) {
        this.availableInvoiceType = availableInvoiceType;
    }

    public void setAvailableInvoiceTypeDes(String availableInvoiceTypeDes) {
        this.availableInvoiceTypeDes = availableInvoiceTypeDes;
    }

    private java.util.List<ReissueInvoiceEntity> reissueInvoices = new java.util.ArrayList<ReissueInvoiceEntity>();

    public void addReissueInvoice(ReissueInvoiceEntity entity) {
        reissueInvoices.add(entity);
    }

    public java.util.List<ReissueInvoiceEntity> getReissueInvoices() {
        return reissueInvoices;
    }

    private java.math.BigDecimal invoiceMoney;

    public void setInvoiceMoney(java.math.BigDecimal invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }
}
