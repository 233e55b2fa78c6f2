package com.velralio.android.tracelessdot.utils.rom;

/**
 * 厂商识别接口
 */
public interface IChecker {

    /**
     * 获取版本信息, 识别失败时返回 null
     */
    ROMInfo check(RomProperties prop) throws Exception;

}
