package com.velralio.abtest.utils;

/**
 * Supplies four key strings. ABTConfig only holds this object and returns it.
 */
public interface IABTSupport {

    String getFirstKey();

    String getSecondKey();

    String getThirdKey();

    String getFourthKey();

}
