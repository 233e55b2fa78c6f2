/*
 * Holds a member's profile, grade, experience counters, tickets and session token as a
 * Serializable bean, mostly private fields behind plain getters and setters. isLogin derives login
 * state from the session token alone and is the only method routed through the Robust PatchProxy.
 * The constructor starts the three experience counters at -1 and the other numeric fields it sets
 * at 0.
 */
package com.velralio.myelong.usermanager.entity;

import com.velralio.base.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class UserEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 1, so streams written with a different field set still deserialize; fields missing
     * from the stream take Java defaults, not constructor values, since deserialization skips this
     * constructor, leaving the experience counters at 0 rather than -1.
     */
    private static final long serialVersionUID = 1;
    private String birthday;
    private long cardNo;
    private int creditCount;
    private String customerAttribute;
    private String email;
    private String gender;
    private double giftCardAmount;
    private String gradeId;
    private String gradeName;
    private String gradeNickname;
    private boolean hasSetPwdForCashAccount;
    /**
     * These public lists have no accessors and stay null until a caller assigns them.
     */
    public List<UserImage> imageInfoList;
    public List<LabelObj> interestInfo;
    private boolean isDynamicLogin;
    private boolean isProxy;
    private String memberId;
    private String name;
    private String nickName;
    public String residentCity;
    public List<LabelObj> occupationInfo;
    private String phoneNo;
    private String portraitUrl;
    private String proxy;
    /**
     * getRegisterDate returns this same mutable Date, so a caller changing it changes this entity.
     */
    private Date registerDate;
    private int newMemelevel;
    /**
     * Unlike the other numeric fields, these start at -1, so a stored 0 stays distinguishable from
     * a value never assigned.
     */
    private long expTotal;
    private long expAvailiable;
    private long maxExp;
    /**
     * The only input to isLogin; setting or clearing it is what changes the reported login state.
     */
    private String sessionToken;
    /**
     * Each expiration time is stored apart from its ticket string, and setting one never updates
     * the other.
     */
    private long starTicketExpirationTime;
    private String starTicket;
    private long tcTicketExpirationTime;
    private String tcTicket;
    private int userCouponValue;
    private int userLevel;

    /**
     * The assignments repeat Java defaults except the three experience values set to -1.
     */
    public UserEntity() {
        cardNo = 0;
        userLevel = 0;
        userCouponValue = 0;
        isDynamicLogin = false;
        newMemelevel = 0;
        expTotal = -1;
        expAvailiable = -1;
        maxExp = -1;
        starTicketExpirationTime = 0;
        tcTicketExpirationTime = 0;
    }

    public String getName() {
        return this.name;
    }

    public long getCardNo() {
        return this.cardNo;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getGender() {
        return this.gender;
    }

    public Date getRegisterDate() {
        return this.registerDate;
    }

    public String getEmail() {
        return this.email;
    }

    public int getCreditCount() {
        return this.creditCount;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public int getUserCouponValue() {
        return this.userCouponValue;
    }

    /**
     * Returns the negation of StringUtil.isEmpty on sessionToken; tickets, their expirations and
     * isDynamicLogin play no part in the answer.
     */
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30870, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !StringUtil.isEmpty(this.sessionToken);
    }

    public double getGiftCardAmount() {
        return this.giftCardAmount;
    }

    public boolean isHasSetPwdForCashAccount() {
        return this.hasSetPwdForCashAccount;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    /**
     * No setter validates, trims or copies its argument.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserCouponValue(int userCouponValue) {
        this.userCouponValue = userCouponValue;
    }

    public void setGiftCardAmount(double giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount) {
        this.hasSetPwdForCashAccount = hasSetPwdForCashAccount;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPortraitUrl() {
        return this.portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getGradeId() {
        return this.gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return this.gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeNickname() {
        return this.gradeNickname;
    }

    public void setGradeNickname(String gradeNickname) {
        this.gradeNickname = gradeNickname;
    }

    public long getExpTotal() {
        return this.expTotal;
    }

    public void setExpTotal(long expTotal) {
        this.expTotal = expTotal;
    }

    public long getExpAvailiable() {
        return this.expAvailiable;
    }

    public void setExpAvailiable(long expAvailiable) {
        this.expAvailiable = expAvailiable;
    }

    public long getMaxExp() {
        return this.maxExp;
    }

    public void setMaxExp(long maxExp) {
        this.maxExp = maxExp;
    }

    /**
     * Returns the proxy text field, not the isProxy flag.
     */
    public String getProxyMsg() {
        return this.proxy;
    }

    public void setProxyMsg(String proxy) {
        this.proxy = proxy;
    }

    public boolean isProxy() {
        return this.isProxy;
    }

    /**
     * Sets only the boolean; the text goes through setProxyMsg.
     */
    public void setProxy(boolean isProxy) {
        this.isProxy = isProxy;
    }

    public boolean isDynamicLogin() {
        return this.isDynamicLogin;
    }

    public void setDynamicLogin(boolean isDynamicLogin) {
        this.isDynamicLogin = isDynamicLogin;
    }

    public int getNewMemelevel() {
        return this.newMemelevel;
    }

    public void setNewMemelevel(int newMemelevel) {
        this.newMemelevel = newMemelevel;
    }

    public String getStarTicket() {
        return this.starTicket;
    }

    public void setStarTicket(String starTicket) {
        this.starTicket = starTicket;
    }

    /**
     * Stored and returned as given; nothing here compares it with the current time.
     */
    public long getStarTicketExpirationTime() {
        return this.starTicketExpirationTime;
    }

    public void setStarTicketExpirationTime(long starTicketExpirationTime) {
        this.starTicketExpirationTime = starTicketExpirationTime;
    }

    public String getTcTicket() {
        return this.tcTicket;
    }

    public void setTcTicket(String tcTicket) {
        this.tcTicket = tcTicket;
    }

    public long getTcTicketExpirationTime() {
        return this.tcTicketExpirationTime;
    }

    public void setTcTicketExpirationTime(long tcTicketExpirationTime) {
        this.tcTicketExpirationTime = tcTicketExpirationTime;
    }

    public String getCustomerAttribute() {
        return this.customerAttribute;
    }

    public void setCustomerAttribute(String customerAttribute) {
        this.customerAttribute = customerAttribute;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
