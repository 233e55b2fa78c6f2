/*
 * Holds the mutable state of one payment flow as public fields and getter/setter pairs. That state
 * covers amounts, point switches, order and sub-order details, third-party product and bank ids,
 * history cards, pay-method lists, and the view containers and adapter that render them. Several
 * collection getters create an empty HashMap or ArrayList on first use, so an unpatched call never
 * returns null. getBusinessTotal, getBusinessDetail and getInsuranceDetail look up subOrderDetails
 * by sub-order type through the same rule as getSubOrder. releaseData resets a fixed subset of
 * fields; everything outside that subset keeps its value until set again.
 */
package com.velralio.payment.extraction;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

import com.velralio.payment.customview.CountDownInfoRevisionLayout;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.GetSimpleOrderInfoResp;
import com.velralio.payment.entity.OrderPointConfigResponse;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.PointsInfo;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.extraction.facade.UsableAssectFacade;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.PayMethodType;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.paymethod.camileage.AirChinaMileagePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储Payment业务的所有需要数据
 */
@SuppressLint("UseSparseArrays")
public class PaymentDataBus implements Serializable {

	/**
	 * An explicit UID stops Java serialization from deriving one from the class shape, so
	 * serialized instances stay readable after compatible field changes as long as this value is
	 * kept.
	 */
	private static final long serialVersionUID = -1371101176574294417L;

    /**
     * Static hook handed to every PatchProxy.proxy call in this class; when a patch reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	public int paymentProductId;

	/**
	 * These public point and cash flags and amounts are written directly by callers, and
	 * releaseData leaves every one of them unchanged.
	 */
	public boolean available;//现金可用
	public boolean pointSelected;//币种点是否选中
	public boolean pointOpen;//币种点开关
	public boolean pointAvailable;//币种点可用
	public double caAmountFromServer;//一级加载现金数
	public Point point4PointPay;//币种点信息
	public double pointAmountFromServer;//一级加载币种点数
	public boolean hasClickPointSwitch;//是否点过币种点开关

	/**是否是两级支付，若是两级支付，则用到的现金，币种点只是暂时的使用*/
	public boolean isSeconedCashPay;
	/**
	 * Point-side counterpart of isSeconedCashPay: when set, the points in use are likewise only
	 * provisional, as the note above says.
	 */
	public boolean isSeconedPointPay;
 	
	public double pointAmount;//实际使用的币种点(要减去抵扣保险费的部分)

	public String countDownDesc;//倒计时描述
	public int countDownTime;//倒计时秒数
	public CountDownInfoRevisionLayout countDownInfoLayout;//倒计时控件
	
	/**
	 * Kept apart from pointAmount so the figure shown to the user can differ from the amount
	 * actually applied.
	 */
	public double pointAmountForUI;//用于UI显示的实际使用的币种点
	
	public long usedPoint4UIShow;//用户已使用的币种点，UI显示使用

	public int cancelingCoverage;
	public String paymentUrl;
	
	/**
	 * Created with the object, so it is non-null unless a caller assigns null to this public
	 * field; releaseData does not clear it.
	 */
	public List<PayMethodBean> list4APIPayMethod = new ArrayList<PayMethodBean>();
	
	private boolean isOnlyUseCA;//是否只使用了外部CA的支付
	
	private List<String> cashierHint;
	/** 是否存在支付密码 */
	private boolean existPaymentPassword;
	
	private AirChinaMileagePayDialog airChinaMileagePayDialog;
	private int usePointsType; // 积分使用类型
	/** 第三方支付框架 **/
	 public ThirdPayFacade thirdPayFacade;
	 /** 获取可用资产接口 **/
     public UsableAssectFacade usableAssectFacade;
	
	public Device device;
    /** 银行server费 */
    public double bankServiceRate;

	public String companyCode;
	/** 子订单详情 */
	private List<SubOrderDetail> subOrderDetails;
	public String stillNeddPayPriceStr;
	/** 资产币种点相关的信息 */
	private PointsInfo pointsInfo;
	//手机验证码
	private String smsCode;
	private int counterPayType;
	//支付流程标志
    public int payViewControllerFlag;
	/**
	 * Each third-party channel keeps a product id and a client bank id as separate ints; the CMB,
	 * REAPAL, Ali, WeiXin and QQ pairs further down follow the same pattern, and none are reset by
	 * releaseData.
	 */
	private int productIdCMBClient;//招行卡ID
	private int productIdREAPALClient;
	private int REAPALClientBankId;
	private int CMBClientBankId;
    public boolean lastPaymentCreditFlag;
	
	public int getProductIdCMBClient() {
        return productIdCMBClient;
    }

    public void setProductIdCMBClient(int productIdCMBClient) {
        this.productIdCMBClient = productIdCMBClient;
    }

    public int getProductIdREAPALClient() {
        return productIdREAPALClient;
    }

    public void setProductIdREAPALClient(int productIdREAPALClient) {
        this.productIdREAPALClient = productIdREAPALClient;
    }
	
	//行程风险弹窗
	private boolean riskFlag = false;
	
	public List<String> getCashierHint() {
	    return cashierHint;
	}
	public void setCashierHint(List<String> cashierHint) {
	    this.cashierHint = cashierHint;
	}
	public AirChinaMileagePayDialog getAirChinaMileagePayDialog() {
        return airChinaMileagePayDialog;
    }

    public void setAirChinaMileagePayDialog(
            AirChinaMileagePayDialog airChinaMileagePayDialog) {
        this.airChinaMileagePayDialog = airChinaMileagePayDialog;
    }

	public boolean isExistPaymentPassword() {
        return existPaymentPassword;
    }

    public void setExistPaymentPassword(boolean existPaymentPassword) {
        this.existPaymentPassword = existPaymentPassword;
    }

	public boolean isOnlyUseCA() {
        return isOnlyUseCA;
    }

    public void setOnlyUseCA(boolean isOnlyUseCA) {
        this.isOnlyUseCA = isOnlyUseCA;
    }
	
	/**
	 * 获取商旅子订单总金额
	 * @return 商旅子订单总金额
	 */
	public double getBusinessTotal() {
		// A patch that reports isSupported supplies the total boxed as a Double; otherwise the sum
		// is computed below.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31812, new Class[]{}, double.class);
		if(result.isSupported){
			return ((Double) result.result).doubleValue();
		}
		double total = 0;
		// The list is summed only when it has more than one entry. With entries (type 1, 100) and
		// (type 2, 30) the total is 100. With (type 1, 100) alone the result is 0, and a null list
		// also gives 0.
		if(subOrderDetails != null && subOrderDetails.size() > 1){
			int size = subOrderDetails.size();
			for(int i = 0; i < size; i++){
				SubOrderDetail orderDetail = subOrderDetails.get(i);
				if(orderDetail.getSubOrderType() == 1){ // 商旅
					total += orderDetail.getSubOrderAmount();
				}
			}
		}
		return total;
	}
	
	public boolean isRiskFlag() {
        return riskFlag;
    }

    public void setRiskFlag(boolean riskFlag) {
        this.riskFlag = riskFlag;
    }
    
    /**
	 * 获取商旅Subdetail
	 * @return SubOrderDetail
	 */
	public SubOrderDetail getBusinessDetail() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31813, new Class[]{}, SubOrderDetail.class);
		if(result.isSupported){
			return (SubOrderDetail) result.result;
		}
		// Type 1 is the same type getBusinessTotal sums, so this returns the first such entry or
		// null.
		return getSubOrder(1);
	}
	
	/**
	 * 获取保险Subdetail
	 * @return SubOrderDetail
	 */
	public SubOrderDetail getInsuranceDetail() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31814, new Class[]{}, SubOrderDetail.class);
		if(result.isSupported){
			return (SubOrderDetail) result.result;
		}
		// Looks up type 2 with the same first-match rule, returning null when none qualifies.
		return getSubOrder(2);
	}
	
	/**
	 * 获取子订单
	 * @param index 子订单类型
	 * @return SubOrderDetail
	 */
	public SubOrderDetail getSubOrder(int index) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 31815, new Class[]{int.class}, SubOrderDetail.class);
		if(result.isSupported){
			return (SubOrderDetail) result.result;
		}
		// The search runs only when the list holds at least two entries. It returns the first
		// entry whose type equals index, and null when the list is null, has fewer than two
		// entries, or has no match.
		if(subOrderDetails != null && subOrderDetails.size() > 1){
			int size = subOrderDetails.size();
			for(int i = 0; i < size; i++){
				SubOrderDetail orderDetail = subOrderDetails.get(i);
				if(orderDetail.getSubOrderType() == index){
					return orderDetail;
				}
			}
		}
		return null;
	}
	
	public int getUsePointsType() {
        return usePointsType;
    }

    public void setUsePointsType(int usePointsType) {
        this.usePointsType = usePointsType;
    }

	public List<SubOrderDetail> getSubOrderDetails() {
		// Returns the stored list itself, so callers that modify it change this object's state;
		// releaseData clears that same instance.
		return subOrderDetails;
	}
	public void setSubOrderDetails(List<SubOrderDetail> subOrderDetails) {
		this.subOrderDetails = subOrderDetails;
	}
	
	public PointsInfo getPointsInfo() {
		return pointsInfo;
	}

	public void setPointsInfo(PointsInfo pointsInfo) {
		this.pointsInfo = pointsInfo;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setCounterPayType(int counterPayType) {
		this.counterPayType = counterPayType;
	}
	
	public int getCounterPayType() {
		return counterPayType;
	}

	public int getPayViewControllerFlag() {
		return payViewControllerFlag;
	}

	public void setPayViewControllerFlag(int payViewControllerFlag) {
		this.payViewControllerFlag = payViewControllerFlag;
	}
	
	public int getREAPALClientBankId() {
		return REAPALClientBankId;
	}

	public void setREAPALClientBankId(int rEAPALClientBankId) {
		REAPALClientBankId = rEAPALClientBankId;
	}

	public int getCMBClientBankId() {
		return CMBClientBankId;
	}

	public void setCMBClientBankId(int cMBClientBankId) {
		CMBClientBankId = cMBClientBankId;
	}

	/**
	 * 银行server费
	 */
	public double getBankServiceRate() {
		// bankServiceRate is also a public field, so it can change without passing through this
		// setter; releaseData sets it to 0.
		return bankServiceRate;
	}

	/**
	 * 银行server费
	 */
	public void setBankServiceRate(double bankServiceRate) {
		this.bankServiceRate = bankServiceRate;
	}

	public String getStillNeddPayPriceStr() {
		return stillNeddPayPriceStr;
	}

	public void setStillNeddPayPriceStr(String stillNeddPayPriceStr) {
		this.stillNeddPayPriceStr = stillNeddPayPriceStr;
	}

	/** 是否支持外卡 */
	private boolean supportForeignCard;

	/**
	 * 是否支持外卡
	 * @return 是否支持外卡
	 */
	public boolean isSupportForeignCard() {
		return supportForeignCard;
	}

	/**
	 * 设置是否支持外卡
	 */
	public void setSupportForeignCard(boolean supportForeignCard) {
		this.supportForeignCard = supportForeignCard;
	}

	/**
	 * 酒店名称
	 */
	private String hotelName;

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	/**
	 * 微信产品名
	 */
	private String weiXinProductName;

	public String getWeiXinProductName() {
		return weiXinProductName;
	}

	public void setWeiXinProductName(String weiXinProductName) {
		this.weiXinProductName = weiXinProductName;
	}
	
	/**
	 * 订单总价
	 */
	private double totalPrice;

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	private String orderId;

	private String tradeToken;

	private String notifyUrl;

	/** 是否获取过验证码 **/
	private boolean hadGetMsgCode;

	/** 请求验证码时CA是否打开 **/
	private boolean requestMsgCodeCAOpen;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeToken() {
		return tradeToken;
	}

	public void setTradeToken(String tradeToken) {
		this.tradeToken = tradeToken;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public boolean isHadGetMsgCode() {
		return hadGetMsgCode;
	}

	public void setHadGetMsgCode(boolean hadGetMsgCode) {
		this.hadGetMsgCode = hadGetMsgCode;
	}

	public boolean isRequestMsgCodeCAOpen() {
		return requestMsgCodeCAOpen;
	}

	public void setRequestMsgCodeCAOpen(boolean requestMsgCodeCAOpen) {
		this.requestMsgCodeCAOpen = requestMsgCodeCAOpen;
	}

	private Map<Integer, String> bankNamesDebit;
	private Map<Integer, String> bankNamesCredit;
	public Map<Integer, String> getBankNamesDebit() {
		// On the first unpatched call an empty HashMap is created through the setter and kept, so
		// later callers add names to that same map instead of receiving null.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31816, new Class[]{}, Map.class);
		if(result.isSupported){
			return (Map<Integer, String>) result.result;
		}else{
			if(bankNamesDebit == null){
				setBankNamesDebit(new HashMap<Integer, String>());
			}
			return bankNamesDebit;
		}
	}
	public void setBankNamesDebit(Map<Integer, String> bankNamesDebit) {
		this.bankNamesDebit = bankNamesDebit;
	}
	public Map<Integer, String> getBankNamesCredit() {
		// Same lazy creation as getBankNamesDebit, applied to the credit-card names map.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31817, new Class[]{}, Map.class);
		if(result.isSupported){
			return (Map<Integer, String>) result.result;
		}else{
			if(bankNamesCredit == null){
				setBankNamesCredit(new HashMap<Integer, String>());
			}
			return bankNamesCredit;
		}
	}
	public void setBankNamesCredit(Map<Integer, String> bankNamesCredit) {
		this.bankNamesCredit = bankNamesCredit;
	}

	/** 需要显示的支付方式 */
	private LinearLayout paymethod_container;
	/** 存放推荐的支付方式 */
	private LinearLayout paymethod_recommend_container;
	/** 存放不推荐的支付方式 */
	private LinearLayout paymethod_other_container;
	/** 支付方式的适配器 */
	private NewCashDeskPayMethodAdapter paymethodAdapter;

	public LinearLayout getPaymethod_container() {
		return paymethod_container;
	}

	public void setPaymethod_container(LinearLayout paymethod_container) {
		this.paymethod_container = paymethod_container;
	}

	public LinearLayout getPaymethod_recommend_container() {
		return paymethod_recommend_container;
	}

	public void setPaymethod_recommend_container(LinearLayout paymethod_recommend_container) {
		this.paymethod_recommend_container = paymethod_recommend_container;
	}

	public LinearLayout getPaymethod_other_container() {
		return paymethod_other_container;
	}

	public void setPaymethod_other_container(LinearLayout paymethod_other_container) {
		this.paymethod_other_container = paymethod_other_container;
	}

	public NewCashDeskPayMethodAdapter getPaymethodAdapter() {
		return paymethodAdapter;
	}

	public void setPaymethodAdapter(NewCashDeskPayMethodAdapter paymethodAdapter) {
		this.paymethodAdapter = paymethodAdapter;
	}

	/** 接口获取到的支付方式集合，一级显示 */
	public List<PaymentSortInfo> list4ApiPaySortMethods = new ArrayList<PaymentSortInfo>();
	/** 接口中获取到的支付方式集合 */
	public List<PaymentSortInfo> reCommendlist4ApiPaySortMethods = new ArrayList<PaymentSortInfo>();
	/** 接口中获取到的支付方式集合 */
	public List<PaymentSortInfo> otherlist4ApiPaySortMethods = new ArrayList<PaymentSortInfo>();
	/** 接口中获取到的支付方式集合 */
	public List<PaymentSortInfo> bankListPaySortMethods = new ArrayList<PaymentSortInfo>();
	
	/**
	 * Built lazily by getAPIPayMethodMap. releaseData clears and nulls it, and the next get
	 * creates a fresh empty map. The four PaymentSortInfo lists above are created with the object
	 * and are left alone by releaseData.
	 */
	private Map<PayMethodType, PaymentSortInfo> APIPayMethodMap;
	

	public Map<PayMethodType, PaymentSortInfo> getAPIPayMethodMap() {
		// A patch result is returned as is; otherwise the map is created on first use exactly like
		// the bank-name maps.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31818, new Class[]{}, Map.class);
		if(result.isSupported){
			return (Map<PayMethodType, PaymentSortInfo>) result.result;
		}else{
			if(APIPayMethodMap == null){
				setAPIPayMethodMap(new HashMap<PayMethodType, PaymentSortInfo>());
			}
			return APIPayMethodMap;
		}
	}
	public void setAPIPayMethodMap(Map<PayMethodType, PaymentSortInfo> apiPayMethodMap) {
		APIPayMethodMap = apiPayMethodMap;
	}

	/** 支付宝ClientbankId */
	private int aliClientBankId;

	public int getAliClientBankId() {
		return aliClientBankId;
	}

	public void setAliClientBankId(int aliClientBankId) {
		this.aliClientBankId = aliClientBankId;
	}

	/** 微信ClientbankId */
	private int weiXinBankId;

	public int getWeiXinBankId() {
		return weiXinBankId;
	}

	public void setWeiXinBankId(int weiXinBankId) {
		this.weiXinBankId = weiXinBankId;
	}

	/** qqClientBankId */
	private int qqClientBankId;

	public int getQqClientBankId() {
		return qqClientBankId;
	}

	public void setQqClientBankId(int qqClientBankId) {
		this.qqClientBankId = qqClientBankId;
	}
	
	/** qqProductId */
	private int productIdQQClient;

	public int getProductIdQQClient() {
		return productIdQQClient;
	}

	public void setProductIdQQClient(int productIdQQClient) {
		this.productIdQQClient = productIdQQClient;
	}
	
	
	/** 支付宝 productId */
	private int productIdAliClient;

	public int getProductIdAliClient() {
		return productIdAliClient;
	}

	public void setProductIdAliClient(int productIdAliClient) {
		this.productIdAliClient = productIdAliClient;
	}

	/** 微信产品ID */
	private int productIdWeiXin;

	public int getProductIdWeiXin() {
		return productIdWeiXin;
	}

	public void setProductIdWeiXin(int productIdWeiXin) {
		this.productIdWeiXin = productIdWeiXin;
	}

	/** 二级现金支付的金额 **/
	private double caProCash;
	/**
	 * Reset to 0 by releaseData along with caPayAmount and remainingAmount.
	 */
	public double getCaProCash() {
		return caProCash;
	}
	public void setCaProCash(double caProCash) {
		this.caProCash = caProCash;
	}

	/** 获取保存的历史银行卡 **/
	private List<Bankcard> historyCards;
	public List<Bankcard> getHistoryCards() {
		// Created empty on first use and kept, so additions made through the returned list persist
		// in this object.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31819, new Class[]{}, List.class);
		if(result.isSupported){
			return (List<Bankcard>) result.result;
		}else{
			if(historyCards == null){
				setHistoryCards(new ArrayList<Bankcard>());
			}
			return historyCards;
		}
	}
	public void setHistoryCards(List<Bankcard> historyCards) {
		this.historyCards = historyCards;
	}


	/** 历史卡 **/
	private List<Bankcard> historyCardsAll;
	public List<Bankcard> getHistoryCardsAll() {
		// Lazily created like getHistoryCards, but releaseData never clears or nulls
		// historyCardsAll, so the full card list outlives a reset.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31820, new Class[]{}, List.class);
		if(result.isSupported){
			return (List<Bankcard>) result.result;
		}else{
			if(historyCardsAll == null){
				setHistoryCardsAll(new ArrayList<Bankcard>());
			}
			return historyCardsAll;
		}
	}
	public void setHistoryCardsAll(List<Bankcard> historyCardsAll) {
		this.historyCardsAll = historyCardsAll;
	}
	
	/** 存储回传的历史卡 **/
	private Bankcard historyPayCard;
	public Bankcard getHistoryPayCard() {
		// Cleared to null by releaseData, as is tempPayBankCard below.
		return historyPayCard;
	}
	public void setHistoryPayCard(Bankcard historyPayCard) {
		this.historyPayCard = historyPayCard;
	}

	/** 临时卡 **/
	private PaymentSortBankCardInfo tempPayBankCard;

	public PaymentSortBankCardInfo getTempPayBankCard() {
		return tempPayBankCard;
	}

	public void setTempPayBankCard(PaymentSortBankCardInfo tempPayBankCard) {
		this.tempPayBankCard = tempPayBankCard;
	}

	private int payMethod;

	/**
	 * releaseData sets this back to 0.
	 */
	public int getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}

	public double getRemainingAmount() {
		return remainingAmount;
	}

	public void setRemainingAmount(double remainingAmount) {
		this.remainingAmount = remainingAmount;
	}

	public double getCaPayAmount() {
		return caPayAmount;
	}

	public void setCaPayAmount(double caPayAmount) {
		this.caPayAmount = caPayAmount;
	}

	private int bizType;
	/** 当前界面控制是否使用CA */
	private boolean CAOpen;

	private boolean mileageOpen;

	private GetSimpleOrderInfoResp orderInfo; // 订单信息
	private boolean isInputedPwd;
	private boolean isInputedMileageSms;
	
	private double remainingAmount;
	/**
	 * 现金可用总余额 包含现金+币种点+ 红包
	 */
	private double caPayAmount;

	private boolean isSaveCardHistory;
	/**
	 * Neither display count is reset by releaseData.
	 */
	private int defaultDisplayCount; // 收银台中显示多少个银行卡
	private int defaultRecommendCount; // 推荐的支付方式显示多少个
    private String productId;
	
	public boolean isInputedPwd() {
		return isInputedPwd;
	}
	public void setInputedPwd(boolean isInputedPwd) {
		this.isInputedPwd = isInputedPwd;
	}
	

	public boolean isInputedMileageSms() {
		return isInputedMileageSms;
	}
	public void setInputedMileageSms(boolean isInputedMileageSms) {
		this.isInputedMileageSms = isInputedMileageSms;
	}

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	/// 是否为使用新的会员等级体系支付的一期
	private boolean paymentAdaptPhaseOneFlag;

	public OrderPointConfigResponse orderPointConfigResponse;
	
	public List<BankCardTypeInfo> bankCardTypeInfos ;
    
    /**
     * 清除所有数据
     */
    public void releaseData(){
    	// A patch that reports isSupported replaces the whole reset.
    	if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31821, new Class[]{}, Void.TYPE).isSupported){
    		return;
    	}
        // Scalars go to false, 0 or empty strings, except bizType, which becomes -1 rather than 0.
        this.CAOpen = false;
        this.bizType = -1;
        caPayAmount = 0;
        caProCash = 0;
        this.remainingAmount = 0;
        this.payMethod = 0;
        requestMsgCodeCAOpen = false;
        hadGetMsgCode = false;
        // The string fields become empty strings rather than null, so their getters still return
        // non-null values after a reset.
        notifyUrl = "";
        tradeToken = "";
        orderId = "";
        totalPrice = 0;
        hotelName = "";
        weiXinProductName = "";
        // Only the main container and the adapter are dropped; the recommend and other containers
        // keep their view references.
        paymethod_container = null;
        paymethodAdapter = null;
        supportForeignCard = false;
        stillNeddPayPriceStr = "";
        bankServiceRate = 0;
        historyPayCard = null;
        tempPayBankCard = null;
        payViewControllerFlag = 0;
        isSaveCardHistory = false;
        // Each collection is cleared before its field is nulled, which also empties the same
        // instance for anyone else still holding it. The lazy getters then build new empty ones,
        // while historyCardsAll and the public lists are not touched.
        if(subOrderDetails != null){
        	subOrderDetails.clear();
        	subOrderDetails = null;
        }
        if(historyCards != null){
        	historyCards.clear();
        	historyCards = null;
        }
        if(APIPayMethodMap != null){
        	APIPayMethodMap.clear();
        	APIPayMethodMap = null;
        }
        if(bankNamesCredit != null){
        	bankNamesCredit.clear();
        	bankNamesCredit = null;
        }
        if(bankNamesDebit != null){
        	bankNamesDebit.clear();
        	bankNamesDebit = null;
        }
        // orderInfo is dropped without being cleared.
        if(orderInfo != null){
        	orderInfo = null;
        }
    }

	public boolean isCAOpen() {
		return CAOpen;
	}

	public void setCAOpen(boolean cAOpen) {
		CAOpen = cAOpen;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	/**
	 * Returns null after releaseData until setOrderInfo is called again.
	 */
	public GetSimpleOrderInfoResp getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(GetSimpleOrderInfoResp orderInfo) {
		this.orderInfo = orderInfo;
	}

	public boolean isMileageOpen() {
		return mileageOpen;
	}

	public void setMileageOpen(boolean mileageOpen) {
		this.mileageOpen = mileageOpen;
	}

	public boolean isSaveCardHistory() {
		// releaseData sets this back to false.
		return isSaveCardHistory;
	}


	public void setSaveCardHistory(boolean isSaveCardHistory) {
		this.isSaveCardHistory = isSaveCardHistory;
	}

	/**
	 * 默认的可提供收银台展示的卡个数
	 */
	public int getDefaultDisplayCount() {
		return defaultDisplayCount;
	}

	/**
	 * 默认收银台展示的卡个数
	 */
	public void setDefaultDisplayCount(int defaultDisplayCount) {
		this.defaultDisplayCount = defaultDisplayCount;
	}
	
	/** 默认的 推荐支付方式 */
	public int getDefaultRecommendCount() {
		return defaultRecommendCount;
	}

	/** 默认的 推荐支付方式 */
	public void setDefaultRecommendCount(int defaultRecommendCount) {
		this.defaultRecommendCount = defaultRecommendCount;
	}
	
	/**
	 * Not part of releaseData, and neither are the public orderPointConfigResponse and
	 * bankCardTypeInfos fields, so all three keep their values after a reset.
	 */
	public boolean isPaymentAdaptPhaseOneFlag() {
        return paymentAdaptPhaseOneFlag;
    }

    public void setPaymentAdaptPhaseOneFlag(boolean paymentAdaptPhaseOneFlag) {
        this.paymentAdaptPhaseOneFlag = paymentAdaptPhaseOneFlag;
    }
}
