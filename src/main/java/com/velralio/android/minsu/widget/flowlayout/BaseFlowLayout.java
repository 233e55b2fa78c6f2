package com.velralio.android.minsu.widget.flowlayout;

public class BaseFlowLayout {
}
