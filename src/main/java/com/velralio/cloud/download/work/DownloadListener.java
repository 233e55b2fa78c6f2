/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package com.velralio.cloud.download.work;

public interface DownloadListener {
}
