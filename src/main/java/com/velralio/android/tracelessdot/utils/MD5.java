package com.velralio.android.tracelessdot.utils;

public class MD5 {
    // AUTO TODO method hash(java.lang.String)
}
