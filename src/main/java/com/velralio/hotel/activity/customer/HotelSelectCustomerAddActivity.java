/*
 * Collects a name for a new customer and returns it to the caller as a result. The "needEnName"
 * extra decides which fields are shown, which rules check them and which extras come back: a
 * single Chinese name as "addName", or "lastName" and "firstName". Pressing the add button runs
 * validateInput, which registers rules on the shared EVerify instance and calls verify. Its
 * callback either returns RESULT_OK with the names or shows the error on the failing views.
 */
package com.velralio.hotel.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.fillin.HotelCustomerRelativeLayout;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.utils.EVerify;

import java.util.ArrayList;
import java.util.List;

public class HotelSelectCustomerAddActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

    private HotelCustomerRelativeLayout chineseNameLayout;
    private HotelCustomerRelativeLayout lastNameLayout;
    private HotelCustomerRelativeLayout firstNameLayout;
    /**
     * Read once from the intent; it controls visibility, validation and the result extras, so all
     * three stay consistent.
     */
    private boolean useEnglishName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(R.string.ih_hotel_select_customer_add_title);
        useEnglishName = getIntent().getBooleanExtra("needEnName", false);
        if (!useEnglishName) {
            findViewById(R.id.chinese_name).setVisibility(View.VISIBLE);
            findViewById(R.id.english_name).setVisibility(View.GONE);
        } else {
            findViewById(R.id.chinese_name).setVisibility(View.GONE);
            findViewById(R.id.english_name).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.ih_select_hotel_customer_add);
        findViewById(R.id.add_customer_button_hotel_tv).setOnClickListener(this);

        chineseNameLayout = (HotelCustomerRelativeLayout) findViewById(R.id.add_customer_username_new);
        chineseNameLayout.setHint(getString(R.string.ih_hotel_select_customer_name_hint_text));
        // Each field's image view acts as a clear button that empties only that field's text.
        chineseNameLayout.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chineseNameLayout.getEditText().setText("");
            }
        });

        lastNameLayout = (HotelCustomerRelativeLayout) findViewById(R.id.add_customer_english_last_username);
        lastNameLayout.setHint("Last name");
        lastNameLayout.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastNameLayout.getEditText().setText("");
            }
        });

        firstNameLayout = (HotelCustomerRelativeLayout) findViewById(R.id.add_customer_english_first_username);
        firstNameLayout.setHint("First name");
        firstNameLayout.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstNameLayout.getEditText().setText("");
            }
        });

    }

    private void validateInput() {

        /** 字段校验 */
        EVerify.getInstance().init(this, createValidateCallback());
        // Rules are registered against the layout's view id, not the inner edit text's id. Both
        // English fields get the same four types, while the Chinese field gets those checks plus
        // one more.
        if (useEnglishName) {
            int id = firstNameLayout.getId();
            EVerify.getInstance().addVerifyType(100, new int[]{id});
            EVerify.getInstance().addVerifyType(21, new int[]{id});
            EVerify.getInstance().addVerifyType(5, new int[]{id});
            EVerify.getInstance().addVerifyType(4, new int[]{id});
            id = lastNameLayout.getId();
            EVerify.getInstance().addVerifyType(100, new int[]{id});
            EVerify.getInstance().addVerifyType(21, new int[]{id});
            EVerify.getInstance().addVerifyType(5, new int[]{id});
            EVerify.getInstance().addVerifyType(4, new int[]{id});
        } else {
            int id = chineseNameLayout.getId();
            EVerify.getInstance().addVerifyType(100, new int[]{id});
            EVerify.getInstance().addVerifyType(2, new int[]{id});
            EVerify.getInstance().addVerifyType(5, new int[]{id});
            EVerify.getInstance().addVerifyType(4, new int[]{id});
            EVerify.getInstance().addVerifyType(22, new int[]{id});
        }

        // Error tips are set for these types in either mode, including types that were not
        // registered for the current fields.
        EVerify.getInstance().setErrorTip(100, getString(R.string.ih_hotel_select_customer_add_input_text));
        EVerify.getInstance().setErrorTip(2, getString(R.string.ih_name_warning));
        EVerify.getInstance().setErrorTip(4, getString(R.string.ih_hotelguest_illelgal));
        EVerify.getInstance().setErrorTip(22, getString(R.string.ih_hotelfillin_nosamename));
        EVerify.getInstance().setErrorTip(21, getString(R.string.ih_hotelfillin_warn_hkandmacao));
        // Runs the registered rules; the result arrives through the callback passed to init, so
        // init must come before the types are added and verify is called last.
        EVerify.getInstance().verify();
    }

    private EVerify.IValidateCallback createValidateCallback() {
        return new EVerify.IValidateCallback() {

            @Override
            public void onValidateSuccess() {
                Intent intent = new Intent();
                // Reads the same fields that were validated, so the extras match the visible mode.
                if (!useEnglishName) {
                    String name = chineseNameLayout.getEditText().getText().toString();
                    intent.putExtra("addName", name);
                } else {
                    String lastName = lastNameLayout.getEditText().getText().toString();
                    String firstName = firstNameLayout.getEditText().getText().toString();
                    intent.putExtra("lastName", lastName);
                    intent.putExtra("firstName", firstName);
                }
                setResult(RESULT_OK, intent);
                back();
            }

            @Override
            public void onValidateError(int errorType, int... viewIds) {
                List<Integer> listtemp = new ArrayList<Integer>();
                for (int i = 0, size = viewIds.length; i < size; i++) {
                    listtemp.add(viewIds[i]);
                }

                // The error display is left to EVerify, which gets the error type and the ids of
                // the views that failed.
                EVerify.getInstance().showError(errorType, viewIds);

            }

        };
    }

    @Override
    public void onClick(View v) {
        if (isRapidClick()) {
            return;
        }
        int id = v.getId();
        // The back check and the add check are separate ifs, but a single view id can match only
        // one of them.
        if (id == R.id.common_head_back) {
            back();
        }
        if (id == R.id.add_customer_button_hotel_tv) {
            validateInput();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the touch only hides the soft keyboard and returns whether it was
        // hidden, so the base class never sees that event.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}
