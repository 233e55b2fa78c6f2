package com.velralio.walleapm.instrumentation;

public class WalleWebViewClient {

}
