package com.velralio.interfaces;

public interface HttpResponseHandler {
    void onNetworkComplate(int arg0, java.io.Serializable arg1);
}
