/*
 * Lets the user pick local images, classify them, accept the terms and upload them for one hotel
 * whose name and id come from the intent. imageList holds the chosen images plus a trailing
 * placeholder with type id "-2", shown as the add tile. Tapping the tile opens
 * MultiImageSelectorActivity and tapping an image opens HotelUploadImageEditActivity;
 * onActivityResult rebuilds the list with a new placeholder for the adapter. Upload starts an
 * UpLoadImageAsyncTask whose callbacks drive progressView, and the uploadTask field doubles as the
 * in-progress flag that gates taps and the back confirmation.
 */
package com.velralio.hotel.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.adapter.HotelUploadImageAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.HotelUploadImageEntity;
import com.velralio.hotel.entity.HotelUploadImageTypeEntity;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UpLoadImageAsyncTask;
import com.velralio.imageselectors.MultiImageSelectorActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelUploadImageActivity extends BaseVolleyActivity<IResponse<?>>{

	private ImageView backButton;
	private TextView uploadButton;
	private GridView gridView;
	private CheckedTextView checkBox;
	private TextView progressView;
	private TextView tipView;
	private HotelUploadImageAdapter adapter;
	/**
	 * Image type map received as the imagetypes extra; it is only passed on to the edit screen.
	 */
	private HashMap<String, HotelUploadImageTypeEntity> imageTypes;
	private ArrayList<HotelUploadImageEntity> imageList;
	private String hotelName = "";
	private String hotelId;
	/**
	 * Request codes for startActivityForResult; being final with constant values lets them serve
	 * as case labels in onActivityResult.
	 */
	private final int requestAddImage = 0;
	private final int requestEditImage = 1;
	private UpLoadImageAsyncTask uploadTask;
	private final String promotionUrl = "http://promotion.travel.example/app/2016/07/intellectualproperty/index.html";
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ih_activity_hotel_uploadimage);
		MVTTools.recordShowEvent("UploadPicturePage");
		context = this;
		Intent intent = getIntent();

        hotelName = intent.getStringExtra("HotelName");
        // Missing extras become empty strings, so the upload request always gets non-null
        // HotelName and HotelId values.
        hotelName = TextUtils.isEmpty(hotelName) ? "" : hotelName;
        hotelId = intent.getStringExtra("HotelId");
        hotelId = TextUtils.isEmpty(hotelId) ? "" : hotelId;

		gridView = (GridView) this.findViewById(R.id.selimages);
		
		backButton = (ImageView)findViewById(R.id.common_head_back);
		backButton.setOnClickListener(new OnClickListenerAgent(this));
		
		uploadButton = (TextView)findViewById(R.id.upload);
		uploadButton.setOnClickListener(new OnClickListenerAgent(this));
		
		imageTypes = (HashMap<String, HotelUploadImageTypeEntity>) getIntent().getSerializableExtra("imagetypes");
		imageList = (ArrayList<HotelUploadImageEntity>)getIntent().getSerializableExtra("images");
		// Without an images extra the list starts empty, so after the placeholder is appended it
		// holds only the add tile.
		if (imageList==null) {
			imageList = new ArrayList<HotelUploadImageEntity>();
		}
		// The placeholder must stay last: disableAutofill and the upload event count both treat
		// the final entry as not being a real image.
		HotelUploadImageEntity add = new HotelUploadImageEntity();
		add.setTypeId("-2");
		imageList.add(add);
		adapter = new HotelUploadImageAdapter(this, imageList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListenerAgent(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				
				// Grid taps are ignored while an upload runs, since the task was handed imageList.
				if (isUploading()) {
					return;
				}
				// endsWith matches the "-2" placeholder; any other type id counts as a real image.
				if (imageList.get(position).getTypeId().endsWith("-2")) {
					
					if (imageList!=null) {
				        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
				        //是否显示调取相机拍照
				        intent.putExtra("show_camera", true);
				        //最大图片选择数目
				        intent.putExtra("max_select_count", 9);
				        //设置模式：多选
				        intent.putExtra("select_count_mode", 1);
				        intent.putExtra("isfrom", 1);
				        ArrayList<String> list = new ArrayList<String>();
				        for (int i = 0; i < imageList.size(); i++) {
				        	HotelUploadImageEntity entity = imageList.get(i);
				        	if (!entity.getTypeId().equals("-2")) {
				        		list.add(entity.getUrl().replaceFirst("file://", ""));
							}
						}
				        //默认选择
				        if(list.size() > 0){
				            intent.putExtra("default_list", list);
				        }
				        MVTTools.recordClickEvent("UploadPicturePage", "addpic");
				        startActivityForResult(intent, requestAddImage);
					}
					
				}else {
				
					Intent intent = new Intent(context, HotelUploadImageEditActivity.class);
					
					// The edit screen gets only real images, with the placeholder filtered out.
					// selectDefault is the tapped grid position, and since the placeholder is
					// last, that position indexes the same image in the filtered list.
					ArrayList<HotelUploadImageEntity> images = new ArrayList<HotelUploadImageEntity>();
					
					for (int i = 0; i < imageList.size(); i++) {
						HotelUploadImageEntity entity = imageList.get(i);
						
						if (!entity.getTypeId().equals("-2")) {
							images.add(entity);
						}
					}
					
			        intent.putExtra("images", images);
			        intent.putExtra("imagetypes", imageTypes);
			        intent.putExtra("selectDefault", position);
			        MVTTools.recordClickEvent("UploadPicturePage", "classify");
			        startActivityForResult(intent, requestEditImage);
				}
				
			}
		}));
		
		tipView = (TextView)findViewById(R.id.tip);
		tipView.setText(Html.fromHtml("<font color='#B2B2B2'>我同意接受</font><font color='#4499FF'>《知识产权条款》</font>"));
		tipView.setOnClickListener(new OnClickListenerAgent(this));
		
		checkBox = (CheckedTextView)findViewById(R.id.checktv);
		checkBox.setOnClickListener(new OnClickListenerAgent(this));
		
		progressView = (TextView) findViewById(R.id.uploadprogress);
	}

	@Override
	public void initViews() {

	}
	
	@Override
	public void onClick (View v) {
		if(isRapidClick()) {
			return;
		}
		if (R.id.common_head_back == v.getId()) {
			MVTTools.recordClickEvent("UploadPicturePage", "back");
			showGiveUpDialog();
			
		}else if (R.id.tip == v.getId()) {
			MVTTools.recordClickEvent("UploadPicturePage", "tips");
			if (isUploading()) {
				return;
			}
			HotelUtils.openWebView(HotelUploadImageActivity.this, promotionUrl, getString(R.string.ih_chanquantiaokuan));
			
		}else if (R.id.checktv == v.getId()) {
			if (isUploading()) {
				return;
			}
			checkBox.setChecked(!checkBox.isChecked());
		}else if (R.id.upload == v.getId()) {
			// Upload needs the terms checkbox ticked; otherwise a prompt appears whose button only
			// closes it.
			if (checkBox.isChecked()) {
				if (NetUtils.isNetworkAvailable(HotelUploadImageActivity.this)) {
					initDialogs();
					MVTTools.recordClickEvent("UploadPicturePage", "upload");
					InfoEvent ie = new InfoEvent();
	                // ext is the number of real images, the list size minus the placeholder: 4
	                // entries give 3.
	                ie.put("ext", imageList.size() - 1);
	                ie.put("orst", disableAutofill());
	                MVTTools.recordInfoEvent("UploadPicturePage", "upload", ie);
				}else {
					DialogUtils.showNetworkUnavailableDialog(HotelUploadImageActivity.this);
				}
				
			}else {
				DialogUtils.showDialogWithResources(HotelUploadImageActivity.this,null, getString(R.string.ih_confirm_uploadimage_accepttip),
						R.string.ih_confirm_uploadimage_accept,0, true, new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			}
		}
	}
	
	public boolean disableAutofill(){
		// Stops one short of the end to skip the placeholder and returns true as soon as any real
		// image has a type id other than 10. With no real images, or all of type 10, it returns
		// false. Type ids must be numeric for parseInt.
		for(int i = 0; i < imageList.size() - 1; i++){
			if(imageList != null && imageList.get(i) != null){
				if(Integer.parseInt(imageList.get(i).getTypeId()) != 10){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or editor leaves the list untouched.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
			case requestAddImage:
            {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if(images==null||images.size()<=0){
                    return;
                }
                ArrayList<HotelUploadImageEntity> imagelist = new ArrayList<HotelUploadImageEntity>();
                for (int i = 0; i < images.size(); i++) {
                    HotelUploadImageEntity entity = new HotelUploadImageEntity();
                    entity.setUrl("file://"+images.get(i));
                    for(int j=0;j<imageList.size();j++){
                        String url=imageList.get(j).getUrl();
                        String typeName=imageList.get(j).getTypeName();
                        String typeId=imageList.get(j).getTypeId();
                        String menuindex=imageList.get(j).getMenuIndex();
                        String roomIds=imageList.get(j).getRoomIds();
                        if (entity.getUrl().equals(url)) {
                            entity.setTypeName(typeName);
                            entity.setTypeId(typeId);
                            entity.setMenuIndex(menuindex);
                            entity.setRoomIds(roomIds);
                        }
                    }
                    imagelist.add(entity);
                }
                // The rebuilt list needs a fresh placeholder at its end, as the add tile.
                HotelUploadImageEntity add = new HotelUploadImageEntity();
                add.setTypeId("-2");
                imagelist.add(add);
                adapter.updateImages(imagelist);

                break;
            }

			case requestEditImage:
            {
                ArrayList<HotelUploadImageEntity> images = (ArrayList<HotelUploadImageEntity>) data.getSerializableExtra("images");
                // An edit result with no images leaves the screen through back().
                if (images==null||images.size()<=0) {
                    back();
                    return;
                }
                HotelUploadImageEntity add = new HotelUploadImageEntity();
                add.setTypeId("-2");
                images.add(add);
                adapter.updateImages(images);
                break;
            }

			default:
				break;
		}
	}
	
	/**
	 * Creates no dialog. It builds the upload task with its state callbacks, then a request body
	 * with the card number, hotel id and hotel name, and executes the task. Assigning uploadTask
	 * is what makes isUploading true.
	 */
	private void initDialogs() {
		this.uploadTask = new UpLoadImageAsyncTask(this, imageList,progressView, new UpLoadImageAsyncTask.UpLoadStateListener() {

					@Override
					public void onUploadStart() {
						// Both callbacks skip their UI updates when canShowDialog reports false or
						// the progress view is missing.
						if (!canShowDialog() ||progressView ==null) {
							return;
						}
						// The disabled button keeps a second upload from starting while this one
						// runs.
						uploadButton.setEnabled(false);
						progressView.setText("");
						progressView.setBackgroundColor(Color.parseColor("#BB4499ff"));
						progressView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onUploadFinished(JSONObject json) {
						if (!canShowDialog() ||progressView ==null) {
							return;
						}
						
						// isSuccess is read as a Boolean; on success the screen leaves through
						// back() without clearing uploadTask.
						if (((Boolean) json.get("isSuccess"))) {
							progressView.setText("上传完成");
							back();
						}else {
							progressView.setText("上传失败");
							progressView.setBackgroundColor(Color.parseColor("#BBff5555"));
							uploadButton.setText(R.string.ih_goonupload);
							uploadButton.setEnabled(true);
							String Reason = (String) json.get("ReasonDes");
			                // Only a failure reason equal to the fixed I/O-exception text brings
			                // up the network-unavailable dialog.
			                if(!TextUtils.isEmpty(Reason)&&Reason.equals("上传中的IO异常")){
			                	DialogUtils.showNetworkUnavailableDialog(HotelUploadImageActivity.this);
			                }
							// Stopping and dropping the failed task makes isUploading false again,
							// so the re-enabled button can start a fresh upload.
							uploadTask.setStopRequested(true);
							uploadTask.cancel(true);
							uploadTask = null;
						}
					}
		});
		JSONObject jsonRequest = JSONInterfaceManager.getPostRequest();
		// CardNo and UploadAuthor both carry the signed-in user's card number as a Long.
		jsonRequest.put("CardNo",Long.valueOf(User.getInstance().getCardNo()));
		jsonRequest.put("HotelId",hotelId);
		jsonRequest.put("HotelName",hotelName);
		jsonRequest.put("UploadAuthor",Long.valueOf(User.getInstance().getCardNo()));

		this.uploadTask.execute(jsonRequest);
	}
	
	 @Override
	    public void onDestroy () {
	        // Stops a running task before the activity goes away; cancel(true) also interrupts the
	        // AsyncTask's worker thread.
	        if(uploadTask != null) {
	            uploadTask.setStopRequested(true);
	            uploadTask.cancel(true);
	            uploadTask = null;
	        }
	        super.onDestroy();
	    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 侦听back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// The back key is consumed and routed through the same give-up dialog as the header
			// back button.
			showGiveUpDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};
	
	/**
	 * Both branches show the same confirmation. The positive button stops any running task,
	 * records the termination event and leaves through back(); the negative button only dismisses.
	 */
	private void showGiveUpDialog() {
		if (isUploading()) {
			DialogUtils.showDialogWithTitleRes(this,null, R.string.ih_confirm_giveup_upload,
                    R.string.ih_confirm, R.string.ih_cancel_button,false, new DialogInterface.OnClickListener() {
				
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								if(uploadTask != null) {
		            				uploadTask.setStopRequested(true);
		            				uploadTask.cancel(true);
		            				uploadTask = null;
			            		}
								MVTTools.recordClickEvent("UploadPicturePage","termination");
								back();
							}
							if (which == DialogInterface.BUTTON_NEGATIVE) {
			                    dialog.dismiss();
			                }
						}
					});
		}else {
			DialogUtils.showDialogWithTitleRes(this,null, R.string.ih_confirm_giveup_upload,
					R.string.ih_confirm, R.string.ih_cancel_button,false, new DialogInterface.OnClickListener() {
				
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								if(uploadTask != null) {
		            				uploadTask.setStopRequested(true);
		            				uploadTask.cancel(true);
		            				uploadTask = null;
			            		}
								MVTTools.recordClickEvent("UploadPicturePage","termination");
								back();
							}
							if (which == DialogInterface.BUTTON_NEGATIVE) {
			                    dialog.dismiss();
			                }
						}
					});
		}
		
	}
	
	/**
	 * The task reference is the only in-progress flag. It is set when an upload starts and cleared
	 * on failure, give-up or destroy.
	 */
	private boolean isUploading() {
		return uploadTask != null;
	}
}
