package com.velralio.hotel.activity.fillin;

import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.ui.CustomRelativeLayout;

/**
 * One guest of a room on the fill-in page: a Chinese name field (ui), or last and first name
 * fields, and the saved customer picked for it, if any.
 */
public class HotelCustomerNameUIEntity {

    private CustomRelativeLayout ui;
    private CustomRelativeLayout lastNameUi;
    private CustomRelativeLayout firstNameUi;
    private HotelCustomerEntity customer;

    public CustomRelativeLayout getUi() {
        return ui;
    }

    public void setUi(CustomRelativeLayout ui) {
        this.ui = ui;
    }

    public CustomRelativeLayout getLastNameUi() {
        return lastNameUi;
    }

    public void setLastNameUi(CustomRelativeLayout lastNameUi) {
        this.lastNameUi = lastNameUi;
    }

    public CustomRelativeLayout getFirstNameUi() {
        return firstNameUi;
    }

    public void setFirstNameUi(CustomRelativeLayout firstNameUi) {
        this.firstNameUi = firstNameUi;
    }

    public HotelCustomerEntity getCustomer() {
        return customer;
    }

    public void setCustomer(HotelCustomerEntity customer) {
        this.customer = customer;
    }
}
