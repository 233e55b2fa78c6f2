// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// told about agent errors; DEFAULT ignores them.
package com.networkbench.agent.impl.errors;

public interface ErrorListener2 {
    ErrorListener2 DEFAULT = new ErrorListener2() {
        @Override
        public void onError(ErrorEvent event) {
        }
    };

    void onError(ErrorEvent event);
}
