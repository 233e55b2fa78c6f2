package com.dp.android.elong.blockmonitor.mainthread;

import android.content.Context;

import com.dp.android.elong.blockmonitor.mainthread.internal.BlockInfo;

/**
 * Description：
 * 阻塞后的情况
 */

public interface BlockInterceptor {

    /**
     * 当阻塞情况生成的时候回调这个方法
     *
     * @param blockInfo 阻塞的详细信息
     */
    void onBlock(Context context, BlockInfo blockInfo);

}
