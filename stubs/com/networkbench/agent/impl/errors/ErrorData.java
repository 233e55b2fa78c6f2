// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// one kind of error, counted.
package com.networkbench.agent.impl.errors;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonPrimitive;

public class ErrorData {
    private final String key;
    private int count = 1;

    public ErrorData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void incrementCount() {
        count++;
    }

    public JsonElement asJson() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(key));
        array.add(new JsonPrimitive(count));
        return array;
    }
}
