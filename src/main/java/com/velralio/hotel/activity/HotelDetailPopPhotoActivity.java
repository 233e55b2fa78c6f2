/*
 * Shows a room group's pictures, passed in as a HotelOrderSubmitParam extra, in a swipeable
 * gallery with a position counter, the room name, a grid of extra room info, a download button and
 * a button that returns to the caller. onCreate reads the extras and builds one map per image URL
 * in imageItems. It then wires the gallery adapter and listeners, or shows a no-images dialog that
 * closes the screen. onItemSelected keeps currentIndex in step with the gallery, and saveImage
 * reads that index to fetch and store the shown picture after a storage-permission check. Each
 * method first asks PatchProxy whether a patch handles the call and returns early if so.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemSelectedListenerAgent;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.hotel.adapter.HotelAdditionInfoAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.ui.SimpleGallery;
import com.velralio.hotel.ui.SimpleViewBinder;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 酒店图片页<br/>
 */
public class HotelDetailPopPhotoActivity extends PluginBaseActivity implements
		AdapterView.OnItemSelectedListener, ElongPermissions.PermissionCallbacks {
	/**
	 * PatchProxy reads this static field; when the proxy result reports isSupported, the patched
	 * path has already run and the method skips its own body. The anonymous classes below keep
	 * their own field for the same check.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 来自查看详情按钮,传int 1值是隐藏查看详情按钮
	 */
	private int fromPage = 0;
	private final String logTag = "HotelDetailsPopPhotoActivity";
	private SimpleGallery gallery;
	private SimpleAdapter photoAdapter;
	private ArrayList<HashMap<String, Object>> imageItems;
	private Button viewDetailButton;
	/**
	 * Index of the picture the gallery has selected, set in onItemSelected and read by saveImage;
	 * it stays 0 until a selection arrives, so a download before that saves the first image.
	 */
	private int currentIndex = 0;
	private HotelOrderSubmitParam orderParam = null;
	private GridView additionGrid;

	private final int defaultLevel = 1;
	private final int defaultMode = 1;

	/**
	 * Value of the "position" launch extra, handed back unchanged in the result intent built by
	 * returnToCaller.
	 */
	private int savedPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[] { savedInstanceState }, this,
				changeQuickRedirect, false, 16402, new Class[] { Bundle.class },
				Void.TYPE).isSupported) {
			return;
		}

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		if (intent.getSerializableExtra("HotelOrderPhotoParam") != null) {
			try {
				// A serializable extra of another type makes this cast throw ClassCastException,
				// and the screen then closes at once instead of running with no data.
				orderParam = (HotelOrderSubmitParam) intent
						.getSerializableExtra("HotelOrderPhotoParam");
			} catch (ClassCastException e) {
				finish();
				return;
			}
		}

		// idx picks the picture shown first and is passed to gallery.setSelection once the adapter
		// is in place.
		int idx = intent.getIntExtra("idx", 0);
		savedPosition = intent.getIntExtra("position", 0);

		fromPage = intent.getIntExtra("fromPage", 0);

		// Without a room group or an image list there is nothing to show, so the activity finishes
		// before any view is looked up.
		if (orderParam == null || orderParam.RoomGroupInfo == null
				|| orderParam.RoomGroupInfo.getImageList() == null) {
			finish();
			return;
		}
		View btnDownload;
		final int count = orderParam.RoomGroupInfo.getImageList().size();
		// An empty image list gets a no-images dialog whose button closes the activity, and none
		// of the views below are wired.
		if (count <= 0) {
			DialogUtils.showSimpleDialog(HotelDetailPopPhotoActivity.this,
					null, "此图集暂无图片", new DialogInterface.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						public void onClick(DialogInterface dialog, int which) {
							if (PatchProxy.proxy(
									new Object[] { dialog, new Integer(which) },
									this, changeQuickRedirect, false, 16416,
									new Class[] { DialogInterface.class,
											Integer.TYPE }, Void.TYPE)
									.isSupported) {
								return;
							}

							finish();
						}
					});
			return;
		}
		// One map per URL: the URL goes under ImagePath, the key getView and saveImage read, and
		// the other keys get fixed values.
		imageItems = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < count; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("ImageSize", "1");
			item.put("ImageNameCn", "");
			item.put("ImageType", "2");
			item.put("UploadImagePath", "");
			item.put("ImagePath", orderParam.RoomGroupInfo.getImageList()
					.get(i));
			imageItems.add(item);
		}

		if ((imageItems == null) || (imageItems.size() < 1)) {
			DialogUtils.showSimpleDialog(HotelDetailPopPhotoActivity.this,
					null, "此图集暂无图片", new DialogInterface.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						public void onClick(DialogInterface dialog, int which) {
							if (PatchProxy.proxy(
									new Object[] { dialog, new Integer(which) },
									this, changeQuickRedirect, false, 16415,
									new Class[] { DialogInterface.class,
											Integer.TYPE }, Void.TYPE)
									.isSupported) {
								return;
							}

							finish();
						}
					});
			return;
		}

		photoAdapter = createPhotoAdapter();
		photoAdapter.setViewBinder(new SimpleViewBinder());

		btnDownload = findViewById(R.id.hotel_photoview_download);
		// When the activity is itself a View.OnClickListener it is registered through an
		// OnClickListenerAgent wrapper rather than directly; the same choice is made for the
		// gallery's selection listener and the view-detail button.
		if (this instanceof View.OnClickListener) {
			btnDownload.setOnClickListener(new OnClickListenerAgent(this));
		} else {
			btnDownload.setOnClickListener(this);
		}

		gallery = (SimpleGallery) findViewById(R.id.hotel_photoview_image);
		if (this instanceof AdapterView.OnItemSelectedListener) {
			gallery.setOnItemSelectedListener(new OnItemSelectedListenerAgent(
					this));
		} else {
			gallery.setOnItemSelectedListener(this);
		}

		// The selection listener is attached before the adapter and setSelection(idx), so a
		// selection callback from the gallery reaches onItemSelected and sets the counter text and
		// currentIndex.
		gallery.setAdapter(photoAdapter);
		gallery.setSelection(idx);

		if (!StringUtils.isBlankString(orderParam.RoomGroupInfo.getName())) {
			TextView txt = (TextView) this.findViewById(R.id.hotel_room_name);
			txt.setText(orderParam.RoomGroupInfo.getName());
		}

		viewDetailButton = (Button) this
				.findViewById(R.id.hotel_photoview_view_detail);
		if (this instanceof View.OnClickListener) {
			viewDetailButton.setOnClickListener(new OnClickListenerAgent(this));
		} else {
			viewDetailButton.setOnClickListener(this);
		}
		// fromPage 1 hides the view-detail button, and since that button is the only caller of
		// returnToCaller, the screen then cannot return a result.
		if (fromPage == 1) {
			viewDetailButton.setVisibility(View.GONE);
		}

		additionGrid = (GridView) this.findViewById(R.id.hotel_photoview_gview);
		// Runs last because it needs both orderParam and additionGrid to be set.
		loadAdditionInfo();
	}

	/**
	 * Builds the gallery adapter over imageItems; getCount and getView are overridden, so each
	 * page is inflated and filled from its ImagePath entry by hand rather than through
	 * SimpleAdapter's key-to-view mapping.
	 */
	private SimpleAdapter createPhotoAdapter() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 16403, new Class[0],
				SimpleAdapter.class);
		if (proxyResult.isSupported) {
			return (SimpleAdapter) proxyResult.result;
		}

		return new SimpleAdapter(this, imageItems,
				R.layout.ih_hotel_photoview_item,
				new String[] { "default_image" },
				new int[] { R.id.hotel_photoview_item }) {
			public static ChangeQuickRedirect changeQuickRedirect;

			public int getCount() {
				PatchProxyResult countResult = PatchProxy.proxy(new Object[0],
						this, changeQuickRedirect, false, 16417, new Class[0],
						Integer.TYPE);
				if (countResult.isSupported) {
					return ((Integer) countResult.result).intValue();
				}

				// onDestroy sets imageItems to null, so a count asked for after that is 0 instead
				// of a NullPointerException.
				if (imageItems == null)
					return 0;

				return imageItems.size();
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				PatchProxyResult viewResult = PatchProxy.proxy(new Object[] {
						new Integer(position), convertView, parent }, this,
						changeQuickRedirect, false, 16418, new Class[] {
								Integer.TYPE, View.class, ViewGroup.class },
						View.class);
				if (viewResult.isSupported) {
					return (View) viewResult.result;
				}

				HashMap<String, Object> item = imageItems.get(position);

				try {
					// A recycled page view is reused; only when none is offered is the item layout
					// inflated, without attaching it to the parent.
					if (convertView == null) {
						convertView = LayoutInflater.from(
								HotelDetailPopPhotoActivity.this).inflate(
								R.layout.ih_hotel_photoview_item, parent, false);
					}

					final ImageView photoView = (ImageView) convertView
							.findViewById(R.id.hotel_photoview_item);

					String picUrl = (String) item.get("ImagePath");
					// The same loading drawable serves as placeholder and as error image, so a
					// failed load leaves the placeholder showing and onError needs to do nothing.
					ImageLoader.displayImage(picUrl,
							R.drawable.ih_img_big_photo_loading,
							R.drawable.ih_img_big_photo_loading, photoView,
							new ImageLoadingListener() {
								public static ChangeQuickRedirect changeQuickRedirect;

								@Override
								public void onError(String error) {
								}

								@Override
								public void onUrl2(String result) {
									if (PatchProxy.proxy(new Object[] { result }, this, changeQuickRedirect, false, 16419, new Class[] { String.class }, Void.TYPE).isSupported) {
										return;
									}

									// The fade-in is tied to onUrl2, so it plays only when the
									// loader calls that method and not on an error.
									Animation anim = AnimationUtils
											.loadAnimation(
													HotelDetailPopPhotoActivity.this,
													R.anim.ih_fadein);
									photoView.setAnimation(anim);
									anim.start();
								}
							});
				} catch (Exception e) {
					// A failure while filling the page is reported through LogWriter and the view
					// is still returned, so one bad picture does not stop the gallery.
					LogWriter.reportException(e, 0);
				}

				return convertView;
			}
		};
	}

	/**
	 * Supplies the layout whose ids onCreate looks up, so every id used there must exist in
	 * ih_hotel_details_room_photo.
	 */
	@Override
	public void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 16404, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		setContentView(R.layout.ih_hotel_details_room_photo);
	}

	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 16405, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Dropping the adapter, data and gallery references lets them be collected; getCount and
		// onItemSelected check imageItems for null for this reason.
		photoAdapter = null;
		imageItems = null;
		gallery = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect,
				false, 16406, new Class[] { View.class }, Void.TYPE)
				.isSupported) {
			return;
		}

		super.onClick(v);
		// super.onClick runs before the rapid-click check, so the base class sees every click
		// while the handling below is skipped for a quick repeat.
		if (isRapidClick()) {
			return;
		}

		if (R.id.hotel_photoview_download == v.getId()) {
			// With write-storage permission already held the image is saved now; otherwise the
			// request uses code 1, the code onPermissionsGranted checks before saving.
			if (ElongPermissions.hasPermissions(
					(Context) this,
					new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" })) {
				saveImage();
			} else {
				ElongPermissions.requestPermissions(
						HotelDetailPopPhotoActivity.this, "请求SD卡写权限", 1,
						new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" });
			}
			// Both click events are recorded whether or not saving starts or permission is later
			// granted.
			MVTTools.recordClickEvent("newHotelPicturePage2", "download");
			MVTTools.recordClickEvent("roomimagePage", "xiazai");
		} else if (R.id.hotel_photoview_view_detail == v.getId()) {
			returnToCaller();
			MVTTools.recordClickEvent("roomimagePage", "baojia");
		} else if(R.id.common_head_back == v.getId()) {
			MVTTools.recordClickEvent("roomimagePage", "close");
		}
	}

	/**
	 * Saves the picture at currentIndex: the loader fetches it as a bitmap, HotelUtils writes it
	 * to the gallery, and a non-null file name counts as success.
	 */
	private void saveImage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 16407, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		String url = (String) imageItems.get(currentIndex).get("ImagePath");
		ImageLoader.loadBitmap(this, url, new ImageLoadingListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onError(String error) {
				if (PatchProxy.proxy(new Object[] { error }, this,
						changeQuickRedirect, false, 16420,
						new Class[] { String.class }, Void.TYPE).isSupported) {
					return;
				}

				// A load failure shows the same message as a failed write, so the user cannot tell
				// the two apart.
				showToast("保存失败");
			}

			@Override
			public void onUrl2(String result) {
			}

			@Override
			public void onBitmap(final Bitmap bitmap) {
				if (PatchProxy.proxy(new Object[] { bitmap }, this,
						changeQuickRedirect, false, 16421,
						new Class[] { Bitmap.class }, Void.TYPE).isSupported) {
					return;
				}

				String fileName = HotelUtils.saveBitmapToGallery(
						getApplicationContext(), bitmap);
				if (fileName != null) {
					// Scanning the new file makes the media store list it, so gallery apps show
					// the picture without waiting for a later scan.
					MediaScannerConnection.scanFile(
							HotelDetailPopPhotoActivity.this,
							new String[] { fileName }, null, null);
					showToast("图片已保存至相册");
				} else {
					showToast("保存失败");
				}
			}
		});
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		if (PatchProxy.proxy(new Object[] { new Integer(requestCode), perms },
				this, changeQuickRedirect, false, 16408,
				new Class[] { Integer.TYPE, List.class }, Void.TYPE)
				.isSupported) {
			return;
		}

		// Only request code 1, the one sent by the download click, leads to a save; other grants
		// are ignored.
		if (requestCode == 1) {
			saveImage();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		if (PatchProxy.proxy(new Object[] { new Integer(requestCode), perms },
				this, changeQuickRedirect, false, 16409,
				new Class[] { Integer.TYPE, List.class }, Void.TYPE)
				.isSupported) {
			return;
		}

		// The settings dialog appears only when shouldShowRationale is false, as after a
		// permanent denial; otherwise a denial passes without any message.
		if (!ElongPermissions.shouldShowRationale(this, perms)) {
			new AppSettingsDialog.Builder(this)
					.setRationale("应用没有写SD卡权限,可能无法正常运行,请打开设置页面进行授权!")
					.setTitle("应用需要授权")
					.setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
					.setNegativeButton(android.R.string.cancel)
					.setPositiveButton(android.R.string.ok).build().show();
		}
	}

	private void showToast(String text) {
		if (PatchProxy.proxy(new Object[] { text }, this, changeQuickRedirect,
				false, 16410, new Class[] { String.class }, Void.TYPE)
				.isSupported) {
			return;
		}

		ToastUtil.showAtCenter(getApplicationContext(), text);
	}

	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		if (PatchProxy.proxy(new Object[] { parent, view,
				new Integer(position), new Long(id) }, this,
				changeQuickRedirect, false, 16411, new Class[] {
						AdapterView.class, View.class, Integer.TYPE,
						Long.TYPE }, Void.TYPE).isSupported) {
			return;
		}

		// Example: with 5 images, position 0 shows 1/5 and sets currentIndex to 0. The guard skips
		// calls that arrive after onDestroy has cleared imageItems.
		if ((imageItems != null) && (imageItems.size() > 0)) {
			TextView countText = (TextView) this
					.findViewById(R.id.hotel_photoview_index);
			countText.setText((position + 1) + "/" + imageItems.size());
			HashMap<String, Object> picInfo = imageItems.get(position);

			currentIndex = position;
		}
	}

	public void onNothingSelected(AdapterView parent) {
	}

	/**
	 * Fills the grid with the room info that HotelProductHelper keeps for display; on an empty or
	 * missing result no adapter is set and the grid stays empty.
	 */
	private void loadAdditionInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				16412, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		List<RoomAdditionInfo> datas = HotelProductHelper
				.filterDisplayAdditionInfos(orderParam.RoomGroupInfo);
		if (!HotelUtils.isEmptyValue((Object) datas)) {
			HotelAdditionInfoAdapter adpter = new HotelAdditionInfoAdapter(
					this, datas, false);
			additionGrid.setAdapter(adpter);
		}
	}

	/**
	 * Returns RESULT_OK with the position received at launch and the entrance and activity trace
	 * ids from HotelSearchTraceIDConnected, then closes.
	 */
	private void returnToCaller() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				16413, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		Intent result = new Intent();
		result.putExtra("position", savedPosition);
		result.putExtra(AppConstants.searchEntranceIdKey,HotelSearchTraceIDConnected.getIdWithHotelDetailByHotelPhoto.getStrEntraceId());
		result.putExtra(AppConstants.searchActivityIdKey,HotelSearchTraceIDConnected.getIdWithHotelDetailByHotelPhoto.getStrActivityId());
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				16414, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onResume();
		// Records a show event each time the screen comes to the front, not only when it is first
		// created.
		MVTTools.recordShowEvent("roomimagePage");
	}
}
