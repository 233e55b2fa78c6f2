// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// something the agent reports, written as a JSON array.
package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;

public abstract class HarvestableArray {
    public JsonElement asJson() {
        return asJsonArray();
    }

    public JsonArray asJsonArray() {
        return toJsonArray();
    }

    public JsonArray toJsonArray() {
        return new JsonArray();
    }
}
