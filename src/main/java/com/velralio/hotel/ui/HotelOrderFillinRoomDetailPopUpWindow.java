package com.velralio.hotel.ui;

import android.content.Context;

import com.velralio.hotel.activity.fillin.HotelFillinRoomWindow;

/**
 * 填写页，房型详情弹窗 of a room other than the booked one (an upgrade offer): the room detail
 * window that tells its listener when it closes, so the page can offer the upgrade again.
 */
public class HotelOrderFillinRoomDetailPopUpWindow extends HotelFillinRoomWindow {

    public interface SelectUpdateListener {
        void onSelectUpdate();
    }

    private SelectUpdateListener selectUpdateListener;
    private int sceneType;

    public HotelOrderFillinRoomDetailPopUpWindow(Context context, int heightdp, int sceneType) {
        super(context, heightdp);
        this.sceneType = sceneType;
    }

    public void setSelectUpdateListener(SelectUpdateListener listener) {
        this.selectUpdateListener = listener;
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && !isShowing() && selectUpdateListener != null) {
            selectUpdateListener.onSelectUpdate();
        }
    }
}
