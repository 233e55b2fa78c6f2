// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the agent's repackaged Gson element, handing on to the served Gson.
package com.networkbench.com.google.gson;

public abstract class JsonElement {
    abstract com.google.gson.JsonElement delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
