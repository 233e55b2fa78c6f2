/*
 * On init, registers an AbtServiceImpl under the "ELong_SDK_Abt" key, so ServiceCenter lookups of
 * that key reach it.
 */
package com.velralio.lib.abt.applike;

import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.service.ServiceCenter;
import com.velralio.lib.abt.impl.AbtServiceImpl;

public class LibAppLike implements ILibAppLike {
    @Override
    public void init() {
        ServiceCenter.registerService("ELong_SDK_Abt", new AbtServiceImpl());
    }
}
