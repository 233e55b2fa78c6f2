/*
 * Validates a bank-card payment form at the business level and builds the card part of the payment
 * request. Concrete subclasses supply requestVerifyCode and submitPayment. The constructor reads
 * the order from the activity intent and links the PaymentServiceController both ways: the
 * controller gets paymentCallback, so its result re-enters submitPayment, and it observes this
 * state, so notifyStateChanged reaches it. applyVerifyResponse should run before any validate
 * method, because the cardType and need* flags it sets decide which inputs are read. Accepted
 * values are kept in fields that buildNewCardRequest, getCertificateType and getCertificateNumber
 * read later.
 */
package com.velralio.payment.extraction.state.card;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.dialogutil.BookingPaymentDetailDialog;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCallback;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Abstract so that each subclass decides how the SMS code is requested and how payment is sent,
 * while validation and request assembly stay shared here.
 */
public abstract class BankCardLogicValidState extends BankCardFieldValidState {

    /**
     * Static redirect passed to every PatchProxy.proxy call in this class. When the returned
     * result reports isSupported, the method returns early, or returns that result, and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ScrollView topScrollView;
    protected ScrollView bottomScrollView;
    protected ScrollView extraScrollView;
    protected Intent intent;
    protected String orderId;
    protected double totalPrice;
    /**
     * Holds the pay-method picker last opened by onClick, so that the picker's item listener can
     * dismiss it after a choice.
     */
    PopupWindow popupWindow;
    protected PaymentServiceController paymentServiceController;
    /** 卡校验结果中的支付产品 */
    protected int paymentProductId;
    protected String productCode;
    protected String productSubCode;
    /**
     * True only when the verify response reports exactly 1.
     */
    protected boolean supportCa;
    /** 历史卡预留的手机号 */
    protected String savedPhone;
    /** 短信验证码对应的快捷支付交易号 */
    protected String fastTradeNo;
    protected AndroidLWavesTextView wavesTextView;

    /**
     * initArguments uses the activity that super stores, so it must run after super(activity).
     * paymentServiceController must be non-null, or the setPaymentCallback call throws.
     */
    public BankCardLogicValidState(AbsPaymentCounterActivity activity, PaymentServiceController paymentServiceController) {
        super(activity);
        this.initArguments();
        this.paymentServiceController = paymentServiceController;
        // paymentCallback is a field initializer, so it is already built when the constructor body
        // reaches this line and is never passed as null.
        this.paymentServiceController.setPaymentCallback(paymentCallback); //设置PaymentCallback
        addObserver(paymentServiceController); //把支付服务控制器加入到观察者队列中
    }

    /**
     * 初始化变量
     */
    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra leaves orderId null and totalPrice 0.
        this.intent = activity.getIntent();
        orderId = intent.getStringExtra("orderId");
        totalPrice = intent.getDoubleExtra("totalPrice", 0);
    }

    /**
     * 应用verifyResponse
     */
    public void applyVerifyResponse(VerifyCreditCardForNewResponse verifyResponse) {
        if (PatchProxy.proxy(new Object[]{verifyResponse}, this, changeQuickRedirect, false, 32051, new Class[]{VerifyCreditCardForNewResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each need* flag is true only for the value 1. For example, getNeedCvv() returning 0 or 2
        // leaves needVerifyCode false. verifyResponse must be non-null.
        cardType = verifyResponse.getBankcardType();
        this.bankId = verifyResponse.getCardCategoryId();
        this.paymentProductId = verifyResponse.getPaymentProductId();
        this.productCode = verifyResponse.getProductCode();
        this.productSubCode = verifyResponse.getProductSubCode();
        this.needVerifyCode = verifyResponse.getNeedCvv() == 1;
        this.needCertificate = verifyResponse.getNeedCertificateNo() == 1;
        this.needHolderName = verifyResponse.getNeedCardHolders() == 1;
        this.needExpireTime = verifyResponse.getNeedExpireDate() == 1;
        this.needPhone = verifyResponse.getNeedCardHoldersPhone() == 1;
        this.supportCa = verifyResponse.getSupportCa() == 1;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32052, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks are ignored while the activity window is locked, and when no view is given.
        if (activity.isWindowLocked() || v == null) {
            return;
        }

        int viewId = v.getId();

        //提交订单
        if (viewId == R.id.payment_counter_next) {
            submitPayment();
        } else if (viewId == R.id.payment_change_paymethod || viewId == R.id.payment_change_paymethod_mvt_new) {
            //切换至付款方式面板
            NewCashDeskPayMethodAdapter adapter = new NewCashDeskPayMethodAdapter(new NewCashDeskPayMethodAdapter.OnConvertViewClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(int position, PaymentSortInfo info, NewCashDeskPayMethodAdapter.OnConverViewChangeClickListener l) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position), info, l}, this, changeQuickRedirect, false, 32070, new Class[]{Integer.TYPE, PaymentSortInfo.class, NewCashDeskPayMethodAdapter.OnConverViewChangeClickListener.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    paymentServiceController.onItemClick(position, info, null);
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            paymentServiceController.setPopupWindow(null);
                        }
                        popupWindow.dismiss();
                    }
                }
            });
            adapter.setMaxCount(0);
            // Builds the choices from the data bus flags for points type, mileage, CA and points.
            // dataBus must have been set through setPaymentDataBus before this click, or this line
            // throws.
            List<PaymentSortInfo> changePopList = BankCardUtil.filterPaymentSorts(dataBus.getUsePointsType(), dataBus.isMileageOpen(), dataBus.list4ApiPaySortMethods, dataBus.isCAOpen(), dataBus.pointOpen);

            adapter.setItems(changePopList);
            //结算页切换弹出的支付方式选择面板
            popupWindow = PayMethodUtil.showPayMethodWindow(activity, "选择支付方式", adapter);

							
							// The analytics page name depends on defaultCardType: credit goes to
							// the history-card page and debit to the new-card or exotic-card page.
							// Other types record nothing.
							if(defaultCardType==TYPE_CREDIT){
								PaymentCountlyUtils.recordEvent("historycardpaymentPage", "changemethod");
							}
							else if(defaultCardType==TYPE_DEBIT){
							    if (shouldSkipNameCheck()) { //如果需要过滤姓名校验,就是异常卡
	                                PaymentCountlyUtils.recordEvent("exoticcardPage", "changemethod");
	                            } else {
								    PaymentCountlyUtils.recordEvent("newcardpaymentPage", "changemethod");
	                            }
							}
        } else if (viewId == R.id.creditcard_expiretime_select) {
            //打开到期时间选择
            focusExpireInput();
        } else if (viewId == R.id.payment_iv_expire_detail) {
            //到期时间帮助
            showDetailDialog(0);
        } else if (viewId == R.id.payment_iv_cvv_detail) {
            //CVV帮助
            showDetailDialog(1);
        } else if (viewId == R.id.payment_rci_holdername_detail) {
            //持卡人姓名帮助
            showDetailDialog(4);
        } else if (viewId == R.id.bt_payment_get_msgCode) {
            //获取验证码
            requestVerifyCode();
            // Only credit and debit types record the get-code event. The code is requested before
            // the event is logged.
            if (defaultCardType == TYPE_CREDIT) {
                PaymentCountlyUtils.recordEvent("historycardpaymentPage", "getcode");
            } else if (defaultCardType == TYPE_DEBIT) {
                PaymentCountlyUtils.recordEvent("newcardpaymentPage", "getcode");
            }
        } else if (viewId == R.id.ctv_payment_common_card) { //常用卡勾选
            // The checked state is flipped by hand on each click of the common-card row.
            this.commonCardCheck.setChecked(!this.commonCardCheck.isChecked());
        }
    }

    /**
     * "到期时间"、"CVV"、"持卡人姓名"的说明弹窗
     */
    private void showDetailDialog(int t) {
        if (PatchProxy.proxy(new Object[]{new Integer(t)}, this, changeQuickRedirect, false, 32053, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // t selects the help content. onClick passes 0 for expiry, 1 for CVV and 4 for holder
        // name.
        new BookingPaymentDetailDialog(activity, t).show();
    }

    /**
     * 校验证件号码、卡号尾号、CVV以及手机号
     */
    public boolean validateCardInfo() {
        // Stops at the first failed check and returns false. Accepted values are copied into
        // fields only after their own check passes.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32054, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        //证件号码
        if (this.certificateNumberLayout != null && this.certificateNumberLayout.getVisibility() == View.VISIBLE) {
            String idText = this.certificateNumberLayout.getText().toString();
            this.certificateType = 0;
            if (!validateIdNumber(idText)) {
                return false;
            }
            this.sortCardInfo.certificateType = 0;
            this.sortCardInfo.certificateNo = idText;
        }

        // Runs only when a certificate is required and sortCardInfo has none yet. A non-empty
        // number stored by the block above therefore skips it. The result goes into
        // certificateNumber, not into sortCardInfo.
        if (this.needCertificate && PaymentUtil.isEmpty(this.sortCardInfo.certificateNo)) {
            String text = certificateNumberLayout.getText();
            if (!validateIdNumber(text)) {
                return false;
            }
            certificateNumber = text;
        }
        //尾号
        String lastFourTxt = "";
        // For cardType 0, the last four digits come from the saved card when a CVV is needed;
        // otherwise they are typed and validated. If sortCardInfo and lastFourLayout are both
        // null, lastFourNumber becomes "".
        if (this.cardType == 0) {
            if (this.needVerifyCode && this.sortCardInfo != null) {
                lastFourTxt = this.sortCardInfo.bankCardLast4num;
            } else if (this.lastFourLayout != null) {
                lastFourTxt = lastFourLayout.getText().trim();
                if (!validateLastFour(lastFourTxt)) {
                    return false;
                }
            }
            this.lastFourNumber = lastFourTxt;
        }
        // The CVV is checked for cardType 0 and 1 only.
        if ((this.cardType == 0 || this.cardType == 1) && this.needVerifyCode) {
            String text = verifyCodeLayout.getText();
            if (!validateVerifyCode(text)) {
                return false;
            }
            verifyCode = text;
        }
        // For cardType 1 and 2, the phone lives in emptyText. If the phone input is read and left
        // empty, a non-empty savedPhone is validated in its place.
        if (cardType == 1 || cardType == 2) {
            if (needPhone)
                emptyText = phoneLayout.getText();
            if (savedPhone != null && savedPhone.length() > 0 && emptyText.length() == 0) {
                emptyText = savedPhone;
            }
            if (!validatePhone(emptyText)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 点击下一步时，验证新卡填写信息中的卡相关的信息（姓名、证件号码、有效期、CVV）
     */
    public boolean validateCardDetails() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32055, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Abnormal cards, those where shouldSkipNameCheck is true, get only the word-level name
        // check instead of the full holder-name check.
        if (this.needHolderName) {
            String holderNameText = holderNameLayout.getText().trim();
            if (shouldSkipNameCheck()) { //如果需要过滤姓名校验,就是异常卡
                if (!validateHolderNameWords(holderNameText)) {
                    return false;
                }
            } else if (!validateHolderName(holderNameText)) {
                return false;
            }
            // The holder name is kept in holderName, which buildNewCardRequest sends as
            // HolderName.
            this.holderName = holderNameText;
        }

        // Unlike validateCardInfo, the typed certificate number is trimmed before it is checked
        // and stored.
        if (this.needCertificate) {
            String idText = certificateNumberLayout.getText().trim();
            if (!validateIdNumber(idText)) {
                return false;
            }
            this.certificateNumber = idText;
        }

        // Expiry and CVV apply only to cardType 0 and 1. The expiry text goes to
        // validateExpireDate and is not stored by this method.
        if (this.cardType == 0 || this.cardType == 1) {
            if (this.needExpireTime) {
                String expireDateText = expireTimeEdit.getText().toString();
                if (!this.validateExpireDate(expireDateText)) {
                    return false;
                }
            }
            if (this.needVerifyCode) {
                String verifyCodeText = verifyCodeLayout.getText();
                if (!validateVerifyCode(verifyCodeText)) {
                    return false;
                }
                this.verifyCode = verifyCodeText;
            }
        }
        return true;
    }

    /**
     * 点击下一步时，验证新卡填写信息（卡相关信息及手机号）
     */
    public boolean validateNewCardForm() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32056, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // cardType 0 is rejected before any field is read, so this form never accepts that type.
        if (this.cardType == 0) return false;
        if (!this.validateCardDetails()) {
            return false;
        }
        // The phone is checked only when required. When accepted, it is stored in emptyText, the
        // same field validateCardInfo uses.
        if (this.needPhone) {
            String phoneText = phoneLayout.getText();
            if (!validatePhone(phoneText)) {
                return false;
            }
            emptyText = phoneText;
        }
        return true;
    }

    /**
     * The SMS code is checked only after all the card info has passed.
     */
    public boolean validateCardInfoWithMsgCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32057, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (!this.validateCardInfo()) return false;
        return this.validateMsgCode(msgCodeLayout.getText());
    }

    /**
     * Runs the same checks as validateNewCardForm, without the cardType 0 rejection, and then adds
     * the SMS code check.
     */
    public boolean validateAllFields() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32058, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (!this.validateCardDetails()) return false;
        if (this.needPhone) {
            String phoneText = this.phoneLayout.getText();
            if (!this.validatePhone(phoneText)) return false;
            this.emptyText = phoneText;
        }
        return this.validateMsgCode(msgCodeLayout.getText().toString());
    }

    /**
     * The controller invokes this callback. Whatever result it passes is ignored, and payment is
     * submitted again through the subclass.
     */
    protected PaymentCallback paymentCallback = new PaymentCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(Object result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32069, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            submitPayment();
        }

    };

    /**
     * The parameter shadows the sortCardInfo field. Only the history id, the card number and the
     * category id (as a string) are copied for a saved card.
     */
    public RequestCreditCardInfo buildSavedCardRequest(PaymentSortBankCardInfo sortCardInfo) {
        RequestCreditCardInfo requestInfo;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{sortCardInfo}, this, changeQuickRedirect, false, 32060, new Class[]{PaymentSortBankCardInfo.class}, RequestCreditCardInfo.class);
        if (patchResult.isSupported) {
            return (RequestCreditCardInfo) patchResult.result;
        }
        CreditCardType cardTypeObj = new CreditCardType();
        cardTypeObj.Id = String.valueOf(sortCardInfo.cardCategoryId);
        requestInfo = new RequestCreditCardInfo();
        requestInfo.Id = sortCardInfo.cardHistoryId;
        requestInfo.CreditCardNumber = sortCardInfo.bankCardNo;
        requestInfo.CreditCardType = cardTypeObj;
        return requestInfo;
    }

    /**
     * Reads values set by applyVerifyResponse (bankId, productCode, productSubCode, need*) and by
     * validation (holderName, verifyCode). Call it after both, or those fields keep their earlier
     * values. Cvv and IdentityCard are 1 or 0 from the need flags, and extCardInfo is always a new
     * ExtCardInfo.
     */
    public RequestCreditCardInfo buildNewCardRequest() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32061, new Class[0], RequestCreditCardInfo.class);
        if (patchResult.isSupported) {
            return (RequestCreditCardInfo) patchResult.result;
        }
        RequestCreditCardInfo requestInfo;
        CreditCardType cardTypeObj = new CreditCardType();
        cardTypeObj.Id = String.valueOf(bankId);
        cardTypeObj.Name = BankCardUtil.getBankName(dataBus, bankId, cardType);
        cardTypeObj.Cvv = needVerifyCode ? 1 : 0;
        cardTypeObj.IdentityCard = needCertificate ? 1 : 0;
        cardTypeObj.ProductCode = productCode;
        cardTypeObj.ProductSubCode = productSubCode;
        requestInfo = new RequestCreditCardInfo();
        requestInfo.CreditCardType = cardTypeObj;
        requestInfo.ElongCardNo = UserClientUtil.getCardNo2();
        requestInfo.HolderName = holderName;
        requestInfo.CreditCardNumber = cardNumber;
        requestInfo.CertificateType = getCertificateType();
        requestInfo.CertificateNumber = getCertificateNumber();
        requestInfo.VerifyCode = verifyCode;
        requestInfo.ExpireYear = expireYear;
        requestInfo.ExpireMonth = expireMonth;
        requestInfo.extCardInfo = new ExtCardInfo();
        return requestInfo;
    }

    /**
     * Returns 0 unless the default type is credit and sortCardInfo is present, in which case the
     * saved card's history id is returned.
     */
    public long getCardHistoryId() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32062, new Class[0], Long.TYPE);
        if (patchResult.isSupported) {
            return (Long) patchResult.result;
        }
        if (defaultCardType == TYPE_CREDIT && !PaymentUtil.isEmpty(this.sortCardInfo))
            return this.sortCardInfo.cardHistoryId;
        return 0l;
    }

    /**
     * Credit with a saved card maps the saved type through getIdType, using its decimal string;
     * for example, type 0 becomes "0". Debit looks up certificateTypeCodes at index
     * certificateType, so that value must be a valid index. Every other case returns
     * certificateType as it is.
     */
    public int getCertificateType() {
        String strCardType = "";

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32063, new Class[0], Integer.TYPE);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }

        if (defaultCardType == TYPE_CREDIT)
            if (!PaymentUtil.isEmpty(this.sortCardInfo)) {
                strCardType = "" + sortCardInfo.certificateType;
                return BankCardUtil.getIdType(strCardType);
            } else {
                return this.certificateType;
            }
        else if (defaultCardType == TYPE_DEBIT) {
            return PaymentUtil.certificateTypeCodes[this.certificateType];
        }
        return this.certificateType;
    }

    /**
     * Returns null unless the default type is credit with a saved card, or debit with a non-empty
     * typed number. A debit number passes through processCertificateNo first.
     */
    public String getCertificateNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32064, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        String certificateNumber = null;
        if (defaultCardType == TYPE_CREDIT) {
            if (!PaymentUtil.isEmpty(this.sortCardInfo))
                certificateNumber = sortCardInfo.certificateNo;
        } else if (defaultCardType == TYPE_DEBIT) {
            if (!PaymentUtil.isEmpty(this.certificateNumber))
                certificateNumber = PaymentUtil.processCertificateNo(this.certificateNumber);
        }
        return certificateNumber;
    }

    /**
     * Called from onClick when the get-code button is pressed.
     */
    public abstract void requestVerifyCode();

    /**
     * Called from onClick on the next button and from paymentCallback.
     */
    public abstract void submitPayment();

    /**
     * Counts down 60 seconds, ticking every 1000 ms. Each tick disables the button and shows the
     * whole seconds left; for example, 59000 ms shows 59. onFinish restores the reget label and
     * re-enables the button. Each call starts a new timer.
     */
    public void startCountDown(final Button getCodeBtn) {
        if (PatchProxy.proxy(new Object[]{getCodeBtn}, this, changeQuickRedirect, false, 32065, new Class[]{Button.class}, Void.TYPE).isSupported) {
            return;
        }
        CountDownTimer timer = new CountDownTimer(60000, 1000) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 32071, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                getCodeBtn.setText(activity.getString(R.string.regetcodeaftertips, millisUntilFinished / 1000));
                getCodeBtn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32072, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                getCodeBtn.setText(activity.getString(R.string.payment_reget_identifying_code));
                getCodeBtn.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Each scroll view is either VISIBLE or GONE, depending on one flag. A null view is left
     * untouched.
     */
    public void setScrollViewsVisible(boolean hasBottomView, boolean hasTopView) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasBottomView ? (byte) 1 : (byte) 0), new Byte(hasTopView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32066, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (topScrollView != null) {
            if (hasBottomView) {
                topScrollView.setVisibility(View.VISIBLE);
            } else {
                topScrollView.setVisibility(View.GONE);
            }
        }
        if (bottomScrollView != null) {
            if (hasTopView) {
                bottomScrollView.setVisibility(View.VISIBLE);
            } else {
                bottomScrollView.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Sets the changed flag before notifying, so observers added through addObserver, including
     * the controller from the constructor, receive the operation code.
     */
    public void notifyStateChanged(int operation) {
        if (PatchProxy.proxy(new Object[]{new Integer(operation)}, this, changeQuickRedirect, false, 32068, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.setChanged();
        this.notifyObservers(operation);
    }

    public void setWavesTextView(AndroidLWavesTextView wavesTextView) {
        this.wavesTextView = wavesTextView;
    }
    /**
     * Must be called before onClick opens the method picker and before buildNewCardRequest, since
     * both read dataBus.
     */
    public void setPaymentDataBus(PaymentDataBus dataBus) {
        this.dataBus = dataBus;
    }

    public void setExtraScrollView(ScrollView scrollView) {
        this.extraScrollView = scrollView;
    }
}
