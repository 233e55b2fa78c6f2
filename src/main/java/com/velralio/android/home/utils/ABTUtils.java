package com.velralio.android.home.utils;

/**
 * Empty utility class with no members.
 */
public class ABTUtils {
}
