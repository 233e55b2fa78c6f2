/*
 * Request option carrying a traveler's edited profile: names, sex, phone, birthday, email,
 * location, certificates, student details, card number and flags, all as public fields with no
 * checks.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Date;
import java.util.List;

public class CustomerModifyReq extends RequestOption {

    public long customerId;

    public String fullName;

    public String firstName;

    public String lastName;

    public int sex;

    public String areaCode;

    public String phoneNo;

    /**
     * A java.util.Date, which holds an instant rather than a bare calendar date.
     */
    public Date birthday;

    public String email;

    public String country;

    public String city;

    /** 国籍，护照编号，签发地，到期日期 */
    public List<Certificate> certificates;

    /**
     * 是否是常用旅客 0普通旅客 1常用旅客
     */
    public int isCardHolder;

    public int guestType;

    public Student student;

    public long cardNo;

    public boolean matchRealNameAuth;//是否重复校验实名制
}
