/*
 * Answers A/B test lookups by key with the name() of what ABTTools.resolveAndReport returns for
 * it.
 */
package com.velralio.lib.abt.impl;

import com.velralio.abtest.ABTTools;
import com.velralio.base.interfaces.IAbtService;

public class AbtServiceImpl implements IAbtService {

    /**
     * 根据标识获取ABT的值
     */
    @Override
    public String getAbtValue(String key) {
        return ABTTools.resolveAndReport(key).name();
    }
}
