// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a location listener that tells its callback when it is done.
package com.networkbench.agent.impl.net;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class LocationListenerBase implements LocationListener {
    public interface ListenerCallback {
        void clearListener(LocationListener listener);
    }

    protected ListenerCallback callback;

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.clearListener(this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
