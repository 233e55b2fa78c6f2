/*
 * Represents one entry in CustomerResponse.customerInfos that can be shown as a guest name, an
 * email, an invoice title or a phone number, depending on a CustomerResponse type code.
 * getResultStrByType picks which field to display. Equality and hashing look only at the first and
 * last name, so two entries with the same name but a different email or phone count as equal and
 * collapse into one in hash-based sets.
 */
package com.velralio.globalhotel.entity.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class Customer implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    public Customer() {
    }

    /**
     * Starts true while isChecked starts false, so a new entry can be selected but is not selected
     * yet.
     */
    public boolean isEnable = true;// 是否多选
    public boolean isChecked;// 是否选中
    public String firstName;
    public String lastName;
    public String invoiceTitleType;
    public int currentIndex;

    public String email;
    public String invoiceTitle;
    public String taxCode;

    public String telNumStr;

    /**
     * Sets only the name; every other field keeps its default, so for the email, invoice and phone
     * types getResultStrByType returns null.
     */
    public Customer(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * An unknown code falls back to the name. Example: firstName "first" and lastName "last" with
     * type 1 give "first last"; a null lastName gives "first null", because %s prints null as that
     * text.
     */
    public String getResultStrByType(int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12939, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        switch (type) {
            case CustomerResponse.CUSTOMER_TYPE_PEOPLE:
                return String.format("%s %s", firstName, lastName);
            case CustomerResponse.CUSTOMER_TYPE_EMAIL:
                return email;
            case CustomerResponse.CUSTOMER_TYPE_INVOICE:
                return invoiceTitle;
            case CustomerResponse.CUSTOMER_TYPE_PHONE:
                return telNumStr;
            default:
                return String.format("%s %s", firstName, lastName);
        }
    }

    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12940, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Customer customer = (Customer) o;

        if (firstName != null ? !firstName.equals(customer.firstName) : customer.firstName != null) {
            return false;
        }
        return lastName != null ? lastName.equals(customer.lastName) : customer.lastName == null;

    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12941, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Combines the same two fields that equals compares, so equal entries get equal hashes;
        // with both names null the result is 31*0+0 = 0.
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        return result;
    }
}
