/*
 * Lazily creates one scheduled executor and hands it to every caller. It runs on a single thread,
 * so submitted tasks never run at the same time.
 */
package com.velralio.countly.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorServiceHandler {
	private static ScheduledExecutorService executor;
	private static Object lock = new Object();

	public int poolSize = Runtime.getRuntime().availableProcessors() * 3 + 2; // cpu
																				// *
																				// 3
																				// +
																				// 2

	/**
	 * 获取本地服务线程池
	 */
	public static ScheduledExecutorService getExecutorService() {
		if (executor == null) {
			// The second null check inside the lock stops two racing threads from each creating an
			// executor.
			synchronized (lock) {
				if (executor == null) {
					executor = Executors.newSingleThreadScheduledExecutor();
				}
			}
		}

		return executor;
	}

}
