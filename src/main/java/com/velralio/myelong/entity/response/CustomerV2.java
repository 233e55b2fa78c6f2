/*
 * Public-field record of one customer: ids, phone, country and city, birthday, sex and name parts,
 * email, card-holder flags, a list of certificates and a student record, with no behaviour.
 */
package com.velralio.myelong.entity.response;

import com.velralio.myelong.entity.request.Certificate;
import com.velralio.myelong.entity.request.Student;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CustomerV2 implements Serializable {
    public long customerId;
    public long cardNo;
    public String areaCode;
    public String phoneNo;
    public String country;
    public String countryName;
    public String city;
    public Date birthday;
    private static final long serialVersionUID = 1L;
    public int sex;
    public String lastName;
    public String firstName;
    public String fullName;
    public int guestType;
    public String email;
    public int isCardHolder;
    public boolean systemSettingCH;
    /**
     * Stays null unless filled, so readers check it before iterating.
     */
    public List<Certificate> certificates;
    public Student student;

}
