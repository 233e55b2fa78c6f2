package com.velralio.tchotel.utils;

public class StyleString {

}
