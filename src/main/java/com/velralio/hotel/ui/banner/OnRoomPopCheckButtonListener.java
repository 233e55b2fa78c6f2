package com.velralio.hotel.ui.banner;

/**
 * 房型浮层的查看按钮: tells which room the check button was pressed for.
 */
public interface OnRoomPopCheckButtonListener {
    void onCheck(int position);
}
