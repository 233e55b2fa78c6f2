/*
 * Holds a list of Customer entries together with the type code saying which of their fields is
 * being picked, and defines the customer and invoice title type codes. getCustomerStrByType turns
 * a type code into the matching Chinese picker title, and Customer.getResultStrByType uses the
 * same codes to choose what each entry shows.
 */
package com.velralio.globalhotel.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class CustomerResponse extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 常量表,后续添加都放到下面
    // 客户类型
    public static final int CUSTOMER_TYPE_PEOPLE = 1;
    public static final int CUSTOMER_TYPE_EMAIL = 2;
    public static final int CUSTOMER_TYPE_INVOICE = 3;
    public static final int CUSTOMER_TYPE_PHONE = 4;
    // 发票抬头类型
    public static final int INVOICE_TYPE_ELECTRIC = 0;// 电子
    public static final int INVOICE_TYPE_PERSON = 1;// 个人
    public static final int INVOICE_TYPE_COMPANY = 2;// 公司
    /**
     * The invoice codes are not contiguous (3 is unused), so they cannot serve as array indexes.
     */
    public static final int INVOICE_TYPE_GOVERNMENT = 4;// 政府

    public int customerType;
    public ArrayList<Customer> customerInfos;

    public CustomerResponse() {
    }

    /**
     * As in Customer's display, an unknown code falls back to the guest picker title.
     */
    public static String getCustomerStrByType(int type) {
        switch (type) {
            case CUSTOMER_TYPE_PEOPLE:
                return "选择入住人";
            case CUSTOMER_TYPE_EMAIL:
                return "邮箱";
            case CUSTOMER_TYPE_INVOICE:
                return "选择发票信息";
            case CUSTOMER_TYPE_PHONE:
                return "选择联系人手机号";
            default:
                return "选择入住人";
        }
    }
}
