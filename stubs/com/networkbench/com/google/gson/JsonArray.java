// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a JSON array, held by the served Gson; a null element is written as JSON null.
package com.networkbench.com.google.gson;

public final class JsonArray extends JsonElement {
    private final com.google.gson.JsonArray array = new com.google.gson.JsonArray();

    public void add(JsonElement element) {
        array.add(element == null ? com.google.gson.JsonNull.INSTANCE : element.delegate());
    }

    public int size() {
        return array.size();
    }

    @Override
    com.google.gson.JsonElement delegate() {
        return array;
    }
}
