package com.velralio.framework.net.dns;

/**
 * 域名解析完毕监听器
 */
public interface DNSParseSucceedListener {
}
