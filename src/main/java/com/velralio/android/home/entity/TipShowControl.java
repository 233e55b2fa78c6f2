/*
 * Serializable holder for one public int flag, isShowPassengerPhoneMissTip.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class TipShowControl implements Serializable {
    public int isShowPassengerPhoneMissTip;
}
