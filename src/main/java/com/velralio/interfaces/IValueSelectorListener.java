package com.velralio.interfaces;

public interface IValueSelectorListener {
    void onValueSelected(int arg0, int arg1);

    void onValueSelected(int arg0, int arg1, int arg2);
}
