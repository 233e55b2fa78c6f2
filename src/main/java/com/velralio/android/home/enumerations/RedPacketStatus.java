package com.velralio.android.home.enumerations;

public enum RedPacketStatus {
    RED_PACKET_CAN_USE_STATUS;
}
