/*
 * Click listener whose onClick is empty, so a click triggers nothing.
 */
package com.velralio.myelong.ui;

import android.view.View;

public class MemberUpPopupWindow$2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
