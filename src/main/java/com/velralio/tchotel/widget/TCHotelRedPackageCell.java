package com.velralio.tchotel.widget;

public class TCHotelRedPackageCell {
    public void loadRedPackage(String arg0, String arg1) {
    }
}
