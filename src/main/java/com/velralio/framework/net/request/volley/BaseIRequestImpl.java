package com.velralio.framework.net.request.volley;

public class BaseIRequestImpl {

}
