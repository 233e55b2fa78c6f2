package com.velralio.common.utils;

public class GsonUtil {
}
