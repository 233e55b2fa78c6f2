package com.velralio.utils.permissions;

public class PermissionSettingUtil {

}
