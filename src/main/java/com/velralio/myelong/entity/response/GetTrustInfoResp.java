/*
 * Carries a trust or credit lookup reply on top of BaseResponse: a redirect URL, a nested credit
 * summary, a nested bill list, error text, a reply code and the server address. Top-level fields
 * each have a getter and setter pair. The nested beans expose mostly getters, with setters only
 * for the account fields, so most nested values can't be changed through this API once set.
 */
package com.velralio.myelong.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GetTrustInfoResp extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String redirect_url;

    private BillDataBean bill_data;

    private CreditDataBean credit_data;
    private String error_info;
    /**
     * Kept as a raw long with no unit conversion anywhere here, so callers must interpret the
     * value themselves.
     */
    private long nextApplyTimeUnit;
    private String rep_code;
    private String server_ip;

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public BillDataBean getBill_data() {
        return bill_data;
    }

    public void setBill_data(BillDataBean bill_data) {
        this.bill_data = bill_data;
    }

    public CreditDataBean getCredit_data() {
        return credit_data;
    }

    public void setCredit_data(CreditDataBean credit_data) {
        this.credit_data = credit_data;
    }

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public long getNextApplyTimeUnit() {
        return nextApplyTimeUnit;
    }

    public void setNextApplyTimeUnit(long nextApplyTimeUnit) {
        this.nextApplyTimeUnit = nextApplyTimeUnit;
    }

    public String getRep_code() {
        return rep_code;
    }

    public void setRep_code(String rep_code) {
        this.rep_code = rep_code;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    /**
     * Wraps the bill list. getBillList returns the stored list reference itself, so it is null
     * when absent, and changes a caller makes to it are seen by every holder of this object.
     */
    public static class BillDataBean {
        private List<BillListBean> billList;

        public List<BillListBean> getBillList() {
            return billList;
        }

        /**
         * One bill entry holds a numeric amount, a display title and the account it belongs to.
         * Only the account can be changed after construction, through its setter.
         */
        public static class BillListBean {
            private double amount;
            private String title;
            private String account;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public double getAmount() {
                return amount;
            }

            public String getTitle() {
                return title;
            }
        }

    }

    /**
     * Credit summary holding an availability flag, a message, an integer score and a default
     * account. The primitive fields read false and 0 when never filled, so a score of 0 can't be
     * told apart from a missing one.
     */
    public static class CreditDataBean {
        private boolean available;
        private String message;
        private int score;
        private String defaultAccount;

        public String getDefaultAccount() {
            return defaultAccount;
        }

        public void setDefaultAccount(String defaultAccount) {
            this.defaultAccount = defaultAccount;
        }

        public boolean isAvailable() {
            return available;
        }

        public String getMessage() {
            return message;
        }

        public int getScore() {
            return score;
        }
    }
}
