package com.velralio.android.home;

/**
 * Declares no methods, so implementing it only adds this type.
 */
public interface FragmentOnRestartListener {
}
