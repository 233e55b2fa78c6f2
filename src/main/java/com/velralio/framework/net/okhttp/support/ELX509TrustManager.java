package com.velralio.framework.net.okhttp.support;

public class ELX509TrustManager {

}
