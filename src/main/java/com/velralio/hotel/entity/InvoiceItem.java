package com.velralio.hotel.entity;

import java.io.Serializable;

public class InvoiceItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String recevierName;
    private String recevierPhone;
    private String address;
    private boolean invoiced;

    public String getRecevierName() {
        return recevierName;
    }

    public String getRecevierPhone() {
        return recevierPhone;
    }

    public String getAddress() {
        return address;
    }

    public boolean isInvoiced() {
        return invoiced;
    }
}
