package com.velralio.android.minsu.exception;

public class CacheException {
}
