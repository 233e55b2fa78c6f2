package com.velralio.android.flutter.plugins;

public class NotificationPlugin {
    // AUTO TODO method postEvent(java.lang.String)
    // AUTO TODO method postNotification(java.lang.String)
    // AUTO TODO method postNotificationWithData(java.lang.String,java.lang.String,java.util.HashMap<java.lang.String,java.lang.Object>)
}
