/*
 * Location listener that stores each reported location in the AgentConfig singleton, passes it to
 * the base adapter, then clears its owner's listener field so the sampler drops its reference.
 */
package com.networkbench.agent.impl.sample;

import android.location.Location;

import com.networkbench.agent.impl.net.AgentConfig;
import com.networkbench.agent.impl.net.LocationAdapter;

public class ResourceSampler$1 extends LocationAdapter
{
    ResourceSampler owner;

    public void onLocationChanged(Location location)
    {
        AgentConfig.getInstance().setLocation(location);
        super.onLocationChanged(location);
        owner.locationListener = null;
    }
}
