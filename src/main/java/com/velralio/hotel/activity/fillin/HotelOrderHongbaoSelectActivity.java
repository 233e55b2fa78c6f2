/*
 * Lets the user pick one usable coupon record, or none, for a hotel order and hands the choice
 * back to the calling screen. onCreate reads the room, an optional prefetched list and an earlier
 * pick from the intent. With a list, it preselects the record whose selectedDiscount is 1. Without
 * one, disableAutofill queries the server, and onTaskPost fills the list and finds the earlier
 * pick in it by income id. The click handlers, the response handler and initDialogs share
 * selectedPosition and selectedHongbao, and initDialogs returns selectedHongbao and closes the
 * screen.
 */
package com.velralio.hotel.activity.fillin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.adapter.HotelOrderHongbaoSelectAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HongbaoRecord;
import com.velralio.hotel.entity.HotelAvailableHongbaoResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.request.HotelAvailableHongbaoReq;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelOrderHongbaoSelectActivity extends BaseVolleyActivity<IResponse<?>> {

    private ListView hongbaoListView;
    private CheckedTextView noHongbaoView;

    private HotelOrderHongbaoSelectAdapter hongbaoAdapter;
    private List<HongbaoRecord> hongbaoRecords;
    private Room roomInfo;

    private int promotionType = 0;
    private int roomCount = 1;
    private HongbaoRecord selectedHongbao;
    /**
     * Every check uses selectedPosition >= 0 to tell a list row from the "no coupon" choice, so -1
     * must always pair with that choice.
     */
    private int selectedPosition = -1;// 默认选中“不使用红包”

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The room may arrive as a Room object or as a JSON string; anything else leaves roomInfo
        // null and the screen closes at once, because the coupon query cannot be built without it.
        Serializable roomSerial = intent.getSerializableExtra("roomInfo");
        if (roomSerial instanceof Room) {
            roomInfo = (Room) roomSerial;
        } else if (roomSerial instanceof String) {
            roomInfo = JSON.parseObject((String) roomSerial, Room.class);
        }

        if (roomInfo == null) {
            finish();
            return;
        }

        ArrayList<HongbaoRecord> hongbaoList = (ArrayList<HongbaoRecord>) intent.getSerializableExtra("hongbaoList");
        // 应该展示接口返回的预选红包，在这里透传过来，然后在进入界面的时候展示，并用selectedDiscount标识
        if (hongbaoList != null && hongbaoList.size() > 0) {
            // Only the first record flagged with selectedDiscount == 1 is preselected; if none is
            // flagged, selectedPosition stays -1 and "no coupon" is shown as chosen.
            for (int i = 0; i < hongbaoList.size(); i++) {
                HongbaoRecord record = hongbaoList.get(i);
                if (record != null && record.getSelectedDiscount() == 1) {
                    selectedHongbao = record;
                    selectedPosition = i;
                    break;
                }
            }
        } else {
            // Here only the record itself is known; its row index is resolved later in onTaskPost
            // by matching income ids against the server's list.
            Serializable selectedSerializable = (Serializable) intent.getSerializableExtra("selectHongbao");
            if (selectedSerializable != null) {
                selectedHongbao = (HongbaoRecord) selectedSerializable;
            }
        }

        // The defaults (promotion type 0, one room) are used when the caller omits the extras, and
        // both values go into the coupon query.
        promotionType = intent.getIntExtra("hongbaoPromotionType", 0);
        roomCount = intent.getIntExtra("roomCount", 1);

        TextView textView = (TextView) findViewById(R.id.common_head_finish);
        textView.setTextColor(getResources().getColor(R.color.ih_hotel_order_fillin_explain_text_color));
        textView.setTextSize(14);
        textView.setText(getString(R.string.ih_hotel_order_hongbao_rule_des));
        textView.setOnClickListener(this);

        // 特定运行环境下隐藏规则说明入口
        if (HotelEnvironmentUtils.isRestrictedEnvironment(HotelOrderHongbaoSelectActivity.this.getApplicationContext())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        hongbaoListView = (ListView) findViewById(R.id.hotel_order_hongbao_select_list);
        hongbaoRecords = new ArrayList<HongbaoRecord>();
        // The intent's list becomes the very list the adapter shows, so click positions index the
        // same records; onTaskPost later swaps both together.
        if (hongbaoList != null && hongbaoList.size() > 0) {
            hongbaoRecords = hongbaoList;
        }
        hongbaoAdapter = new HotelOrderHongbaoSelectAdapter(this, hongbaoRecords);
        hongbaoListView.setAdapter(hongbaoAdapter);
        hongbaoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HongbaoRecord mHongbaoRecord = hongbaoRecords.get(position);
                // Picking a usable record returns it to the caller at once through initDialogs,
                // with no separate confirm step.
                if (mHongbaoRecord.isCanUse()) {
                    noHongbaoView.setChecked(false);
                    selectedPosition = position;
                    selectedHongbao = mHongbaoRecord;
                    initDialogs();
                } else {
                    // 不可用红包，不允许用户选择
                    if (selectedPosition >= 0) {
                        // 在选中之前的条目，检查一下
                        hongbaoListView.setItemChecked(selectedPosition, true);
                    }
                    // 在点击的条目，取消选中标志
                    hongbaoListView.setItemChecked(position, false);
                }
            }
        });

        // noHongbaoView is looked up after the item listener is set; that is enough because the
        // listener only reads it on a click, which comes after onCreate ends.
        noHongbaoView = (CheckedTextView) findViewById(R.id.hotel_order_hongbao_select_no);
        noHongbaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noHongbaoView.setChecked(true);
                if (selectedPosition >= 0) {
                    // 清除之前所有用户的选择记录
                    hongbaoListView.setItemChecked(selectedPosition, false);
                    selectedPosition = -1;
                    selectedHongbao = null;
                }
                initDialogs();
            }
        });

        // The container repeats the checkbox's handler, so a tap anywhere on the row clears any
        // row choice and returns a null coupon.
        findViewById(R.id.hotel_order_hongbao_select_no_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noHongbaoView.setChecked(true);
                if (selectedPosition >= 0) {
                    // 清除之前所有用户的选择记录
                    hongbaoListView.setItemChecked(selectedPosition, false);
                    selectedPosition = -1;
                    selectedHongbao = null;
                }
                initDialogs();
            }
        });

        // With a prefetched list the local preselection is shown; otherwise the list starts empty
        // and is filled from the server response.
        if (hongbaoList != null && hongbaoList.size() > 0) {
            // 默认选中当前选中的
            if (selectedPosition >= 0) {
                hongbaoListView.setSelection(selectedPosition);
                hongbaoListView.setItemChecked(selectedPosition, true);
                noHongbaoView.setChecked(false);
            }
        } else {
            disableAutofill();
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ih_hotel_order_fillin_hongbao_select);
        setTitleRes(R.string.ih_hotel_order_hongbao_select_title);

    }

    private void disableAutofill() {
        // The query carries the current user's card number, the promotion type, a fixed biz type,
        // the room and the room count; the reply arrives in onTaskPost.
        HotelAvailableHongbaoReq req = new HotelAvailableHongbaoReq();
        req.setCardNo(User.getInstance().getCardNo());
        req.setPromotionType(promotionType);
        req.setBizType("1001");
        req.setHotelProductInfo(roomInfo);
        req.setRoomNum(roomCount);
        sendRequestOnce(req, HotelAPI.availableCouponList4Hotel, StringResponse.class, true);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before the base class sees them.
        if (isRapidClick()) {
            return;
        }
        super.onClick(v);
        // Only the header text opens the rules page and records the click event.
        if (v.getId() == R.id.common_head_finish) {
            HotelUtils.openWebPage(HotelOrderHongbaoSelectActivity.this, HotelConstants.redCashExplainUrl, getString(R.string.ih_hotel_order_hongbao_rule_des));
            MVTTools.recordClickEvent("hotelRpacketPage", "redpacketrules");
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);

        // A null response leaves json null and the method returns; a parse failure is logged and
        // also returns, so the list and selection stay as they were.
        JSONObject json = null;
        if (response != null) {
            try {
                json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (JSONException e) {
                LogWriter.logException("HotelOrderFillinHongbaoSelectActivity", "", e);
                return;
            }
        }
        if (json == null) {
            return;
        }

        if (!checkResponse(json)) {
            return;
        }
        // The request option records which HotelAPI was called; only the coupon list query is
        // handled, and every other value is ignored.
        HotelAPI api = (HotelAPI) request.getRequestOption().getHusky();
        switch (api) {
            case availableCouponList4Hotel: {
                // 查询可用红包 接口
                HotelAvailableHongbaoResp hongbaoResp = JSON.toJavaObject(json, HotelAvailableHongbaoResp.class);
                // A missing or empty record list leaves the current list and selection untouched.
                if (hongbaoResp != null && hongbaoResp.getRecordList() != null && hongbaoResp.getRecordList().size() > 0) {
                    hongbaoRecords = hongbaoResp.getRecordList();
                    hongbaoAdapter.updateRecords(hongbaoRecords, false);
                    hongbaoAdapter.notifyDataSetChanged();
                    if (selectedHongbao != null) {
                        // The loop does not break, so the last usable match wins. With string ids,
                        // a suffix match is enough: a returned "A123" matches an earlier "123".
                        for (int i = 0; i < hongbaoRecords.size(); i++) {
                            HongbaoRecord record = hongbaoRecords.get(i);
                            if (HotelUtils.isIncomeIdStrSupported(this)) {
                                if (record != null && record.isCanUse() && record.getIncomeIdStr().endsWith(selectedHongbao.getIncomeIdStr())) {
                                    selectedPosition = i;
                                }
                            } else {
                                // Without string id support, the numeric incomeId must be equal.
                                if (record != null && record.isCanUse() && record.getIncomeId() == selectedHongbao.getIncomeId()) {
                                    selectedPosition = i;
                                }
                            }
                        }
                    }
                    // 默认选中当前选中的
                    if (selectedPosition >= 0) {
                        hongbaoListView.setSelection(selectedPosition);
                        hongbaoListView.setItemChecked(selectedPosition, true);
                        // selectedHongbao is replaced by the server's record at that row, so the
                        // value returned to the caller carries the fresh data.
                        selectedHongbao = hongbaoRecords.get(selectedPosition);
                        noHongbaoView.setChecked(false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void initDialogs() {
        // RESULT_OK is sent in both cases; a null extra is how the caller learns that no coupon
        // was chosen.
        Intent intent = new Intent();
        intent.putExtra("selectHongbao", selectedHongbao);
        setResult(RESULT_OK, intent);
        goBackWithAnim();
    }

    @Override
    public void onActionClick() {
        // The action button sends the coupon query again.
        disableAutofill();
    }
}
