package com.velralio.tchotel.utils;

public class StringFormatUtils {

}
