/*
 * Static helpers for the card-info flow. verifyCard normalises a typed card number and accepts it
 * only if it is 12 to 19 digits, matches the prefix rules of the brand that getMethodType derives
 * from the bank code, and passes the Luhn check. On success it returns the bank code and the
 * number to the calling activity and finishes it. The class also keeps one static selected card
 * shared across screens, plus small view and message helpers.
 */
package com.velralio.payment.collectinfo.citool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 担保信息收集流程的工具：卡组织识别、卡号校验、当前所选银行卡与提示。
 */
public class CollectInfoUtil {

    /** 当前选中的银行卡，添加卡页面据此校验卡号 */
    private static CreditCard storedCard;

    /**
     * There is a single process-wide slot, so a later call overwrites the earlier card.
     */
    public static void storeCard(CreditCard card) {
        storedCard = card;
    }

    public static CreditCard getStoredCard() {
        return storedCard;
    }

    public static void showMessage(Context context, String message) {
        PaymentUtil.showInfo(context, message);
    }

    public static void showError(Activity activity, String message) {
        PaymentUtil.showToast(activity, message, true);
    }

    /** 页脚说明：有内容时显示 */
    public static void setupFootView(Activity activity, TextView footView, boolean visible) {
        if (footView == null) {
            return;
        }
        // The view is visible only when the caller asks for it and it already has text; an empty
        // view stays gone even when visible is true.
        boolean hasText = footView.getText() != null && footView.getText().length() > 0;
        footView.setVisibility(visible && hasText ? View.VISIBLE : View.GONE);
    }

    /** 把视图高度设为 dp */
    public static void resizeView(View view, int dp) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Converts dp to pixels for the view's display; a view without layout params is left
            // unchanged.
            params.height = PaymentUtil.dip2px(view.getContext(), dp);
            view.setLayoutParams(params);
        }
    }

    public static void release(Activity activity) {
        PaymentUtil.hideSoftInput(activity);
    }

    /** 按银行编码识别卡组织 */
    public static PayMethodType getMethodType(CreditCard card) {
        // A null card or null code becomes "", which matches no rule and ends as DEFAULTBANK.
        // Otherwise the code is trimmed and upper-cased, so " visa " maps to VISA.
        String code = card == null || card.getBankcode() == null ? "" : card.getBankcode().trim().toUpperCase();
        // Rules are tried in this order and the first match wins. Short codes such as MC or UP
        // must match exactly, while longer names only need to be contained.
        if (code.equals("AE") || code.contains("AMEX") || code.contains("AMERICAN")) {
            return PayMethodType.AE;
        } else if (code.equals("DC") || code.contains("DINERS")) {
            return PayMethodType.DINERS;
        } else if (code.equals("DS") || code.contains("DISCOVER")) {
            return PayMethodType.DISCOVER;
        } else if (code.contains("JCB")) {
            return PayMethodType.JCB;
        } else if (code.equals("MC") || code.contains("MASTER")) {
            return PayMethodType.MASTER;
        } else if (code.equals("UP") || code.equals("CUP") || code.contains("UNIONPAY")) {
            return PayMethodType.UNIONPAY;
        } else if (code.equals("VI") || code.contains("VISA")) {
            return PayMethodType.VISA;
        }
        return PayMethodType.DEFAULTBANK;
    }

    /**
     * Returns the same result as getMethodType.
     */
    public static PayMethodType getPayMethodType(CreditCard card) {
        return getMethodType(card);
    }

    /** Luhn 校验 */
    public static boolean isLuhnValid(String number) {
        // Walks from the last digit, doubling every second one and subtracting 9 from doubles
        // above 9. For "18", 8 is kept and 1 doubles to 2, giving a sum of 10, which is valid;
        // "19" sums to 11 and fails. An empty string sums to 0 and passes. Non-digits are not
        // rejected here, so callers validate first, as verifyCard does.
        int sum = 0;
        boolean doubleIt = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /** 卡号前缀是否属于该卡组织；未知卡组织不限制前缀 */
    public static boolean matchesBrand(PayMethodType type, String number) {
        // The prefix rules assume at least four digits, which verifyCard guarantees with its 12 to
        // 19 digit check before calling.
        switch (type) {
            case VISA:
                return number.startsWith("4");
            case MASTER:
                int p2 = Integer.parseInt(number.substring(0, 2));
                int p4 = Integer.parseInt(number.substring(0, 4));
                // Example: 5105... gives p2 = 51 and passes. 2221... gives p2 = 22, but p4 = 2221
                // falls in the second range, so it also passes.
                return (p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720);
            case AE:
                return number.startsWith("34") || number.startsWith("37");
            case JCB:
                int j4 = Integer.parseInt(number.substring(0, 4));
                // Example: 3530... gives j4 = 3530, which lies between 3528 and 3589.
                return j4 >= 3528 && j4 <= 3589;
            case DINERS:
                int d3 = Integer.parseInt(number.substring(0, 3));
                return (d3 >= 300 && d3 <= 305) || number.startsWith("36") || number.startsWith("38");
            case DISCOVER:
                return number.startsWith("6011") || number.startsWith("65");
            case UNIONPAY:
                return number.startsWith("62");
            default:
                // DEFAULTBANK and any other type accept every prefix.
                return true;
        }
    }

    /**
     * 校验所选银行卡的卡号（空、长度与数字、卡组织前缀、Luhn），通过后把 bankCode 和卡号交回
     * 信息收集页并关闭添加卡页面；不通过时提示且停留。
     *
     * @return 是否通过
     */
    public static boolean verifyCard(Activity activity, String cardCode, String cardNumber) {
        // All whitespace is stripped, so "4111 1111 1111 1111" becomes a 16-digit string. A null
        // number becomes empty and gets the empty-number toast.
        String number = cardNumber == null ? "" : cardNumber.replaceAll("\\s", "");
        if (number.length() == 0) {
            PaymentUtil.showToast(activity, activity.getString(R.string.payment_cardnum_null));
            return false;
        }
        // Letters, symbols or a length outside 12 to 19 get the illegal-number toast before any
        // brand or Luhn check.
        if (!number.matches("\\d{12,19}")) {
            PaymentUtil.showToast(activity, activity.getString(R.string.payment_cardnum_illegal));
            return false;
        }
        // A temporary card carries only the code so getMethodType can pick the brand. A brand
        // mismatch and a Luhn failure share one error toast.
        CreditCard card = new CreditCard();
        card.setBankcode(cardCode);
        if (!matchesBrand(getMethodType(card), number) || !isLuhnValid(number)) {
            PaymentUtil.showToast(activity, activity.getString(R.string.payment_cardnum_error));
            return false;
        }
        Intent data = new Intent();
        data.putExtra("bankCode", cardCode);
        // The cleaned number, not the typed one, is returned in bankCardNumber.
        data.putExtra("bankCardNumber", number);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        return true;
    }
}
