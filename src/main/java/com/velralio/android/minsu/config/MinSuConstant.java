/*
 * Holds the default path prefix used by MinSuApi's two-argument constructor.
 */
package com.velralio.android.minsu.config;

public class MinSuConstant {
	public static String housePath = "house/";
}
