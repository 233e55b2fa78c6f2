/*
 * Shows the user's saved travellers in a multi-choice list so that some of them can be picked for
 * hotel rooms, and returns the picks to the caller. onCreate reads the rooms, head count and room
 * index from the intent and requests the traveller list. onTaskPost parses the reply into
 * customerResp, refreshList builds the rows, and initDialogs pre-checks people already assigned to
 * rooms. Row i of the list and adapter always matches index i of customerResp.getCustomers(), so
 * every insertion must shift check states to keep them aligned. selectedCustomers collects the
 * picks, capped by personCount, and new travellers can be added by hand or from the phone's
 * contacts.
 */
package com.velralio.hotel.activity.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.activity.fillin.HotelCustomerRoomRelationEntity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.CustomerGetResp;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.request.CustomerAddReq;
import com.velralio.hotel.request.CustomerGetReq;
import com.velralio.hotel.utils.EVerifyString;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 酒店常旅列表
 */

public class HotelSelectCustomerNewActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener, ElongPermissions.PermissionCallbacks {

    ListView customerListView;
    /**
     * One map per list row with the single key "name", built in the same order as
     * customerResp.getCustomers().
     */
    ArrayList<HashMap<String, Object>> customerDisplayList;
    private RemarkSimpleAdapter adapter;
    /**
     * How many people still have to be chosen; when roomIndex is -1 it is replaced by roomCount,
     * one person per room.
     */
    private int personCount;
    private LinearLayout headLayout;
    /**
     * The name being added is stored here before the add request goes out, because onTaskPost
     * reads these fields to insert the new row once the server accepts it.
     */
    private String pickedName, newFirstName, newLastName;
    /**
     * Both request codes are constant variables, so onActivityResult can use them as switch case
     * labels.
     */
    public final int contactRequestCode = 1000;
    public final int addCustomerRequestCode = 1001;
    private int roomCount;
    /**
     * Last visible row recorded when a touch scroll starts, and compared when scrolling stops to
     * tell the scroll direction.
     */
    private int lastScrollPosition;
    private RelativeLayout needLayout;
    private int touchStartY;
    /**
     * Customers currently shown; every row position indexes into its customer list, and it is
     * replaced on each list reply and grown by the add methods.
     */
    CustomerGetResp customerResp = new CustomerGetResp();
    /**
     * Unfiltered reply kept in English-name mode before normalizeCustomers drops entries without a
     * usable last/first pair.
     */
    private CustomerGetResp rawCustomerResp = new CustomerGetResp();
    /**
     * When true, names are handled as separate last and first name fields and shown as
     * "last/first" instead of a full name.
     */
    boolean needEnName = false;
    /**
     * People already assigned to rooms, as passed in by the caller; it may be null if the intent
     * lacks the extra, and every use checks for that.
     */
    ArrayList<HotelCustomerRoomRelationEntity> roomRelations = new ArrayList<>();

    /**
     * Room being edited; -1 selects all rooms at once, which changes the head count, the pre-check
     * index math and which rooms count as other rooms.
     */
    int roomIndex = 0;
    /**
     * Travellers returned to the caller under "customer_name"; rows added locally get customerId
     * -1.
     */
    private ArrayList<HotelCustomerEntity> selectedCustomers = new ArrayList<>();
    private ArrayList<Integer> checkedPositions = new ArrayList<>();
    /**
     * Set by onScroll when the last row is visible, so that stopping at the bottom does not bring
     * the header back.
     */
    private boolean listAtBottom = false;
    /**
     * True from the start of a touch scroll until the list goes idle; the touch listener only
     * reveals the header while it is set.
     */
    private boolean dragging = false;
    /**
     * Per-room stride used by initDialogs in all-rooms mode, where each room holds one person.
     */
    private final int baseValue = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views looked up below must already exist, so the layout set in initViews has to be
        // in place once super.onCreate returns.
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.ih_select_customer_title);
        Intent intent = getIntent();
        // The other extras fall back to 0 or false when absent, so a missing head count leaves
        // personCount at 0 and turns off all selection tracking.
        roomRelations = (ArrayList<HotelCustomerRoomRelationEntity>) intent.getSerializableExtra("customer_selsecteds");
        roomCount = intent.getIntExtra("customer_roomcount", 0);
        personCount = intent.getIntExtra("customer_personcount", 0);
        roomIndex = intent.getIntExtra("customer_roomindex", 0);
        needEnName = intent.getBooleanExtra("needEnName", false);
        // Picking from the contacts app only yields a display name, so that entry is hidden when
        // separate English names are required.
        if (needEnName) {
            findViewById(R.id.add_customer_directory_relativeLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.add_customer_directory_relativeLayout).setVisibility(View.VISIBLE);
        }
        if (roomIndex == -1)
            personCount = roomCount;

        customerDisplayList = new ArrayList<HashMap<String, Object>>();
        // The reply arrives later in onTaskPost, which fills the list; until then customerResp is
        // empty.
        requestCustomerList();
        // When the activity is itself a click listener, each target gets it wrapped in
        // OnClickListenerAgent, so clicks reach onClick through the wrapper.
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.hotel_select_ok).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.hotel_select_ok).setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.select_customer_hotel_bottombanner).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.select_customer_hotel_bottombanner).setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.add_customer_directory_relativeLayout).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.add_customer_directory_relativeLayout).setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.customer_add_button).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.customer_add_button).setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.customer_add_phone_button).setOnClickListener(new OnClickListenerAgent(this));
        } else {
            findViewById(R.id.customer_add_phone_button).setOnClickListener(this);
        }
        // Row clicks go to onItemClick the same way, wrapped in OnItemClickListenerAgent when the
        // activity implements the item listener.
        if (this instanceof AdapterView.OnItemClickListener) {
            customerListView.setOnItemClickListener(new OnItemClickListenerAgent(this));
        } else {
            customerListView.setOnItemClickListener(this);
        }

    }

    @Override
    public void initViews() {
        setContentView(R.layout.ih_select_hotel_customer_new);
        needLayout = (RelativeLayout) findViewById(R.id.select_customer_need_layout);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        TextView needText = (TextView) findViewById(R.id.select_customer_left);
        needText.setText(getString(R.string.ih_select_customer_more_tip, personCount));
        customerListView = (ListView) findViewById(R.id.select_customer_list);
        // In multiple-choice mode ListView toggles a row's checked state before it calls the item
        // click listener, so onItemClick sees the new state.
        customerListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        customerListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The header does not slide in English-name mode; the touch listener returns early
                // for the same case.
                if (needEnName) {
                    return;
                }
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: {
                        dragging = false;
                        // The header hides only if the list moved down by more than one row since
                        // the drag began. For example, last visible 4 at the start and 8 at rest
                        // gives 4 < 7, so the header slides up.
                        int newScrollPosition = view.getLastVisiblePosition();
                        if (lastScrollPosition < (newScrollPosition - 1)) {
                            if (headLayout.getVisibility() == View.VISIBLE) {
                                // needLayout is moved up by the header's height so that it follows
                                // the header as it leaves.
                                Animation animation = new TranslateAnimation(0, 0, 0, headLayout.getHeight() * (-1));
                                animation.setDuration(300);

                                needLayout.startAnimation(animation);
                            }
                            if (headLayout.getVisibility() == View.VISIBLE) {
                                Animation animation = new TranslateAnimation(0, 0, 0, headLayout.getHeight() * (-1));
                                animation.setDuration(300);
                                headLayout.startAnimation(animation);
                                // The header keeps its shifted position until the end callback
                                // sets it to GONE, which stops it from snapping back for one
                                // frame.
                                animation.setFillAfter(true);
                                animation.setAnimationListener(new Animation.AnimationListener() {

                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        headLayout.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } else if (!listAtBottom) {
                            // Otherwise the scroll went up, or moved by no more than one row, and
                            // a hidden header slides back down from above, unless the list rests
                            // at its end.
                            if (headLayout.getVisibility() == View.GONE) {// 正在向上滚动

                                Animation animation = new TranslateAnimation(0, 0, headLayout.getHeight() * (-1), 0);
                                animation.setDuration(300);
                                headLayout.setVisibility(View.VISIBLE);
                                headLayout.startAnimation(animation);
                            }
                        }

                    }
                    break;

                    case SCROLL_STATE_TOUCH_SCROLL: // 开始滚动
                        dragging = true;
                        // This baseline is what the idle state later compares against to decide
                        // which way the list moved.
                        lastScrollPosition = view.getLastVisiblePosition();
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                listAtBottom = false;
                // The last row is on screen when the first visible index plus the visible count
                // reaches the total, for example 12 + 8 == 20.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {//在底部啊
                    listAtBottom = true;
                }
            }
        });
        customerListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The Y position at finger-down is the baseline for the drag distance
                        // measured on later moves.
                        touchStartY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (needEnName) {
                            return false;
                        }
                        int y = (int) event.getY();

                        int interval = y - touchStartY;
                        // A downward finger drag of more than 10 pixels during a touch scroll
                        // shows the header right away, without waiting for the list to go idle.
                        if (dragging && interval > 10) {
                            if (headLayout.getVisibility() == View.GONE && headLayout.getVisibility() == View.GONE) {
                                Animation animation = new TranslateAnimation(0, 0, headLayout.getHeight() * (-1), 0);
                                animation.setDuration(300);
                                headLayout.setVisibility(View.VISIBLE);
                                headLayout.startAnimation(animation);
                            }
                        }
                        break;

                }
                // The touch is not consumed, so the ListView still scrolls and handles clicks as
                // usual.
                return false;
            }
        });
    }

    /**
     * Pre-checks each row whose name matches a person already placed in a room, and puts those in
     * the current room into selectedCustomers. The adapter must already be set, and its count must
     * equal the customer list size, which refreshList ensures.
     */
    private void initDialogs() {
        // Room and slot keys already matched, so a name that appears twice in rooms fills two rows
        // instead of one row twice.
        List<Integer> selectedPos = new ArrayList<Integer>();
        if (roomRelations != null && roomRelations.size() > 0) {
            int customerCount = customerListView.getAdapter().getCount();

            for (int i = 0; i < customerCount; i++) {
                String name = "";
                // Names are compared as "last/first" in English mode and as fullName otherwise,
                // the same key the adapter uses.
                if (needEnName) {
                    name = customerResp.getCustomers().get(i).lastName + "/" + customerResp.getCustomers().get(i).firstName;
                } else {
                    name = customerResp.getCustomers().get(i).fullName;
                }
                boolean isSelect = false;
                for (int j = 0; j < roomRelations.size(); j++) {
                    // Once a row is matched, the remaining rooms are skipped, so each row takes at
                    // most one room slot.
                    if (!isSelect) {
                        ArrayList<HotelCustomerEntity> customerMsgs = roomRelations.get(j)
                                .getCustomerList();
                        if (customerMsgs != null && customerMsgs.size() > 0) {
                            for (int k = 0; k < customerMsgs.size(); k++) {
                                String customerName = "";
                                if (needEnName) {
                                    customerName = customerMsgs.get(k).lastName + "/" + customerMsgs.get(k).firstName;
                                } else {
                                    customerName = customerMsgs.get(k).fullName;
                                }
                                int personCountValue = this.personCount;
                                if (roomIndex == -1) {
                                    // The key below needs a stride per room: personCount when
                                    // editing one room, or 1 in all-rooms mode where each room
                                    // holds one person.
                                    personCountValue = baseValue;
                                }
                                if (customerName.equals(name)) {
                                    // Key = stride × room + slot. With personCount 2, room j=1 and
                                    // slot k=0 the key is 2. In all-rooms mode it is j + k.
                                    int index = personCountValue * j + k;// 这里应该去除重复的
                                    if (!selectedPos.contains(index)) {
                                        customerListView.setItemChecked(i, true);
                                        isSelect = true;
                                        selectedPos.add(index);
                                        // Every matched row is checked, but only people in the
                                        // edited room, or in any room in all-rooms mode, become
                                        // selections. People in other rooms stay checked so the
                                        // counts and the gray styling can account for them.
                                        if (roomIndex == -1
                                                || roomRelations.get(j).getIndex() == roomIndex) {
                                            HotelCustomerEntity customerAddProduce = new HotelCustomerEntity();
                                            if (needEnName) {
                                                customerAddProduce.firstName = customerResp.getCustomers().get(i).firstName;
                                                customerAddProduce.lastName = customerResp.getCustomers().get(i).lastName;
                                            } else {
                                                customerAddProduce.fullName = name;
                                            }
                                            customerAddProduce.customerId = customerResp.getCustomers().get(i).customerId;
                                            selectedCustomers.add(customerAddProduce);
                                        }
                                        // This stops the slot scan for this room once a row has
                                        // taken a slot.
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                // Rows with no room match are unchecked in case the list kept earlier check
                // states.
                if (!isSelect) {
                    customerListView.setItemChecked(i, false);
                }
            }
        }
        // Refreshes the remaining-count text now that the check states are known.
        disableAutofill();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are ignored.
        if (isRapidClick()) {
            return;
        }

        if (R.id.common_head_back == v.getId()) {
            goBackWithAnim();
        } else if (R.id.add_customer_button_hotel_tv == v.getId() || R.id.customer_add_button == v.getId()) {
            Intent intent = new Intent(this, HotelSelectCustomerAddActivity.class);
            intent.putExtra("needEnName", needEnName);
            startActivityForResult(intent, addCustomerRequestCode);
        } else if (R.id.hotel_select_ok == v.getId()) {//选择完成
            // The caller gets the selections together with the room index, so it knows which room,
            // or all rooms for -1, they belong to.
            Intent intent = new Intent();
            intent.putExtra("customer_name", selectedCustomers);
            intent.putExtra("customer_roomindex", roomIndex);
            setResult(RESULT_OK, intent);
            goBackWithAnim();
        } else if (R.id.add_customer_directory_relativeLayout == v.getId() || R.id.customer_add_phone_button == v.getId()) {
            // The contacts picker opens only once READ_CONTACTS is held; otherwise a request is
            // made with code 1, and onPermissionsGranted finishes it.
            if (ElongPermissions.hasPermissions(this, new String[]{Manifest.permission.READ_CONTACTS})) {
                pickContact();
            } else {
                ElongPermissions.requestPermissions(this, "请求获取联系人权限",
                        1,
                        new String[]{Manifest.permission.READ_CONTACTS});
            }
        }
    }

    @SuppressLint("NewApi")
    private void pickContact() {
        try {
            // Asks for a phone-type contact, so the returned URI can be queried for the display
            // name in getContactName.
            Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
            intent.setType(Phone.CONTENT_TYPE);
            startActivityForResult(intent, contactRequestCode);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the pick, the error is only logged and nothing else happens.
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Matches the request code 1 used in onClick; other grants are ignored.
        if (requestCode == 1) {
            pickContact();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when ElongPermissions.shouldShowRationale returns true
        // for the denied permissions.
        if (ElongPermissions.shouldShowRationale(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("应用没有读取联系人权限,可能无法正常运行,请打开设置页面进行授权!")
                    .setTitle("应用需要授权")
                    .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                    .setNegativeButton(android.R.string.cancel)
                    .setPositiveButton(android.R.string.ok)
                    .build().show();
        }
    }


    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> resp) {
        super.onTaskPost(task, resp);
        JSONObject jsonObject = null;
        try {
            // Every reply is read as a StringResponse and parsed as JSON. A parse error is logged
            // and the reply is dropped, and a null reply stops here as well.
            jsonObject = resp != null ? (JSONObject) JSONObject.parse(((StringResponse) resp).getContent()) : null;
        } catch (JSONException e) {
            LogWriter.logError("HotelSelectCustomerActivity", "", e);
            return;
        }

        if (jsonObject == null) {
            return;
        }
        // Replies that fail checkResponse change nothing on screen.
        if (!checkResponse(jsonObject)) {
            return;
        }

        // The API tag of the request picks the handler; the global-hotel and domestic endpoints
        // share the same handling.
        switch ((HotelAPI) task.getRequestOption().getHusky()) {
            case ADD_LINKER_4_T:
            case customerV2_add:
                // An accepted add inserts the name stored before the request, as a full name or as
                // a first/last pair depending on the mode.
                findViewById(R.id.customer_noresults_layout).setVisibility(View.GONE);
                if (!needEnName) {
                    addFullNameCustomer(pickedName);
                } else {
                    addNamePairCustomer(newFirstName, newLastName);
                }
                break;
            case GET_LINKERS_4_T:
            case customerV2_get:
                // English mode keeps the raw reply and shows only entries that normalizeCustomers
                // can turn into a last/first pair. Other modes remove entries without a full name
                // in place.
                if (needEnName) {
                    rawCustomerResp = JSON.parseObject(jsonObject.toString(), CustomerGetResp.class);
                    customerResp = normalizeCustomers(rawCustomerResp);
                } else {
                    customerResp = JSON.parseObject(jsonObject.toString(), CustomerGetResp.class);
                    removeInvalidCustomers(customerResp);
                }
                // customerResp is made non-null here, so refreshList and later code can call
                // getCustomers on it.
                if (customerResp == null)
                    customerResp = new CustomerGetResp();
                refreshList();
                if (customerResp.getCustomers().size() > 0) {
                    // Pre-checking runs only after refreshList has set the adapter, because
                    // initDialogs reads the adapter count.
                    initDialogs();
                } else {
                    customerListView.setVisibility(View.GONE);
                    findViewById(R.id.customer_noresults_layout).setVisibility(View.VISIBLE);
                    if (needEnName) {
                        // The contacts shortcut in the empty state is hidden in English-name mode,
                        // matching the hidden contacts row.
                        findViewById(R.id.customer_add_phone_button).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.customer_add_phone_button).setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 更新剩余人数提示及列表显示
     */
    @SuppressLint("WrongConstant")
    public void disableAutofill() {
        // Despite its name, this method refreshes the bottom banner, the remaining-count text and
        // the list visibility from the current check states.
        boolean isEmpty = customerResp == null || customerResp.getCustomers().size() < 1;
        if (!isEmpty) {
            findViewById(R.id.select_customer_hotel_bottombanner).setVisibility(View.VISIBLE);
            if (personCount > 0) {
                int selectedItemCount = getAvailableCount();
                // The text is clamped at zero. For example, personCount 2 with 3 counted shows 0,
                // and 1 counted shows 1.
                if (selectedItemCount > personCount) {
                    TextView needText = (TextView) findViewById(R.id.select_customer_left);
                    needText.setText("还需选择0个人");
                } else {
                    TextView needText = (TextView) findViewById(R.id.select_customer_left);
                    needText.setText("还需选择" + (personCount - selectedItemCount) + "个人");
                }
            }
        }
        // The list is hidden when there are no customers, which leaves room for the no-results
        // layout.
        customerListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no head count from the caller, clicks only toggle the row and nothing is recorded
        // in selectedCustomers.
        if (personCount > 0) {// 后面要勾选人数
            // With one room for one person, checking a new row takes the place of the old one.
            // Every other checked row is unchecked and its name removed from selectedCustomers, so
            // at most one pick remains.
            if (personCount == 1 && roomCount == 1) {// 如果是标准1/1模式-换人后要把其他选中人去掉
                if (customerListView.isItemChecked(position)) {// 这个是刚勾选的
                    // 选中别的-自动取消之前的-最后只能选中一个人
                    for (int i = 0; i < customerListView.getCount(); i++) {
                        if (i != position) {
                            if (customerListView.isItemChecked(i)) {
                                customerListView.setItemChecked(i, false);

                                HotelCustomerEntity customerEntity = customerResp.getCustomers().get(i);
                                if (customerEntity == null || selectedCustomers == null || selectedCustomers.size() <= 0)
                                    continue;
                                if (needEnName) {
                                    String firstName = customerEntity.firstName;
                                    String lastName = customerEntity.lastName;
                                    if (StringUtils.isBlankString(firstName) || StringUtils.isBlankString(lastName)) {
                                        continue;
                                    }
                                    for (int j = 0; j < selectedCustomers.size(); j++) {
                                        // remove(j--) steps back one place so the element that
                                        // shifts into slot j is not skipped; every matching entry
                                        // is removed.
                                        if (selectedCustomers.get(j).firstName.equals(firstName) && selectedCustomers.get(j).lastName.equals(lastName))
                                            selectedCustomers.remove(j--);
                                    }
                                } else {
                                    String fullName = customerEntity.fullName;
                                    if (StringUtils.isBlankString(fullName)) {
                                        continue;
                                    }
                                    for (int j = 0; j < selectedCustomers.size(); j++) {
                                        if (selectedCustomers.get(j).fullName.equals(fullName)) {
                                            selectedCustomers.remove(j--);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } else {
                // Over the limit, the click is undone by unchecking the row. The code further down
                // then sees it as unchecked and removes its name rather than adding it.
                if (getAvailableCount() > personCount) {
                    showMoreTip();
                    customerListView.setItemChecked(position, false);
                }
            }
            // The count excludes people who belong to other rooms, as getAvailableCount computes.
            // For example, personCount 3 with 1 counted shows "还需选择2个人".
            int selectedItemCount = getAvailableCount();
            TextView needText = (TextView) findViewById(R.id.select_customer_left);
            needText.setText("还需选择" + (personCount - selectedItemCount) + "个人");
            // Position maps straight to the customer list because the rows were built from it in
            // the same order.
            HotelCustomerEntity customerEntity = customerResp.getCustomers().get(position);
            if (customerEntity != null) {
                String fullName = customerEntity.fullName;
                String firstName = customerEntity.firstName;
                String lastName = customerEntity.lastName;
                HotelCustomerEntity customerAddProduce = new HotelCustomerEntity();
                customerAddProduce.fullName = fullName;
                customerAddProduce.firstName = firstName;
                customerAddProduce.lastName = lastName;
                customerAddProduce.customerId = customerEntity.customerId;
                if (needEnName) {
                    // Entries with a blank name part are neither added nor removed, so they never
                    // reach selectedCustomers.
                    if (!StringUtils.isBlankString(firstName) && !StringUtils.isBlankString(lastName)) {
                        if (customerListView.isItemChecked(position)) {// 这个是刚勾选的
                            selectedCustomers.add(customerAddProduce);
                        } else {
                            for (int i = 0; i < selectedCustomers.size(); i++) {
                                // Unchecking removes every selection with the same last and first
                                // name, including duplicates added earlier.
                                if (selectedCustomers.get(i).firstName.equals(firstName)) {
                                    if (selectedCustomers.get(i).lastName.equals(lastName))
                                        selectedCustomers.remove(i--);
                                }
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isBlankString(fullName)) {
                        if (customerListView.isItemChecked(position)) {// 这个是刚勾选的
                            selectedCustomers.add(customerAddProduce);
                        } else {
                            for (int i = 0; i < selectedCustomers.size(); i++) {
                                if (selectedCustomers.get(i).fullName.equals(fullName)) {
                                    selectedCustomers.remove(i--);
                                }
                            }
                        }
                    }
                }

            }

        }

        // Disabled positions are cleared so that the next getView pass works out the gray,
        // disabled rows again from the current check states.
        if (adapter != null) {
            adapter.clearHighlights();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts checked rows, minus the people assigned to rooms other than roomIndex, because
     * initDialogs also checks those rows.
     */
    private int getAvailableCount() {
        int count = customerListView.getCheckedItemCount();
        final ArrayList<HotelCustomerEntity> maleList = new ArrayList<>();
        // In all-rooms mode (-1) no room counts as another room, so nothing is subtracted.
        if (roomIndex != -1 && roomRelations != null) {
            for (int i = 0; i < roomRelations.size(); i++) {
                if (roomRelations.get(i).getIndex() != roomIndex && roomRelations.get(i).getCustomerList() != null) {
                    maleList.addAll(roomRelations.get(i).getCustomerList());
                }
            }
        }
        int maleCount = maleList.size();
        if (maleCount > 0) {
            // The subtraction happens only when it cannot go below zero. For example, 5 checked
            // with 3 elsewhere gives 2, while 2 checked with 3 elsewhere stays 2.
            if (maleCount <= count) {
                count -= maleCount;
            }
        }
        return count;
    }

    private void showMoreTip() {
        ToastUtil.showAtCenter(this, getString(R.string.ih_select_customer_more_tip, personCount));
    }

    /**
     * A name is valid only if it is non-null and not blank after trimming.
     */
    private boolean isValidName(String text) {
        if (text == null) {
            return false;
        }
        if (TextUtils.isEmpty(text.trim())) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the rows from customerResp and sets a new adapter, which drops any highlight state
     * held by the previous one.
     */
    private void refreshList() {
        customerDisplayList.clear();
        List<HotelCustomerEntity> customers = customerResp.getCustomers();
        int customerCount = customers.size();
        for (int i = 0; i < customerCount; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The "name" key always holds fullName; in English mode getView overwrites the shown
            // text with "last/first".
            map.put("name", customers.get(i).fullName);
            customerDisplayList.add(map);
        }
        adapter = new RemarkSimpleAdapter(this, customerDisplayList, R.layout.ih_select_hotel_customer_item, new String[]{"name"},
                new int[]{R.id.select_customer_item_name}) {
            // matchedIndexes records which other-room entries matched, and disabledPositions lists
            // the rows that isEnabled reports as not clickable.
            List<Integer> matchedIndexes = new ArrayList<Integer>();
            List<Integer> disabledPositions = new ArrayList<Integer>();


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ViewHolder holder = new ViewHolder();
                holder.nameText = (TextView) view.findViewById(R.id.select_customer_item_name);
                holder.splitView = (View) view.findViewById(R.id.select_customer_item_spit);
                // The separator under the last row is hidden; convertView reuse is why the visible
                // case must be set explicitly too.
                if (position == customerDisplayList.size() - 1) {
                    holder.splitView.setVisibility(View.GONE);
                } else {
                    holder.splitView.setVisibility(View.VISIBLE);
                }
                if (needEnName) {
                    String name = customerResp.getCustomers().get(position).lastName + "/" + customerResp.getCustomers().get(position).firstName;
                    holder.nameText.setText(name);
                }
                // People assigned to rooms other than the edited one; in all-rooms mode this stays
                // empty, so all rows use normal styling.
                ArrayList<HotelCustomerEntity> selectedEntity = new ArrayList<>();
                if (roomIndex != -1 && roomRelations != null) {
                    for (int i = 0; i < roomRelations.size(); i++) {
                        if (roomRelations.get(i).getIndex() != roomIndex && roomRelations.get(i).getCustomerList() != null) {
                            selectedEntity.addAll(roomRelations.get(i).getCustomerList());
                        }
                    }
                }
                boolean isDark = false;
                if (selectedEntity.size() > 0) {

                    // 选中的位置

                    if (customerListView.isItemChecked(position)) {
                        String name = "";
                        if (needEnName) {
                            name = customerResp.getCustomers().get(position).lastName + "/" + customerResp.getCustomers().get(position).firstName;
                        } else {
                            name = customerResp.getCustomers().get(position).fullName;
                        }
                        for (int i = 0; i < selectedEntity.size(); i++) {
                            String entityName = "";
                            if (needEnName) {
                                entityName = selectedEntity.get(i).lastName + "/" + selectedEntity.get(i).firstName;
                            } else {
                                entityName = selectedEntity.get(i).fullName;
                            }
                            // A checked row whose name belongs to another room is drawn in dark
                            // gray and disabled, so it cannot be toggled from this room.
                            if (entityName.equals(name)) {// 选中的人
                                holder.nameText.setTextColor(getResources().getColor(R.color.ih_color_dark_gray));
                                matchedIndexes.add(i);
                                disabledPositions.add(position);
                                isDark = true;
                                break;
                            }
                        }
                        if (!isDark) {
                            holder.nameText.setTextColor(getResources().getColor(R.color.ih_common_black));
                        }
                    } else {// 没有被选中的
                        holder.nameText.setTextColor(getResources().getColor(R.color.ih_common_black));
                    }
                } else {// 常规的状态
                    holder.nameText.setTextColor(getResources().getColor(R.color.ih_common_black));
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // A position stays disabled until clearHighlights empties the list, which
                // onItemClick and the add methods do before notifying.
                if (disabledPositions.contains(position)) {
                    return false;
                }
                return super.isEnabled(position);
            }

            @Override
            public void clearHighlights() {
                disabledPositions.clear();
                matchedIndexes.clear();
            }
        };
        customerListView.setAdapter(adapter);

        // The tip is shown as a toast and the count clamped at zero when the checked rows already
        // exceed the head count.
        if (personCount > 0) {
            int selectedItemCount = getAvailableCount();
            if (selectedItemCount > personCount) {
                showMoreTip();
                TextView needText = (TextView) findViewById(R.id.select_customer_left);
                needText.setText("还需选择0个人");
            } else {
                TextView needText = (TextView) findViewById(R.id.select_customer_left);
                needText.setText("还需选择" + (personCount - selectedItemCount) + "个人");
            }
        }
    }


    /**
     * SimpleAdapter with a clearHighlights hook that does nothing by default; the anonymous
     * subclass in refreshList overrides it to reset its disabled rows.
     */
    public class RemarkSimpleAdapter extends SimpleAdapter {

        public RemarkSimpleAdapter(BaseVolleyActivity context, List<? extends Map<String, ?>> data, int resource, String[] from,
                                   int[] to) {
            super(context, data, resource, from, to);
        }

        public void clearHighlights() {
        }

    }

    /**
     * Holds the name text and separator views of one row; getView builds a new one for every call.
     */
    public class ViewHolder {
        public TextView nameText;
        public View splitView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case contactRequestCode:
                    handleContactResult(data);
                    break;
                // The add screen returns a full name or a first/last pair, matching the needEnName
                // flag it was given.
                case addCustomerRequestCode:// 添加常旅
                    if (!needEnName) {
                        String addName = data.getStringExtra("addName");
                        if (isValidName(addName)) {
                            // The name is stored before the request, since onTaskPost inserts it
                            // when the add succeeds; an exact duplicate only shows a toast.
                            pickedName = addName;
                            if (!hasFullName(pickedName)) {

                                requestAddFullName(pickedName);
                            } else {
                                DialogUtils.showToast(this, getString(R.string.ih_hotel_select_customer_tip_name), true);
                            }
                        }
                    } else {
                        newFirstName = data.getStringExtra("firstName");
                        newLastName = data.getStringExtra("lastName");
                        // Both parts must be non-blank before the pair is checked for duplicates
                        // and sent.
                        if (isValidName(newFirstName) && isValidName(newLastName)) {
                            if (!hasNamePair(newFirstName, newLastName)) {

                                requestAddNamePair(newFirstName, newLastName);
                            } else {
                                DialogUtils.showToast(this, getString(R.string.ih_hotel_select_customer_tip_name), true);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void handleContactResult(Intent data) {
        try {
            // Any failure while reading the contact counts as no name, which leads to the settings
            // hint dialog below.
            pickedName = getContactName(data);
        } catch (Exception e) {
            e.toString();
            pickedName = null;
        }

        // An empty name, for example from a contact without a display name, shows a hint dialog
        // instead of sending a request.
        if (TextUtils.isEmpty(pickedName)) {
            DialogUtils.showSimpleDialog(HotelSelectCustomerNewActivity.this, getString(R.string.ih_hotel_select_customer_setup_text),
                    "", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        } else {
            if (!hasFullName(pickedName)) {
                requestAddFullName(pickedName);
            } else {
                DialogUtils.showToast(this, getString(R.string.ih_hotel_select_customer_tip_name), true);
            }
        }
    }

    public boolean hasFullName(String fullName) {
        int size = customerResp.getCustomers().size();
        // Exact, case-sensitive match of each loaded customer's fullName against the stored
        // pickedName.
        for (int i = 0; i < size; i++) {
            if (customerResp.getCustomers().get(i).fullName.equals(pickedName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when one loaded customer matches both first and last name exactly.
     */
    public boolean hasNamePair(String firstName, String lastName) {
        int size = customerResp.getCustomers().size();
        for (int i = 0; i < size; i++) {
            if (customerResp.getCustomers().get(i).firstName.equals(firstName) && customerResp.getCustomers().get(i).lastName.equals(lastName)) {
                return true;
            }
        }
        return false;
    }

    private String getContactName(Intent data) {
        // A null intent yields "", which handleContactResult treats as no name.
        if (data == null) {
            return "";
        }
        Uri contactData = data.getData();
        String contactName = "";
        Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
        if (cursor != null) {
            try {
                // Reads the display name of the first row at the returned URI, and the cursor is
                // closed even if reading fails.
                cursor.moveToFirst();
                contactName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
            } finally {
                cursor.close();
            }
        }
        return contactName;
    }

    /**
     * Puts the newly saved traveller at the top of the list and checks that row if the head count
     * allows. It keeps row positions and customer indexes aligned.
     */
    private void addFullNameCustomer(final String fullName) {
        // Check states are saved before the insert, because the new row at position 0 pushes every
        // existing row down by one.
        List<Boolean> checks = new ArrayList<Boolean>(customerListView.getCount());
        for (int i = 0; i < customerListView.getCount(); i++) {
            checks.add(customerListView.isItemChecked(i));
        }

        HotelCustomerEntity customerAddProduce = new HotelCustomerEntity();
        customerAddProduce.fullName = fullName;

        if (customerResp != null) {
            // customerResp is normally non-null after onTaskPost; the else branch rebuilds it if
            // it is not.
            customerResp.getCustomers().add(0, customerAddProduce);
        } else {
            customerResp = new CustomerGetResp();
            customerResp.getCustomers().add(0, customerAddProduce);
        }
        // The banner and list visibility are refreshed here, so a list that was empty becomes
        // visible with its first entry.
        disableAutofill();

        // 新增的人插在首位，原有勾选状态整体后移一位
        for (int i = 0; i < checks.size(); i++) {
            // Each saved state moves to index i + 1. For example, a check on old row 2 now sits on
            // row 3.
            customerListView.setItemChecked(i + 1, checks.get(i));
        }

        customerListView.setItemChecked(0, true);
        // The count includes the new row, so the limit test below covers it.
        int selectedItemCount = getAvailableCount();
        if (personCount > 0) {
            if (selectedItemCount <= personCount) {
                HotelCustomerEntity customerAddRquest = new HotelCustomerEntity();
                customerAddRquest.fullName = fullName;
                // customerId -1 marks a traveller added here rather than loaded from the server.
                customerAddRquest.customerId = -1L;// 代表新增的人
                selectedCustomers.add(customerAddRquest);
                TextView needText = (TextView) findViewById(R.id.select_customer_left);
                needText.setText("还需选择" + (personCount - selectedItemCount) + "个人");
            } else {
                // Over the limit, the new row stays in the list but unchecked, and it is not added
                // to selectedCustomers.
                customerListView.setItemChecked(0, false);
            }
        }
        List<Integer> matchedIndexes = new ArrayList<Integer>();
        matchedIndexes.addAll(checkedPositions);
        checkedPositions.clear();
        for (int i = 0; i < matchedIndexes.size(); i++) {
            Integer value = matchedIndexes.get(i);
            checkedPositions.add(i, value++);
        }
        // The display rows are rebuilt in place on the list the adapter already holds, so
        // notifyDataSetChanged shows the new first row without a new adapter.
        customerDisplayList.clear();
        List<HotelCustomerEntity> customers = customerResp.getCustomers();
        int count = customers.size();
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", customers.get(i).fullName);
            customerDisplayList.add(map);
        }
        if (adapter != null) {
            adapter.clearHighlights();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as addFullNameCustomer for a first/last pair: save check states, insert at 0,
     * shift checks, check the new row within the limit and rebuild the rows.
     */
    private void addNamePairCustomer(final String firstName, final String lastName) {
        List<Boolean> checks = new ArrayList<Boolean>(customerListView.getCount());
        for (int i = 0; i < customerListView.getCount(); i++) {
            checks.add(customerListView.isItemChecked(i));
        }

        HotelCustomerEntity customerAddProduce = new HotelCustomerEntity();
        customerAddProduce.firstName = firstName;
        customerAddProduce.lastName = lastName;

        if (customerResp != null) {
            customerResp.getCustomers().add(0, customerAddProduce);
        } else {
            customerResp = new CustomerGetResp();
            customerResp.getCustomers().add(0, customerAddProduce);
        }
        disableAutofill();

        // 新增的人插在首位，原有勾选状态整体后移一位
        for (int i = 0; i < checks.size(); i++) {
            customerListView.setItemChecked(i + 1, checks.get(i));
        }

        customerListView.setItemChecked(0, true);
        int selectedItemCount = getAvailableCount();
        if (personCount > 0) {
            if (selectedItemCount <= personCount) {
                HotelCustomerEntity customerAddRquest = new HotelCustomerEntity();
                customerAddRquest.firstName = firstName;
                customerAddRquest.lastName = lastName;
                customerAddRquest.customerId = -1L;// 代表新增的人
                selectedCustomers.add(customerAddRquest);
                TextView needText = (TextView) findViewById(R.id.select_customer_left);
                needText.setText("还需选择" + (personCount - selectedItemCount) + "个人");
            } else {
                customerListView.setItemChecked(0, false);
            }
        }
        List<Integer> matchedIndexes = new ArrayList<Integer>();
        matchedIndexes.addAll(checkedPositions);
        checkedPositions.clear();
        for (int i = 0; i < matchedIndexes.size(); i++) {
            Integer value = matchedIndexes.get(i);
            checkedPositions.add(i, value++);
        }
        customerDisplayList.clear();
        List<HotelCustomerEntity> customers = customerResp.getCustomers();
        int count = customers.size();
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Rows are labeled "last/first" here, the same form getView shows in English mode.
            String name = customers.get(i).lastName + "/" + customers.get(i).firstName;
            map.put("name", name);
            customerDisplayList.add(map);
        }
        if (adapter != null) {
            adapter.clearHighlights();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the new full name together with the user's card number. The add endpoint depends on
     * whether the global-hotel environment is active, and onTaskPost handles both the same way.
     */
    private void requestAddFullName(String pickedName) {
        CustomerAddReq request = new CustomerAddReq();
        request.fullName = pickedName;
        request.cardNo = User.getInstance().getCardNo();
        if (HotelUtils.isGlobalHotelEnv(this)) {
            sendRequestOnce(request, HotelAPI.ADD_LINKER_4_T, StringResponse.class, true);
        } else {
            sendRequestOnce(request, HotelAPI.customerV2_add, StringResponse.class, true);
        }
    }

    private void requestAddNamePair(String newFirstName, String newLastName) {
        CustomerAddReq request = new CustomerAddReq();
        request.firstName = newFirstName;
        request.lastName = newLastName;
        request.cardNo = User.getInstance().getCardNo();
        if (HotelUtils.isGlobalHotelEnv(this)) {
            sendRequestOnce(request, HotelAPI.ADD_LINKER_4_T, StringResponse.class, true);
        } else {
            sendRequestOnce(request, HotelAPI.customerV2_add, StringResponse.class, true);
        }
    }

    /**
     * Loads the user's saved travellers. The type value depends on needEnName, and the endpoint on
     * the global-hotel environment.
     */
    private void requestCustomerList() {
        CustomerGetReq request = new CustomerGetReq();
        try {
            request.cardNo = User.getInstance().getCardNo();
            // Page index 0 with a page size of 100 is requested, and this screen sends no further
            // pages.
            request.pageSize = 100;
            request.pageIndex = 0;
            if (needEnName) {
                request.customerType = 0;
            } else {
                request.customerType = 6;
            }
        } catch (JSONException e) {
            LogWriter.reportException(e, 0);
        }
        if (HotelUtils.isGlobalHotelEnv(this)) {
            sendRequestOnce(request, HotelAPI.GET_LINKERS_4_T, StringResponse.class, true);
        } else {
            sendRequestOnce(request, HotelAPI.customerV2_get, StringResponse.class, true);
        }
    }

    /**
     * Keeps only customers with a usable last and first name and fills those fields from fullName
     * when they are missing. Returns null for null input, which onTaskPost replaces with an empty
     * response.
     */
    private CustomerGetResp normalizeCustomers(CustomerGetResp oldResp) {
        if (oldResp == null) {
            return null;
        }
        CustomerGetResp newResp = new CustomerGetResp();
        int size = oldResp.getCustomers().size();
        for (int i = 0; i < size; i++) {
            HotelCustomerEntity customer = oldResp.getCustomers().get(i);
            // Entries with both parts set pass as they are; otherwise the pair is taken from
            // fullName.
            if (TextUtils.isEmpty(customer.lastName) || TextUtils.isEmpty(customer.firstName)) {
                String fullName = customer.fullName;
                if (!TextUtils.isEmpty(fullName)) {
                    String[] modelNames = fullName.split("/");
                    // fullName must split on "/" into exactly two non-empty parts, each passing
                    // EVerifyString.isEnglishName. For example, "LAST/FIRST" passes, while "A/B/C"
                    // or a name without a slash is dropped.
                    if (modelNames.length == 2
                            && !TextUtils.isEmpty(modelNames[0]) && !TextUtils.isEmpty(modelNames[1])
                            && EVerifyString.isEnglishName(modelNames[0]) && EVerifyString.isEnglishName(modelNames[1])) {
                        // The part before the slash becomes lastName and the part after it
                        // firstName, set on the original entity.
                        customer.firstName = modelNames[1];
                        customer.lastName = modelNames[0];
                        newResp.getCustomers().add(customer);
                    }
                }
            } else {
                newResp.getCustomers().add(customer);
            }
        }
        return newResp;
    }

    /**
     * Removes, in place, every customer whose fullName HotelUtils.isEmptyValue flags; a null or
     * empty list is left as it is.
     */
    private void removeInvalidCustomers(CustomerGetResp customerResp) {
        if (customerResp == null || customerResp.getCustomers() == null) {
            return;
        }
        if (customerResp.getCustomers().size() == 0) {
            return;
        }
        Iterator<HotelCustomerEntity> iterator = customerResp.getCustomers().iterator();
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            HotelCustomerEntity next = iterator.next();
            String fullName = next.fullName;
            if (HotelUtils.isEmptyValue(fullName)) {
                // Iterator.remove deletes while iterating without the
                // ConcurrentModificationException that removing through the list would cause.
                iterator.remove();
            }
        }
    }
}
