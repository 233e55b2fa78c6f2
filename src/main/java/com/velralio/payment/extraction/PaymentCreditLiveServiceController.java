/*
 * Routes results and notifications for a credit-payment screen. handleActivityResult either closes
 * the host activity or passes a password back into the cash-view facade, depending on which page
 * returned. update accepts Observable notifications and forwards only those from a
 * BusinessViewForTrustLiveFacade to handleFacadeUpdate. handleFacadeUpdate sends Map payloads to
 * the activity and reloads it on the Integer 3. Every public method first asks the Robust
 * PatchProxy whether a patch handles the call. activity and cashViewFacade are dereferenced
 * without null checks, so both must be assigned before any of these methods run.
 */
package com.velralio.payment.extraction;

import android.content.Intent;

import com.velralio.payment.AbsPaymentCreditLiveActivity;
import com.velralio.payment.extraction.facade.BusinessViewForTrustLiveFacade;
import com.velralio.payment.extraction.facade.CashViewForTrustLiveFacade;
import com.velralio.payment.utils.PaymentUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class PaymentCreditLiveServiceController implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "PaymentViewController";
	/** activity **/
	private AbsPaymentCreditLiveActivity activity;
	/** view接口转发框架 **/
	private CashViewForTrustLiveFacade cashViewFacade;
	/**
	 * 刷新CA收银台
	 */
	public void refreshCashView() {
    	// When a loaded Robust patch reports isSupported, the patch has already handled the call
    	// and the original body is skipped; each method below opens with the same guard.
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31798, new Class[0], Void.TYPE).isSupported) {
    		return;
    	}
		
		// The refresh consists only of the facade's pay call; no state of this controller changes.
		this.cashViewFacade.pay();
	}
	
    /**
     * 处理页面返回的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 31802, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        
        switch (requestCode) {
            // 从登录页面返回
            case 201:
                // The login page's result code and Intent are handed unchanged to whatever started
                // this activity, and the activity is closed so that outcome reaches the caller.
                activity.setResult(resultCode, data);
                activity.finish();
                break;
            // 返回去认证银行卡
            case 202:
            	// Nothing is filled unless the Intent is non-null and carries a non-empty
            	// "payment_reset_pwd_recorder" extra; otherwise the returned result is ignored.
            	if ((data != null) && (!PaymentUtil.isEmptyString((Object) data.getStringExtra("payment_reset_pwd_recorder")))){
            		final String pwd = data.getStringExtra("payment_reset_pwd_recorder");
            		this.cashViewFacade.fillCaPassword(pwd);
            	}
            	break;
            // 返回去重置银行卡密码
            case 203:
            	// Handled exactly like request 202, using the same extra key and the same facade
            	// call.
            	if ((data != null) && (!PaymentUtil.isEmptyString((Object) data.getStringExtra("payment_reset_pwd_recorder")))){
            		final String pwd = data.getStringExtra("payment_reset_pwd_recorder");
            		this.cashViewFacade.fillCaPassword(pwd);
            	}
            	break;
            // Any other request code is ignored.
            default:
                break;
        }
    }
	
	/**
	 * 监听执行数据下发
	 * @param observable
	 * @param object
	 */
	@Override
	public void update(Observable observable, Object object) {
    	if (PatchProxy.proxy(new Object[]{observable, object}, this, changeQuickRedirect, false, 31806, new Class[]{Observable.class, Object.class}, Void.TYPE).isSupported) {
    		return;
    	}
		
		// 抽取框架回调
		if (observable instanceof BusinessViewForTrustLiveFacade) {
			handleFacadeUpdate(object);
		}
	}
	
	/**
	 * 处理框架回调的下发数据
	 * @param object
	 */
	public void handleFacadeUpdate(Object object) {
    	if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 31807, new Class[]{Object.class}, Void.TYPE).isSupported) {
    		return;
    	}
		
		// A Map payload goes to activity.handleResponse unchanged; Integer payloads other than 3,
		// and payloads of any other type, are ignored.
		if (object instanceof Map) {
			this.activity.handleResponse(object);
		}
		else if (object instanceof Integer) {
			// 3 表示重新加载
			if (((Integer)object).intValue() == 3) {
				this.activity.reload();
			}
		}
	}
}
