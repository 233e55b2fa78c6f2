/*
 * Bridges hybrid web-page calls to a WebViewJsInteraction. Each bridge method stores the caller's
 * ElongCallBackFunction under a newly generated id and passes that id, plus any JSON, to the
 * interaction. The reply comes back through onCallBack, which removes the stored function and
 * invokes it with the reply JSON. Ids use a per-instance counter behind a fixed prefix, so
 * onCallBack can tell its own ids apart and report whether it consumed a reply. Permission and
 * activity results go to the same interaction. Every method first asks PatchProxy whether a
 * replacement handles the call and, if so, returns that outcome instead of running its body.
 */
package com.dp.android.web;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dp.android.hybridge.ElongAppJSInterface;
import com.dp.android.hybridge.ElongCallBackFunction;
import com.dp.android.hybridge.IHybridCallBack;
import com.dp.android.plugin.PluginUiHelper;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts both as the caller-facing bridge and as the IHybridCallBack the interaction reports to. A
 * reply therefore lands in the same instance whose callbackMap holds the pending function.
 */
public class ElongAppJSInterfaceImpl implements ElongAppJSInterface, IHybridCallBack, ElongPermissions.PermissionCallbacks{
    private static final String TAG = "ElongAppJSInterfaceImpl";
    /**
     * Read by PatchProxy in every method guard below. Each guard passes this field together with
     * the method's own distinct integer, its argument values and its parameter and return types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Prefix shared by every id that getUUId produces. onCallBack claims a reply only when its id
     * starts with this text, so changing it changes which replies this class accepts.
     */
    public static final String keyPrefix = "elmk_";
    /**
     * Set to a new object in the constructor. It can be replaced through setWebViewJsInteraction,
     * which ignores null, so nothing here sets it to null; the null checks still guard every
     * forward.
     */
    private WebViewJsInteraction interaction;
	/**
	 * Counter behind getUUId. It starts at 0 and is pre-incremented, so ids run "elmk_1", "elmk_2"
	 * and so on for the life of the instance, and none is reused.
	 */
	private long idIndex;
	/**
	 * Pending callbacks keyed by id. A bridge call adds an entry and the matching reply removes
	 * it, so a given id invokes its function at most once.
	 */
	private ConcurrentHashMap<String, ElongCallBackFunction> callbackMap = new ConcurrentHashMap<String, ElongCallBackFunction>();

	/**
	 * Builds the interaction with a null first argument and a WebViewClientImpl made from the same
	 * context. Registering this instance as its hybrid callback is what routes replies into
	 * onCallBack; without it no stored function would ever be invoked.
	 */
	public ElongAppJSInterfaceImpl(Context context){
		interaction = new WebViewJsInteraction(null, context, new WebViewClientImpl(context, null, null));
		interaction.setHybridCallback(this);
	}

    /**
     * This class keeps no copy of the helper. If setWebViewJsInteraction later swaps the
     * interaction, the helper is not re-applied from here and has to be set again on the new one.
     */
    public void setPluginUIHelper(PluginUiHelper uiHelper){
    	if(PatchProxy.proxy(
    		new Object[]{uiHelper}, this, 
    		changeQuickRedirect, false, 1555,
    		new Class[]{PluginUiHelper.class},void.class).isSupported){
    		// Returns early when PatchProxy reports that a replacement handled the call. The same
    		// guard comes before the body of every method below; void methods only check
    		// isSupported, while returning methods also take result.result.
    		return;
    	}if(interaction !=null){
            interaction.setPluginUIHelper(uiHelper);
        }
    }

    /**
     * Swaps the object that all bridge calls forward to. It registers this instance as the new
     * object's hybrid callback so that its replies still reach callbackMap. Ids already stored
     * stay in the map.
     */
    public void setWebViewJsInteraction(WebViewJsInteraction interaction){
    	if(PatchProxy.proxy(
    		new Object[]{interaction}, this, 
    		changeQuickRedirect, false, 1556,
    		new Class[]{WebViewJsInteraction.class},void.class).isSupported){
    		return;
    	}if(interaction != null){
    		this.interaction = interaction;
    		this.interaction.setHybridCallback(this);
    	}
    }

	
    /**
     * Returns true for any id carrying the prefix, even when no function is waiting, such as a
     * second reply to an id already popped. Returns false for a null id or a foreign id, telling
     * the caller the reply is not one of this class's.
     */
    @Override
 	public boolean onCallBack(String callbackId, String json) {
    	PatchProxyResult result = PatchProxy.proxy(
    		new Object[]{callbackId, json}, this,
    		changeQuickRedirect, false, 1557,
    		new Class[]{String.class, String.class},Boolean.TYPE);
    	// When a replacement handled the call, its boxed Boolean becomes the return value and the
    	// map is not touched.
    	if(result.isSupported){
    		 return (Boolean) result.result;
    	}if (callbackId != null && callbackId.startsWith(keyPrefix)) {
 			// Removing instead of reading makes delivery one-shot. For id "elmk_3", the first
 			// reply invokes the function; a later reply with "elmk_3" finds nothing, invokes
 			// nothing and still returns true.
 			ElongCallBackFunction callBackFunction = popCallBackFunction(callbackId);
 			if (callBackFunction != null) {
 				callBackFunction.onCallBack(json);
 			}
 			return true;
 		} else {
 			return false;
 		}
 	}
	
	/**
	 * Pre-increments idIndex and appends it to the prefix. With idIndex at 4 the result is
	 * "elmk_5" and idIndex is left at 5.
	 */
	private String getUUId() {
		PatchProxyResult result = PatchProxy.proxy(
			new Object[0], this, 
			changeQuickRedirect, false, 1558,
			new Class[0],String.class);
		if(result.isSupported){
			return (String) result.result;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(keyPrefix).append(++idIndex);
		return sb.toString();
	}
	
	/**
	 * Always consumes a new id and returns it, even for a null function. The two-argument overload
	 * then stores nothing, so a reply to that id is claimed by onCallBack but invokes nothing.
	 */
	public String putCallBackFunction(ElongCallBackFunction elongCallBackFunction) {
		PatchProxyResult result = PatchProxy.proxy(
			new Object[]{elongCallBackFunction}, this, 
			changeQuickRedirect, false, 1559,
			new Class[]{ElongCallBackFunction.class},String.class);
		if(result.isSupported){
			return (String) result.result;
		}final String uuId = getUUId();
		putCallBackFunction(uuId, elongCallBackFunction);
		return uuId;
	}
	
	/**
	 * Stores under an id the caller chooses, which need not carry the prefix. Such an entry is
	 * never reached by onCallBack, only by popCallBackFunction. A null id or function is ignored,
	 * and an existing entry under the same id is overwritten.
	 */
	public void putCallBackFunction(String uuId, ElongCallBackFunction elongCallBackFunction){
		if(PatchProxy.proxy(
			new Object[]{uuId, elongCallBackFunction}, this, 
			changeQuickRedirect, false, 1560,
			new Class[]{String.class, ElongCallBackFunction.class},void.class).isSupported){
	    		return;
		}if (uuId == null || elongCallBackFunction == null) {
			return;
		}
		callbackMap.put(uuId, elongCallBackFunction);
	}
	
	/**
	 * Returns and removes the function stored for the id. The result is null when the id is null,
	 * unknown or already delivered. The null test is needed because ConcurrentHashMap rejects null
	 * keys.
	 */
	public ElongCallBackFunction popCallBackFunction(String callbackId) {
		PatchProxyResult result = PatchProxy.proxy(
			new Object[]{callbackId}, this, 
			changeQuickRedirect, false, 1561,
			new Class[]{String.class},ElongCallBackFunction.class);
		if(result.isSupported){
			return (ElongCallBackFunction) result.result;
		}
		return callbackId != null ? callbackMap.remove(callbackId) : null;
	}
	
	/**
	 * Permission outcomes are passed straight to the interaction with their request code; nothing
	 * is recorded here. They are dropped if no interaction is set.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
    	if(PatchProxy.proxy(
    		new Object[]{requestCode, list}, this, 
    		changeQuickRedirect, false, 1562,
    		new Class[]{int.class,List.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
    		interaction.onPermissionsGranted(requestCode, list);
    	}
	}

	/**
	 * Mirrors onPermissionsGranted for the denied case, using the same request code and permission
	 * list.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
    	if(PatchProxy.proxy(
    		new Object[]{requestCode, list}, this, 
    		changeQuickRedirect, false, 1563,
    		new Class[]{int.class,List.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            interaction.onPermissionsDenied(requestCode, list);
    	}
    }

    /**
     * Logs only the request code before forwarding all three values. The result is dropped when no
     * interaction is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if(PatchProxy.proxy(
    		new Object[]{requestCode, resultCode, data}, this, 
    		changeQuickRedirect, false, 1564,
    		new Class[]{int.class, int.class, Intent.class},void.class).isSupported){
    		return;
    	}Log.d(TAG, "onActivityResult requestCode=" + requestCode);
    	if (interaction != null) {
    		interaction.onActivityResult(requestCode, resultCode, data);
    	}
    }
    
	/**
	 * In this method and the following ones up to weixinOuthor, the callback is stored before the
	 * interaction null check. From shareAll onward, storing happens inside the check. Both orders
	 * behave the same while interaction stays non-null.
	 */
	public void accountLogin(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1565,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.accountLogin(uuId, json);
		}
	}

	/**
	 * The returned id is the only link between a reply and this callback. The interaction must
	 * report that exact id back through onCallBack for the function to run.
	 */
	public void accountLogout(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1566,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.accountLogout(uuId, json);
		}
	}

	/**
	 * Each call gets its own id. Two overlapping calls that pass the same function object
	 * therefore keep separate entries and each receive their own reply.
	 */
	public void accountGet(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1567,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.accountGet(uuId, json);
		}
	}

	/**
	 * The json argument is passed through untouched and never parsed here. Its format is agreed
	 * between the caller and the interaction.
	 */
	public void locationGet(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1568,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.locationGet(uuId, json);
		}
	}
	
	/**
	 * Follows the same register-then-forward order as the account methods, using the same
	 * callbackMap.
	 */
	public void shareWx(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1569,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.shareWx(uuId, json);
		}
	}
	
	/**
	 * A separate bridge entry from shareWx and shareAll, each forwarding to its own interaction
	 * method with a fresh id.
	 */
	public void share(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1570,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.share(uuId, json);
		}
	}
	
	/**
	 * The callback stays in callbackMap until a reply with its id arrives. If no reply ever comes,
	 * the entry remains for the life of this instance.
	 */
	public void loadNeedLoginURL(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1571,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.loadNeedLoginURL(uuId, json);
		}
	}
	
	/**
	 * Same register-then-forward flow as the methods above; only the target interaction method
	 * differs.
	 */
	public void setNavbar(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1572,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.setNavbar(uuId, json);
		}
	}

	/**
	 * The last method that stores the callback before checking interaction.
	 */
	public void weixinOuthor(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1573,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}String uuId = putCallBackFunction(callBackFunction);
		if (interaction != null) {
			interaction.weixinOuthor(uuId, json);
		}
	}

	/**
	 * From here down, the id is generated only when an interaction exists, so a null interaction
	 * leaves both idIndex and callbackMap untouched.
	 */
	public void shareAll(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1574,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.shareAll(uuId, json);
		}
	}

    /**
     * Same flow as shareAll but forwarded to a different interaction method, so the two never
     * share an id.
     */
    public void shareAllUseBP(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1575,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.shareAllUseBP(uuId, json);
        }
    }

	/**
	 * Hiding and showing are separate calls with separate ids, so a reply to one never reaches the
	 * other's callback.
	 */
	public void naviBarHidden(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1576,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.naviBarHidden(uuId, json);
		}
	}
	
	public void naviBarShow(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1577,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.naviBarShow(uuId, json);
		}
	}

	/**
	 * Like naviBarHidden and naviBarShow, showHead and hideHead are independent calls, each with
	 * its own stored function.
	 */
	public void showHead(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1578,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showHead(uuId, json);
		}
	}

	public void hideHead(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1579,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.hideHead(uuId, json);
		}

	}

	/**
	 * Button display requests go through the same id registration, so a page can learn the outcome
	 * through its callback.
	 */
	public void showCloseBtn(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1580,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showCloseBtn(uuId, json);
		}

	}
	
	public void showCollectBtn(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1581,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showCollectBtn(uuId, json);
		}
	}

	/**
	 * The json is forwarded unchanged; this class does not choose which button is shown.
	 */
	public void showBtn(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1582,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showBtn(uuId, json);
		}
	}
	
	/**
	 * Returns nothing itself. Any outcome reaches the function only through onCallBack with the id
	 * stored here.
	 */
	public void pay(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1583,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.pay(uuId, json);
		}

	}
	
	/**
	 * Separate from pay and trainPay, each registering its own callback. Replies to one cannot
	 * invoke another's function.
	 */
	public void commonPay(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1584,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.commonPay(uuId, json);
		}
	}

    public void trainPay(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1585,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.trainPay(uuId, json);
        }
    }

	/**
	 * Each telephone-related call (getTelephone, sendMessage, telephoneCall) follows the same
	 * path: store the callback only when an interaction exists, then forward the id and json.
	 */
	public void getTelephone(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1586,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.getTelephone(uuId, json);
		}
	}
	
	public void sendMessage(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1587,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.sendMessage(uuId, json);
		}
	}
	
	public void telephoneCall(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1588,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.telephoneCall(uuId, json);
		}
	}
	
	/**
	 * The storage calls (put, get, getDict, remove) each take a fresh id, so overlapping reads and
	 * writes keep separate callbacks even within one page.
	 */
	public void storagePut(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1589,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.storagePut(uuId, json);
		}
	}

	public void storageGet(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1590,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.storageGet(uuId, json);
		}
	}
    
	public void storageGetDict(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1591,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.storageGetDict(uuId, json);
        }
    }

	public void storageRemove(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1592,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.storageRemove(uuId, json);
		}
	}
	
	/**
	 * The json is passed through untouched, and any reply arrives later as a string through
	 * onCallBack.
	 */
	public void request(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1593,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.request(uuId, json);
		}
	}
	
	/**
	 * Date selection here and the flight date methods below are distinct entry points with
	 * distinct ids.
	 */
	public void selectDate(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1594,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.selectDate(uuId, json);
		}
	}
    
	public void selectCity(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1595,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.selectCity(uuId, json);
        }
    }

	public void getABTest(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1596,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.getABTest(uuId, json);
		}
	}
	
	/**
	 * Any image data the interaction returns reaches the caller only as the reply string given to
	 * onCallBack.
	 */
	public void getImage(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1597,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.getImage(uuId, json);
		}
	}
	
	/**
	 * Forwarded like every other bridge call, with no extra handling in this class.
	 */
	public void test(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1598,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.test(uuId, json);
		}
	}

	/**
	 * The closing calls (closeH5Page, closeWebView, dismiss, closePage) each register a callback
	 * before forwarding. If the interaction never replies to one, its entry stays in callbackMap.
	 */
	public void closeH5Page(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1599,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.closeH5Page(uuId, json);
		}
	}
	
	public void closeWebView(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1600,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.closeWebView(uuId, json);
		}
	}
	
	/**
	 * The reply JSON is delivered unchanged to the stored function; this class adds nothing of its
	 * own.
	 */
	public void getDeviceInfo(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1601,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.getDeviceInfo(uuId, json);
		}
	}
	
	public void dismiss(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1602,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.dismiss(uuId, json);
		}
	}
	
	public void showPhoto(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1603,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showPhoto(uuId, json);
		}
	}

	public void backHome(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1604,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.backHome(uuId, json);
		}
	}
	
	/**
	 * Follows the same single-use id pattern, so calling it repeatedly adds one map entry per call
	 * until each reply arrives.
	 */
	public void getPublicAttris(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1605,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.getPublicAttris(uuId, json);
		}
	}

    /**
     * Registered only inside the null check, like the other late methods, so no id is consumed
     * without an interaction.
     */
    public void getMapScreenshot(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1606,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.getMapScreenshot(uuId, json);
        }
    }
    
    public void takeMeTo(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1607,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.takeMeTo(uuId, json);
        }
    }

	public void closePage(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1608,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.closePage(uuId, json);
		}
	}
	
	/**
	 * Even display-only requests such as a toast store a callback. The map entry is removed only
	 * when the interaction replies with its id.
	 */
	public void showToast(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1609,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showToast(uuId, json);
		}
	}
	
	public void showAlert(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1610,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.showAlert(uuId, json);
		}
	}

	/**
	 * startLoading and stopLoading are unpaired from this class's view. Each keeps its own id, and
	 * nothing here checks that a stop follows a start.
	 */
	public void startLoading(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1611,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.startLoading(uuId, json);
		}
	}

	public void stopLoading(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1612,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.stopLoading(uuId, json);
		}
	}
	
	public void getMemberInfo(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1613,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
			String uuId = putCallBackFunction(callBackFunction);
			interaction.getMemberInfo(uuId, json);
		}
	}
	
    /**
     * Delegates to appPage, so the id is generated there and the interaction receives an appPage
     * call; changing appPage changes both entry points.
     */
    public void openNewWebView(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1614,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}appPage(callBackFunction, json);
	}
    
	/**
	 * Registered and forwarded only when an interaction is set; otherwise the callback is dropped
	 * without being stored.
	 */
	public void getAppLocation(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1615,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.getAppLocation(uuId, json);
        }
    }
    
    /**
     * Target of openNewWebView as well as its own callers. Both pass through this method's own
     * PatchProxy guard.
     */
    public void appPage(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1616,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.appPage(uuId, json);
        }
    }

    /**
     * Same store-then-forward flow; the callback fires only if the interaction replies with the
     * stored id.
     */
    public void switchUser(ElongCallBackFunction callBackFunction, String json) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction, json}, this, 
    		changeQuickRedirect, false, 1617,
    		new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.switchUser(uuId, json);
        }
    }

	public void flightSelectStartDate(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this, 
			changeQuickRedirect, false, 1618,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if(interaction != null){
			 String uuId = putCallBackFunction(callBackFunction);
	    	 interaction.flightSelectStartDate(uuId, json);
    	}
	}
	
	public void flightSelectBackDate(ElongCallBackFunction callBackFunction, String json) {
		if(PatchProxy.proxy(
			new Object[]{callBackFunction, json}, this,
			changeQuickRedirect, false, 1619,
			new Class[]{ElongCallBackFunction.class, String.class},void.class).isSupported){
			return;
		}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.flightSelectBackDate(uuId, json);
        }
	}
	
	/**
	 * Takes no JSON, so only the id reaches the interaction and the reply string is the only data
	 * exchanged.
	 */
	public void selectAddress(ElongCallBackFunction callBackFunction) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction}, this, 
    		changeQuickRedirect, false, 1620,
    		new Class[]{ElongCallBackFunction.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.selectAddress(uuId);
        }
	}

	/**
	 * Like selectAddress, forwards just the id. The callback is stored only when an interaction
	 * exists.
	 */
	public void bindingWeixin(ElongCallBackFunction callBackFunction) {
    	if(PatchProxy.proxy(
    		new Object[]{callBackFunction}, this, 
    		changeQuickRedirect, false, 1621,
    		new Class[]{ElongCallBackFunction.class},void.class).isSupported){
    		return;
    	}if (interaction != null) {
            String uuId = putCallBackFunction(callBackFunction);
            interaction.bindingWeixin(uuId);
        }
	}
	
}
