/*
 * Builds its whole view tree in code in the constructor: a dimmed full-screen root that dismisses
 * on tap, holding a scrollable white card of text rows and a check link. The check link hands the
 * room's list position to the listener from setOnCheckButtonListener. That listener must be set
 * before the tap for anything beyond dismissing to happen.
 */
package com.velralio.hotel.activity.detailsnew;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.RoomTips;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.ui.banner.OnRoomPopCheckButtonListener;

import java.util.List;

/**
 * Room type details on the hotel detail page: the room's name, its room facts and the tips of its
 * first product. Tapping outside the card closes it.
 */
public class HotelDetailRoomPopWindow extends PopupWindow {

    /**
     * List position given by the page, handed back unchanged to the check listener.
     */
    private final int position;
    private OnRoomPopCheckButtonListener checkButtonListener;

    public HotelDetailRoomPopWindow(HotelDetailsActivityNew activity, RoomTypeInfoV6 room, List<RoomTips> tips, int position) {
        super(activity);
        this.position = position;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Half-transparent black fills the screen behind the card; a tap on it dismisses the
        // window.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(32, 24, 32, 24);
        // Rows go in this order: the room name, each room fact when the list is non-null, then
        // "name  content" for each tip.
        addText(card, room.getName(), 18, "#333333");
        if (room.getNeedShowRoomInfos() != null) {
            for (String info : room.getNeedShowRoomInfos()) {
                addText(card, info, 14, "#666666");
            }
        }
        if (tips != null) {
            for (RoomTips tip : tips) {
                addText(card, tip.getTipName() + "  " + tip.getTipContent(), 14, "#666666");
            }
        }
        TextView check = new TextView(activity);
        check.setText(R.string.ih_hotel_details_room_check);
        check.setTextColor(Color.parseColor("#4499FF"));
        check.setPadding(0, 16, 0, 8);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the listener is called, so the listener runs with
                // the window already closed.
                dismiss();
                if (checkButtonListener != null) {
                    checkButtonListener.onCheck(HotelDetailRoomPopWindow.this.position);
                }
            }
        });
        card.addView(check);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(card);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // The window fills the screen so the dim root covers the whole page. The transparent
        // background drawable and focus let the back key and outside touches reach the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
    }

    /**
     * Size is in sp, the unit setTextSize(float) uses; padding is in pixels.
     */
    private static void addText(LinearLayout card, String text, int sizeSp, String color) {
        TextView view = new TextView(card.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(0, 6, 0, 6);
        card.addView(view);
    }

    /** Told when the user asks to see the room's products. */
    public void setOnCheckButtonListener(OnRoomPopCheckButtonListener listener) {
        this.checkButtonListener = listener;
    }

    public void showPopup(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }
}
