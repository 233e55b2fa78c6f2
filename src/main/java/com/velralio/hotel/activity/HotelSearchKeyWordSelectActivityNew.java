/*
 * Lets the user edit the hotel search keyword and send it back. The keyword arrives as Gson JSON
 * in "keyword_object" and is parsed in onCreate. initViews sets the layout and wires the
 * keyboard's search key and the confirm and clear buttons. confirmKeyword builds the result and
 * closes the page.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HotelKeyword;
import com.google.gson.Gson;

/**
 * Keyword page of the hotel search (route /HotelSearchKeyWordSelectActivityNew): shows the keyword
 * handed in as "keyword_object" for the city "city_name", and returns the typed keyword as a
 * keyword result (sugType 100, "keyword_object" and "keyword_value"). An empty keyword clears it.
 */
public class HotelSearchKeyWordSelectActivityNew extends BaseVolleyActivity<IResponse<?>> {

    private EditText keywordInput;
    private HotelKeyword keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra is used only when it is a non-empty String; any other type or a missing value
        // leads to a blank keyword below.
        Object keywordJson = intent.getSerializableExtra("keyword_object");
        if (keywordJson instanceof String && !TextUtils.isEmpty((String) keywordJson)) {
            keyword = new Gson().fromJson((String) keywordJson, HotelKeyword.class);
        }
        if (keyword == null) {
            keyword = new HotelKeyword();
        }
        String cityName = intent.getStringExtra("city_name");
        ((TextView) findViewById(R.id.common_head_title)).setText(cityName);
        if (!TextUtils.isEmpty(keyword.getName())) {
            // keywordInput is assigned only in initViews, which must have run by this point; the
            // cursor is then put at the end of the prefilled name.
            keywordInput.setText(keyword.getName());
            keywordInput.setSelection(keyword.getName().length());
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ih_activity_hotel_keyword_select_new);
        keywordInput = (EditText) findViewById(R.id.hotel_keyword_input);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action confirms just like the button; other actions return
                // false, so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    confirmKeyword();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.hotel_keyword_confirm).setOnClickListener(this);
        findViewById(R.id.hotel_keyword_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.hotel_keyword_confirm) {
            confirmKeyword();
        } else if (v.getId() == R.id.hotel_keyword_clear) {
            keywordInput.setText("");
        }
    }

    private void confirmKeyword() {
        String text = keywordInput.getText().toString().trim();
        Intent data = new Intent();
        data.putExtra("sugType", 100);
        // Comparing the trimmed text with the held name keeps the handed-in keyword and its other
        // fields when nothing changed: a name "Beach" typed as " Beach " returns the original
        // object and no "keyword_value". Otherwise a keyword holding only the new name replaces
        // it.
        if (!text.equals(keyword.getName())) {
            keyword = new HotelKeyword();
            keyword.setName(text);
            data.putExtra("keyword_value", text);
        }
        data.putExtra("keyword_object", new Gson().toJson(keyword));
        setResult(RESULT_OK, data);
        finish();
    }
}
