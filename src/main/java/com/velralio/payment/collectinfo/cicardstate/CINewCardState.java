/*
 * Card state for the guarantee-info page that shows a newly added card. show() finds and reveals
 * the new-card container, sets up the inherited bank and expiry views, and fills in the current
 * pay card from the shared CIDataBus. setDataBus must be called before show(), which otherwise
 * does nothing. onNext checks the expiry fields before closing with RESULT_OK. handleResponse
 * closes the same way unless the host activity reports the response as an error.
 */
package com.velralio.payment.collectinfo.cicardstate;

import android.app.Activity;
import android.view.View;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.collectinfo.citool.CreditCard;
import com.velralio.payment.entity.CIDataBus;
import com.velralio.payment.entity.CurrentPayCard;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 担保信息收集：新卡状态。展示添加卡页面交回的银行卡，提交前校验有效期。
 */
public class CINewCardState extends CIBaseCardState {

    /**
     * Shared data holder; the new-card container is cached in it after the first lookup.
     */
    private CIDataBus dataBus;

    public CINewCardState(BaseActivity activity) {
        super(activity);
    }

    public void setDataBus(CIDataBus dataBus) {
        this.dataBus = dataBus;
    }

    /** 显示新卡容器和卡信息 */
    public void show() {
        if (dataBus == null) {
            return;
        }
        View container = dataBus.getNewcardContainer();
        // The view is looked up once and stored back in the data bus. If the layout has no such
        // view, show() returns without touching anything.
        if (container == null) {
            container = activity.findViewById(R.id.payment_counter_ci_newcard_container);
            dataBus.setNewcardContainer(container);
        }
        if (container == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        initBankInfo(container);
        initExpireTime(container);
        CurrentPayCard payCard = dataBus.getCurrentPayCard();
        if (payCard != null) {
            CreditCard card = payCard.getCreditCard();
            if (card != null && bankNameView != null) {
                // The bank description is preferred; an empty one falls back to the raw bank code.
                bankNameView.setText(PaymentUtil.isEmpty(card.getBankDesc()) ? card.getBankcode() : card.getBankDesc());
            }
            // The number is set through BankCardUtil formatting only when one exists; otherwise
            // the view keeps its previous text.
            if (bankNumberView != null && !PaymentUtil.isEmpty(payCard.getCardNumber())) {
                bankNumberView.setText(BankCardUtil.formatCardNumber(payCard.getCardNumber()));
            }
        }
    }

    /** 提交前校验：有效期必须已填写完整 */
    @Override
    public void onNext() {
        // expireText and expireYear come from the base state; if either is still unset, submission
        // is blocked with a validity toast.
        if (PaymentUtil.isEmpty(expireText) || expireYear == 0) {
            PaymentUtil.showToast(activity, activity.getString(R.string.payment_choose_validity));
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /** 提交结果：成功时关闭页面并回传 RESULT_OK */
    public void handleResponse(ElongRequest request, IResponse<?> response) {
        // Nothing happens for a null response or once the activity is finishing, which also
        // prevents a second finish.
        if (response == null || activity.isFinishing()) {
            return;
        }
        // Only a BaseNetActivity host can check the response, which it does on the response's
        // toString text. checkResponseIsError shows any error message itself, so this just stops.
        // Other hosts close with RESULT_OK without any check.
        if (activity instanceof com.velralio.payment.base.BaseNetActivity
                && ((com.velralio.payment.base.BaseNetActivity<?>) activity).checkResponseIsError(response.toString())) {
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
