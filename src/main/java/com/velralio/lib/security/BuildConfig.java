package com.velralio.lib.security;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
