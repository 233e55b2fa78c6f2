package com.velralio.interfaces;

public interface OnNetworkErrorListener {
    void onNetWorkError(Object[] arg0);

    void onNetWorkError(Object arg0, com.velralio.infrastructure.concurrent.BaseAsyncTask arg1);
}
