package com.velralio.tchotel.utils;

public class StringFormatBuilder {
    public void build() {
    }
}
