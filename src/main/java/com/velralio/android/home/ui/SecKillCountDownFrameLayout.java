package com.velralio.android.home.ui;

public class SecKillCountDownFrameLayout {
    // AUTO TODO class SeckillListener
}
