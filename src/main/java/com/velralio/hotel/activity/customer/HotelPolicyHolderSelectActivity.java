/*
 * Lets the user pick one accident-insurance policy holder from the current user's customer list
 * and hands the choice back to the caller as a result extra. An incoming holder under
 * "accidentInsurance_PolicyHolder" is kept in selectedInsured and, once requestCustomers gets an
 * answer, onTaskPost rebuilds the adapter and restoreSelection checks the matching row again. The
 * list view's checks, selectedInsured and customerResp are shared state that item clicks, reloads
 * and the confirm button all read or change. Adding a holder opens HotelPolicyHolderAddActivity,
 * and a successful return reloads the list.
 */
package com.velralio.hotel.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.adapter.HotelOrderPolicyHolderAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.entity.GetAccidentCustomerReq;
import com.velralio.hotel.entity.GetAccidentCustomerResp;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;

import java.util.List;

public class HotelPolicyHolderSelectActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	private HotelOrderPolicyHolderAdapter adapter;
	/**
	 * Starts as an empty response rather than null, so refreshEmptyView and restoreSelection have
	 * an object to check before any load finishes.
	 */
	private GetAccidentCustomerResp customerResp = new GetAccidentCustomerResp();
	/**
	 * The current choice; it may be an object from the intent that is not in the list until
	 * restoreSelection swaps in the list's own matching instance.
	 */
	private AccidentInsured selectedInsured;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeader(R.string.ih_hotel_policyholder_select_title);
		
		
		// Same extra key that the confirm button writes back, so a caller can pass the last result
		// straight in.
		Object obj = getIntent().getSerializableExtra("accidentInsurance_PolicyHolder");
		if(obj != null){
			selectedInsured = (AccidentInsured)obj;
		}
		requestCustomers(true);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.ih_hotel_order_policyholder_select);
        listView = (ListView) findViewById(R.id.select_customer_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        findViewById(R.id.hotel_policyholder_add_button).setOnClickListener(this);
        findViewById(R.id.hotel_policyholder_bottom_add).setOnClickListener(this);
        findViewById(R.id.hotel_policyholder_select_ok).setOnClickListener(this);
	}

	/**
	 * The flag is passed unchanged to sendRequestOnce. This also runs again after a holder is added.
	 */
	public void requestCustomers(boolean z) {
		GetAccidentCustomerReq req = new GetAccidentCustomerReq();
		// The query is tied to the logged-in user's card number; the request object is turned into
		// a fastjson JSONObject for the request body.
		req.setCardNo(User.getInstance().getCardNo());
		req.setType(2);
		final JSONObject jsonObject = (JSONObject) JSON.toJSON(req);
		RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(jsonObject);
        sendRequestOnce(requestOption, HotelAPI.getAccidentCustomers, StringResponse.class, z);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long rowId) {
		// Clears every other checked row after a check, so at most one row stays checked.
		if(listView.isItemChecked(position)){
			for (int i = 0; i < listView.getCount(); i++) {
				if(i != position && listView.isItemChecked(i)){
					listView.setItemChecked(i, false);
				}
			}
		}
		
		// Position indexes customerResp's list directly, so this relies on the adapter showing
		// that same list in order; a null entry leaves the previous selection in place.
		AccidentInsured insured = (AccidentInsured)customerResp.getInsureds().get(position);
		if(insured != null){
			selectedInsured = insured;
		}
		
		if(adapter != null){
			// Redraws rows so the adapter can show the new check state.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.common_head_back) {
            back();
        }else if(id == R.id.hotel_policyholder_bottom_add || id == R.id.hotel_policyholder_add_button){
        	// Both add buttons use request code 1001, the only code onActivityResult acts on.
        	startActivityForResult(new Intent(HotelPolicyHolderSelectActivity.this, HotelPolicyHolderAddActivity.class), 1001);
        }else if(id == R.id.hotel_policyholder_select_ok){
        	// With nothing chosen, a tip is shown and the screen stays open instead of returning
        	// an empty result.
        	if(selectedInsured != null){
        		Intent intent = new Intent();
        		intent.putExtra("accidentInsurance_PolicyHolder", selectedInsured);
        		setResult(RESULT_OK, intent);
        		back();
        	}else{
        		HotelUtils.showTip(this, getString(R.string.ih_hotel_policyholder_select_noresult_tip), true);
        	}
        }
    }

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
		super.onTaskPost(elongRequest, iResponse);

		StringResponse mStringResponse = null;
		JSONObject jsonObject = null;
		if (null != iResponse) {
			mStringResponse = (StringResponse) iResponse;
			try {
				// A parse failure is logged and ends handling; a null response or null parse
				// result also stops here without touching the list.
				jsonObject = (JSONObject) JSON.parse(mStringResponse.getContent());
			} catch (JSONException e) {
				LogWriter.logException("HotelPolicyHolderSelectActivity", "", e);
				return;
			}
		}
		if (jsonObject == null) {
			return;
		}

		if (!checkResponse(jsonObject)) {
			return;
		}

		switch ((HotelAPI) elongRequest.getRequestOption().getHusky()) {
		case getAccidentCustomers:

			// A null parse result is replaced by an empty response, so later size checks see zero
			// entries rather than a null object.
			customerResp = JSON.parseObject(jsonObject.toString(), GetAccidentCustomerResp.class);
			if(customerResp == null){
				customerResp = new GetAccidentCustomerResp();
			}
			
			// The new adapter is set before the selection is restored, so the checks are applied
			// to the rows of the newly loaded list.
			bindAdapter();
			restoreSelection();
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        switch ((HotelAPI) elongRequest.getRequestOption().getHusky()) {
		case getAccidentCustomers:
			
			// A failed load still updates the empty and list layouts from whatever customerResp
			// holds, before the base class handles the error.
			refreshEmptyView();
			break;

		default:
			break;
		}
        super.onTaskError(elongRequest, netFrameworkError);
	}

	private void bindAdapter() {
		List<AccidentInsured> datas = customerResp.getInsureds();
		adapter = new HotelOrderPolicyHolderAdapter(this, datas);
		listView.setAdapter(adapter);
	}
	
	// Re-checks the previously selected policy holder in the reloaded list, or clears the selection if it is gone
	private void restoreSelection(){
		refreshEmptyView();
		
		// With no earlier choice or an empty list this returns early, and selectedInsured is left
		// unchanged.
		if(selectedInsured == null || customerResp == null || customerResp.getInsureds() == null || customerResp.getInsureds().size() <= 0){
			return;
		}

		int count = customerResp.getInsureds().size();
		boolean isCheck = false;
		for (int i = 0; i < count; i++) {
			AccidentInsured insured = (AccidentInsured)customerResp.getInsureds().get(i);
			// Rows lacking a certificate on either side are neither checked nor unchecked. A row
			// matches only when customer id, id type and id number all agree; for example, with
			// three rows where only the second matches, row 1 is checked and rows 0 and 2 are
			// unchecked.
			if(insured != null && insured.getCertificate() != null && selectedInsured.getCertificate() != null){
				if(insured.getCustomerId().equals(selectedInsured.getCustomerId()) && insured.getCertificate().getIdType() == selectedInsured.getCertificate().getIdType() && insured.getCertificate().getIdNumber().equals(selectedInsured.getCertificate().getIdNumber())){
					listView.setItemChecked(i, true);
					selectedInsured = insured;
					isCheck = true;
				}else{
					listView.setItemChecked(i, false);
				}
			}
		}
		// If no row matched, the old choice is dropped so the confirm button cannot return a
		// holder that is no longer listed.
		if(!isCheck){
			selectedInsured = null;
		}
	}

	public void refreshEmptyView(){
		boolean isNoResults = false;
		// A null response, a null list or a list of size zero all count as no results.
		if(customerResp == null || customerResp.getInsureds() == null || customerResp.getInsureds().size() <= 0){
			isNoResults = true;
		}
        findViewById(R.id.hotel_policyholder_noresults_layout).setVisibility(isNoResults ? View.VISIBLE : View.GONE);
        findViewById(R.id.hotel_policyholder_layout).setVisibility(isNoResults ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful add from request 1001 triggers a reload; cancelling the add screen
		// leaves the list as it was.
		if(resultCode == RESULT_OK && requestCode == 1001){
			requestCustomers(true);
		}
	}
}
