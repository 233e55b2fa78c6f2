package com.velralio.base.utils.async;

/**
 * 子线程处理函数接口
 */
public interface Producer<T> {
    /**
     * 在这个方法里处理逻辑
     *
     * @return 处理的中间结果
     */
    T produce();
}
