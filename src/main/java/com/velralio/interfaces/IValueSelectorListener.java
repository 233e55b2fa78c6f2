package com.velralio.interfaces;

/**
 * 选中值后的回调：按 type 区分弹窗，params 的个数和类型随 type 而定
 */
public interface IValueSelectorListener {
    void onValueSelected(int type, Object... params);
}
