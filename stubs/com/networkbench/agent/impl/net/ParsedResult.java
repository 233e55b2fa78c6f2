// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the status and message of a server answer.
package com.networkbench.agent.impl.net;

public class ParsedResult {
    public String status;
    public String message;
}
