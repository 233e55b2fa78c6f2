// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the HTTP method of a recorded request.
package com.networkbench.agent.impl.harvest;

public enum RequestMethodType {
    GET, POST, PUT, DELETE, HEAD, OPTIONS, PATCH
}
