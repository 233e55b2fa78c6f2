// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a location listener that releases itself through its callback once a fix arrives.
package com.networkbench.agent.impl.net;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class LocationAdapter implements LocationListener {
    public interface LocationCallback {
        void release(LocationListener listener);
    }

    protected LocationCallback callback;

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.release(this);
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
