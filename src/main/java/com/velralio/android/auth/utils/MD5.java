package com.velralio.android.auth.utils;

public class MD5 {
    // AUTO TODO method md5(java.lang.String)
}
