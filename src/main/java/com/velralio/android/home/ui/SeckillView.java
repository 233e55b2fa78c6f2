package com.velralio.android.home.ui;

public class SeckillView {
    // AUTO TODO method pause()
    // AUTO TODO method resume()
}
