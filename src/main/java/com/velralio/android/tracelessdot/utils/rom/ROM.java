package com.velralio.android.tracelessdot.utils.rom;

public enum ROM {
    EMUI, MIUI;
    public String ColorOS;
    public String Flyme;
    public String FuntouchOS;
}
