package com.velralio.payment.paymethod.trustlive;

/**
 * Declares no fields or methods, so it carries no state or behavior.
 */
public class TrustLivePayUtil {
}
