/*
 * Prefetches a hotel list result in the background and hands it back to a listener through an
 * in-app broadcast. Callers build a PreLoadListV2Req with buildPreLoadReq (from a search filter
 * and an optional suggestion) or convertToPreLoadReq (from an IHotelListV2Req), then call
 * startPreLoad. A PreLoadTask sends the request through RequestExecutor, and its network callbacks
 * turn the outcome into a data broadcast or an empty one. PreLoadListReceiver, registered in the
 * constructor, checks each broadcast for the token and calls the listener. For the HomePage type
 * the request and its outcome also go through the database helper that loadCachedData reads, and
 * release unregisters the receiver and drops that helper.
 */
package com.velralio.globalhotel.service.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.globalhotel.base.GlobalHotelApi;
import com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.IHotelSugDataTypeEntity;
import com.velralio.globalhotel.entity.request.IHotelListV2Req;
import com.velralio.globalhotel.utils.DateTimeUtils;
import com.velralio.globalhotel.utils.GATIdUtils;
import com.velralio.globalhotel.utils.L;
import com.velralio.myelong.usermanager.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PreLoadListDataManager {
	/**
	 * Robust hot-patch hook: when a patch is installed, the PatchProxy check at the top of each
	 * method can run the patched body and return early.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Extra key under which every outgoing broadcast carries BROADCAST_TOKEN.
	 */
	private static final String EXTRA_TOKEN = "preLoadListToken";

	/**
	 * A random value per class load, so the receiver can tell this class's broadcasts in the
	 * running process apart from any other intent that uses the same action string.
	 */
	private static final String BROADCAST_TOKEN = UUID.randomUUID().toString();

	/**
	 * Sent in the intent as an int, HomePage as 0 and List as 1, and only HomePage preloads are
	 * written through dbHelper.
	 */
	public static enum TYPE {
		HomePage, List;

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	/**
	 * Type is the int from the intent, 0 for HomePage and 1 for List.
	 */
	public interface IPreLoadListRep {
		void onPreLoadEmpty(int type);

		void onPreLoadData(int type, String data);
	}

	/**
	 * The receiver is registered on the given context right away, so release must later get the
	 * same context to unregister it. The database helper opened here backs the HomePage cache.
	 */
	public PreLoadListDataManager(Context context, IPreLoadListRep listener) {
		this.listener = listener;
		this.onContext = context;
		receiver = new PreLoadListReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velralio.preloadlist");
		context.registerReceiver(receiver, filter);
		dbHelper = new DatabaseHelper(onContext, "preload", null, 1);
	}

	/**
	 * Once dbHelper is null, callbacks still in flight skip persistence, and the broadcasts they
	 * send no longer reach this instance's receiver.
	 */
	public void release(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13460, new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
		context.unregisterReceiver(receiver);
		dbHelper = null;
	}

	private TYPE preLoadType = TYPE.HomePage;

	private PreLoadListV2Req preLoadReq;

	/**
	 * Stores the latest type and request, but each PreLoadTask keeps its own references, so a
	 * second call while one request is pending does not change what the first one reports.
	 */
	public void startPreLoad(TYPE preLoadType, PreLoadListV2Req request) {
		if (PatchProxy.proxy(new Object[]{preLoadType, request}, this, changeQuickRedirect, false, 13461, new Class[]{TYPE.class, PreLoadListV2Req.class}, Void.TYPE).isSupported) {
			return;
		}
		this.preLoadType = preLoadType;
		preLoadReq = request;
		PreLoadTask task = new PreLoadTask(listener, this.preLoadType, preLoadReq);
		task.execute();
	}

	/**
	 * The data extra is the empty string, which the receiver maps to onPreLoadEmpty. Example: a
	 * failed List preload reaches the listener as onPreLoadEmpty(1).
	 */
	private void broadcastEmptyResult(TYPE type, PreLoadListV2Req req) {
		if (PatchProxy.proxy(new Object[]{type, req}, this, changeQuickRedirect, false, 13462, new Class[]{TYPE.class, PreLoadListV2Req.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only HomePage outcomes are stored, and the null check covers a response that arrives
		// after release.
		if (type == TYPE.HomePage && dbHelper != null) {
			dbHelper.saveEmptyResult(req);
		}
		Intent intent = new Intent();
		intent.putExtra("type", type == TYPE.HomePage ? 0 : 1);
		intent.putExtra("preLoadListData", "");
		intent.setAction("com.velralio.preloadlist");
		// The package restriction limits delivery to receivers inside this app, and the token lets
		// onReceive drop intents with the same action that this class did not send.
		intent.setPackage(onContext.getPackageName());
		intent.putExtra(EXTRA_TOKEN, BROADCAST_TOKEN);
		onContext.sendBroadcast(intent);
	}

	/**
	 * Builds the same intent as broadcastEmptyResult but with the response text. If that text is
	 * null or empty, the receiver still reports it as empty.
	 */
	private void broadcastResult(TYPE type, PreLoadListV2Req req,
			final String data) {
		if (PatchProxy.proxy(new Object[]{type, req, data}, this, changeQuickRedirect, false, 13463, new Class[]{TYPE.class, PreLoadListV2Req.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (type == TYPE.HomePage && dbHelper != null) {
			dbHelper.saveResult(req, data);
		}
		Intent intent = new Intent();
		intent.putExtra("type", type == TYPE.HomePage ? 0 : 1);
		intent.putExtra("preLoadListData", data);
		intent.setAction("com.velralio.preloadlist");
		intent.setPackage(onContext.getPackageName());
		intent.putExtra(EXTRA_TOKEN, BROADCAST_TOKEN);
		onContext.sendBroadcast(intent);
	}

	/**
	 * Runs one network round trip for a fixed type and request that are captured at construction.
	 */
	public class PreLoadTask {
		public static ChangeQuickRedirect changeQuickRedirect;
		private PreLoadListV2Req request;
		private IPreLoadListRep listener;
		private TYPE type;

		public PreLoadTask(IPreLoadListRep listener, TYPE type,
				PreLoadListV2Req request) {
			this.request = request;
			this.type = type;
			this.listener = listener;
		}

		/**
		 * For HomePage the request goes to dbHelper before it is sent and the outcome after.
		 * Cancel, timeout and error each broadcast an empty result.
		 */
		private void execute() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13469, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			if (type == TYPE.HomePage && dbHelper != null) {
				dbHelper.insertRequest(request);
			}
			sendRequest(request, new IResponseCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onTaskDoing(ElongRequest request) {
				}

				@Override
				public void onTaskPost(ElongRequest request,
						IResponse<?> response) {
					if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 13471, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
						return;
					}
					// With a null response nothing is broadcast, so the listener hears nothing for
					// this request.
					if (response != null) {
						broadcastResult(type, PreLoadTask.this.request,
								response.toString());
					}
				}

				@Override
				public void onTaskReady(ElongRequest request) {
				}

				@Override
				public void onTaskCancel(ElongRequest request) {
					if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 13472, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
						return;
					}
					broadcastEmptyResult(type, PreLoadTask.this.request);
				}

				@Override
				public void onTaskTimeoutMessage(ElongRequest request) {
					if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 13473, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
						return;
					}
					broadcastEmptyResult(type, PreLoadTask.this.request);
				}

				@Override
				public void onTaskError(ElongRequest request,
						NetFrameworkError error) {
					if (PatchProxy.proxy(new Object[]{request, error}, this, changeQuickRedirect, false, 13474, new Class[]{ElongRequest.class, NetFrameworkError.class}, Void.TYPE).isSupported) {
						return;
					}
					broadcastEmptyResult(type, PreLoadTask.this.request);
				}
			});
		}

		/**
		 * Asks for the response to be built as a StringResponse and sets the endpoint from
		 * GlobalHotelApi.iHotelListV2Req, then hands the request and callback to RequestExecutor.
		 * The request is logged as JSON first.
		 */
		void sendRequest(PreLoadListV2Req request, IResponseCallback callback) {
			if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 13470, new Class[]{PreLoadListV2Req.class, IResponseCallback.class}, Void.TYPE).isSupported) {
				return;
			}
			request.setBeanClass(StringResponse.class);
			request.setHusky(GlobalHotelApi.iHotelListV2Req);
			L.debug("PreLoad", "request data ==="
					+ JSON.toJSONString(request));
			RequestExecutor.execute(request, callback);
		}
	}

	private IPreLoadListRep listener;
	private Context onContext;
	private PreLoadListReceiver receiver;
	private DatabaseHelper dbHelper;
	/**
	 * 是否开启预加载
	 */
	private boolean enabled = true;

	/**
	 * An inner class so it can reach the outer listener, and it only receives the preload action
	 * it is registered for.
	 */
	public class PreLoadListReceiver extends BroadcastReceiver {
		public static ChangeQuickRedirect changeQuickRedirect;

		public PreLoadListReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 13468, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
				return;
			}
			// A null intent, or one without the matching token, is ignored.
			if (intent == null || !BROADCAST_TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
				return;
			}
			if (listener != null) {
				L.debug("preLoad", "onReceive");
				// A missing type extra reads as 0, the HomePage value.
				int type = intent.getIntExtra("type", 0);
				String data = intent.getStringExtra("preLoadListData");
				if (TextUtils.isEmpty(data)) {
					listener.onPreLoadEmpty(type);
				} else {
					listener.onPreLoadData(type, data);
				}
			}
		}

	}

	/**
	 * Reads back through dbHelper what HomePage preloads stored for this request. dbHelper is set
	 * in the constructor and cleared by release.
	 */
	public PreLoadListData loadCachedData(PreLoadListV2Req request) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 13464, new Class[]{PreLoadListV2Req.class}, PreLoadListData.class);
		if (proxyResult.isSupported) {
			return (PreLoadListData) proxyResult.result;
		}
		return dbHelper.queryResult(request);
	}

	/**
	 * 转换请求类型。
	 */
	public PreLoadListV2Req convertToPreLoadReq(IHotelListV2Req request) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 13465, new Class[]{IHotelListV2Req.class}, PreLoadListV2Req.class);
		if (proxyResult.isSupported) {
			return (PreLoadListV2Req) proxyResult.result;
		}
		// Lists such as hotelBrands, starLevels and quickFilters are assigned by reference and
		// stay shared with the source request. latlngInfo, poiInfo and each room entry are copied
		// into new objects, and dates pass through DateTimeUtils.formatDate into strings.
		PreLoadListV2Req req = new PreLoadListV2Req();
		req.cardNo = request.cardNo;
		req.checkInDate = DateTimeUtils.formatDate(request.checkInDate);
		req.checkOutDate = DateTimeUtils.formatDate(request.checkOutDate);
		req.cutomerLevel = request.cutomerLevel;
		req.highestPrice = request.highestPrice;
		req.lowestPrice = request.lowestPrice;
		req.historyHotelIds = request.historyHotelIds;
		req.hotelBrands = request.hotelBrands;
		req.hotelFacilities = request.hotelFacilities;
		req.hotelId = request.hotelId;
		req.hotelName = request.hotelName;
		req.hotelTypes = request.hotelTypes;
		req.couponFilter = request.couponFilter;
		if (request.latlngInfo != null) {
			PreLoadListV2Req.IHotelLatLngInfo latLngInfo = new PreLoadListV2Req.IHotelLatLngInfo();
			latLngInfo.latiude = request.latlngInfo.latiude;
			latLngInfo.longitude = request.latlngInfo.longitude;
			latLngInfo.radius = request.latlngInfo.radius;
			req.latlngInfo = latLngInfo;
		}
		req.otaFilter = request.otaFilter;
		req.pageIndex = request.pageIndex;
		if (request.poiInfo != null) {
			PreLoadListV2Req.PoiInfo4Req poiInfo = new PreLoadListV2Req.PoiInfo4Req();
			poiInfo.distance = request.poiInfo.distance;
			poiInfo.id = request.poiInfo.id;
			poiInfo.word = request.poiInfo.word;
			poiInfo.src = request.poiInfo.src;
			poiInfo.isGAT = request.poiInfo.isGAT;
			req.poiInfo = poiInfo;
		}
		req.pageSize = request.pageSize;
		req.rankType = request.rankType;
		req.regionId = request.regionId;
		if (request.roomInfos != null) {
			// A null roomInfos in the source leaves the field null rather than an empty list, and
			// childAges of each room stays shared.
			List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();
			for (int i = 0; i < request.roomInfos.size(); i++) {
				IHotelRoomPerson person = new IHotelRoomPerson();
				person.adultNum = request.roomInfos.get(i).adultNum;
				person.childAges = request.roomInfos.get(i).childAges;
				person.childNum = request.roomInfos.get(i).childNum;
				roomInfos.add(person);
			}
			req.roomInfos = roomInfos;
		}
		req.starLevels = request.starLevels;
		req.quickFilters = request.quickFilters;
		return req;
	}

	/**
	 * 构建预加载请求
	 */
	public PreLoadListV2Req buildPreLoadReq(
			GlobalHotelSearchFilterEntity filter,
			IHotelSugDataTypeEntity sugEntity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filter, sugEntity}, this, changeQuickRedirect, false, 13466, new Class[]{GlobalHotelSearchFilterEntity.class, IHotelSugDataTypeEntity.class}, PreLoadListV2Req.class);
		if (proxyResult.isSupported) {
			return (PreLoadListV2Req) proxyResult.result;
		}
		// Copies the filter the same way convertToPreLoadReq copies a request: nested location,
		// POI and room objects are rebuilt and list fields are shared.
		PreLoadListV2Req req = new PreLoadListV2Req();
		req.cardNo = filter.cardNo;
		req.checkInDate = DateTimeUtils.formatDate(filter.checkInDate);
		req.checkOutDate = DateTimeUtils.formatDate(filter.checkOutDate);
		req.cutomerLevel = filter.cutomerLevel;
		req.highestPrice = filter.highestPrice;
		req.lowestPrice = filter.lowestPrice;
		req.historyHotelIds = filter.historyHotelIds;
		req.hotelBrands = filter.hotelBrands;
		req.hotelFacilities = filter.hotelFacilities;
		req.hotelId = filter.hotelId;
		req.hotelName = filter.hotelName;
		req.hotelTypes = filter.hotelTypes;
		if (filter.latlngInfo != null) {
			PreLoadListV2Req.IHotelLatLngInfo latLngInfo = new PreLoadListV2Req.IHotelLatLngInfo();
			latLngInfo.latiude = filter.latlngInfo.latiude;
			latLngInfo.longitude = filter.latlngInfo.longitude;
			latLngInfo.radius = filter.latlngInfo.radius;
			req.latlngInfo = latLngInfo;
		}
		req.otaFilter = filter.otaFilter;
		req.pageIndex = filter.pageIndex;
		if (filter.poiInfo != null) {
			PreLoadListV2Req.PoiInfo4Req poiInfo = new PreLoadListV2Req.PoiInfo4Req();
			poiInfo.distance = filter.poiInfo.distance;
			poiInfo.id = filter.poiInfo.id;
			poiInfo.word = filter.poiInfo.word;
			poiInfo.src = filter.poiInfo.src;
			poiInfo.isGAT = filter.poiInfo.isGAT;
			req.poiInfo = poiInfo;
		}
		req.pageSize = filter.pageSize;
		req.rankType = filter.rankType;
		req.regionId = filter.regionId;
		if (filter.roomInfos != null) {
			List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();
			for (int i = 0; i < filter.roomInfos.size(); i++) {
				IHotelRoomPerson person = new IHotelRoomPerson();
				person.adultNum = filter.roomInfos.get(i).adultNum;
				person.childAges = filter.roomInfos.get(i).childAges;
				person.childNum = filter.roomInfos.get(i).childNum;
				roomInfos.add(person);
			}
			req.roomInfos = roomInfos;
		}
		req.starLevels = filter.starLevels;
		// Replaces the cardNo copied from the filter with User.getInstance().getCardNo(), turned
		// into a string by concatenation.
		req.cardNo = "" + User.getInstance().getCardNo();
		applySugData(req, sugEntity);
		return req;
	}

	/**
	 * Does nothing when either argument is null. Otherwise the suggestion replaces the hotel, POI,
	 * brand, type and facility choices: all six are cleared first, then toIListDataType sets one
	 * group, and an unlisted value leaves them all cleared. Example: type 3 with hotelTypeBrand 12
	 * ends with hotelBrands [12], hotelName null, hotelId 0 and no poiInfo.
	 */
	private void applySugData(PreLoadListV2Req req,
			IHotelSugDataTypeEntity sugEntity) {
		if (PatchProxy.proxy(new Object[]{req, sugEntity}, this, changeQuickRedirect, false, 13467, new Class[]{PreLoadListV2Req.class, IHotelSugDataTypeEntity.class}, Void.TYPE).isSupported) {
			return;
		}
		if (req == null) {
			return;
		}
		if (sugEntity == null) {
			return;
		}
		req.hotelName = null;
		req.hotelId = 0;
		req.poiInfo = null;
		req.hotelBrands = null;
		req.hotelTypes = null;
		req.hotelFacilities = null;
		switch (sugEntity.toIListDataType) {
		// Cases 0, 2 and 6 build a new POI with src 2 and isGAT taken from regionId. Case 0 also
		// copies the name into hotelName, and cases 2 and 6 use locationID as the POI id.
		case 0:
			req.hotelName = sugEntity.composedName;
			req.poiInfo = new PreLoadListV2Req.PoiInfo4Req();
			req.poiInfo.word = sugEntity.composedName;
			req.poiInfo.src = 2;
			req.poiInfo.isGAT = GATIdUtils.getGATFlag(req.regionId);
			break;
		// Targets one hotel by id and name, with no POI.
		case 1:
			req.hotelName = sugEntity.composedName;
			req.hotelId = sugEntity.hotelId;
			req.poiInfo = null;
			break;
		case 2:
		case 6:
			req.poiInfo = new PreLoadListV2Req.PoiInfo4Req();
			req.poiInfo.id = sugEntity.locationID;
			req.poiInfo.word = sugEntity.composedName;
			req.poiInfo.src = 2;
			req.poiInfo.isGAT = GATIdUtils.getGATFlag(req.regionId);
			break;
		case 3:
			if (req.hotelBrands == null) {
				req.hotelBrands = new ArrayList<Integer>();
			}
			req.hotelBrands.clear();
			req.hotelBrands.add(sugEntity.hotelTypeBrand);
			break;
		case 4:
			if (req.hotelTypes == null) {
				req.hotelTypes = new ArrayList<Integer>();
			}
			req.hotelTypes.clear();
			req.hotelTypes.add(sugEntity.hotelTypeBrand);
			break;
		default:
			break;
		}

	}
}
