package com.velralio.android.home.ui;

public class ChangeSpeedScroll {
}
