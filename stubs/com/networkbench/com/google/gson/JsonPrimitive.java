// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a JSON string or number, held by the served Gson.
package com.networkbench.com.google.gson;

public final class JsonPrimitive extends JsonElement {
    private final com.google.gson.JsonPrimitive value;

    public JsonPrimitive(String value) {
        this.value = new com.google.gson.JsonPrimitive(value);
    }

    public JsonPrimitive(Number value) {
        this.value = new com.google.gson.JsonPrimitive(value);
    }

    @Override
    com.google.gson.JsonElement delegate() {
        return value;
    }
}
