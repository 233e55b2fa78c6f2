/*
 * Holds two mutable static settings: a log upload endpoint and a batch size.
 */
package com.velralio.android.tracelessdot.config;

public class SaviorConstants {
    public static String logUploadUrl = "http://log-collector.example/newLog/";
    public static int batchSize = 20;

}
