/*
 * Formats an expiry EditText as it changes. It keeps at most four digits, inserts a slash after
 * the month, writes the result back, and reports an ExpireEntity once the four digits form a valid
 * month. The formatting flag stops the watcher from reacting to its own setText.
 */
package com.velralio.payment.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 信用卡有效期输入：按 MM/YY 格式化，输满四位数字后回调完整的有效期（年份为四位）。
 */
public class CreditCardTextWatcher implements TextWatcher {

    public interface OnCreditCardExpireDataFinishedListener {
        void onExpireDataFinished(ExpireEntity expire);
    }

    /** 输入完成的有效期 */
    public static class ExpireEntity {
        /**
         * getText, getExpireText and getExpireDate all return this same formatted text.
         */
        private final String text;
        private final int month;
        private final int year;

        public ExpireEntity(String text, int month, int year) {
            this.text = text;
            this.month = month;
            this.year = year;
        }

        /** 如 "08/27" */
        public String getText() {
            return text;
        }

        public String getExpireText() {
            return text;
        }

        public String getExpireDate() {
            return text;
        }

        /** 1 到 12 */
        public int getMonth() {
            return month;
        }

        /** 四位年份，如 2027 */
        public int getYear() {
            return year;
        }
    }

    private final EditText editText;
    private final OnCreditCardExpireDataFinishedListener listener;
    /**
     * True only while this watcher rewrites the text, so the afterTextChanged call that setText
     * triggers returns at once instead of recursing.
     */
    private boolean formatting;

    public CreditCardTextWatcher(EditText editText, OnCreditCardExpireDataFinishedListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Non-digits are dropped and extra digits cut off, so pasting "08/2799" leaves 0827.
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // A slash appears only after a third digit: 123 shows as 12/3, while 12 stays 12.
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            // The cursor moves to the end after each rewrite.
            editText.setSelection(formatted.length());
            formatting = false;
        }
        if (digits.length() == 4 && listener != null) {
            // For 0827 the month is 8 and the year is 2000 + 27 = 2027. A month of 13 or 00 gives
            // no callback, even with four digits.
            int month = Integer.parseInt(digits.substring(0, 2));
            if (month >= 1 && month <= 12) {
                listener.onExpireDataFinished(new ExpireEntity(formatted, month, 2000 + Integer.parseInt(digits.substring(2))));
            }
        }
    }
}
