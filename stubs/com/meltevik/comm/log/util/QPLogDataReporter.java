// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.comm.log.util;

public final class QPLogDataReporter {
    private static final QPLogDataReporter INSTANCE = new QPLogDataReporter();
    private Reporter reporter;

    public interface Reporter {
        void report(String pluginName, String method, String output);
    }

    public static QPLogDataReporter getInstance() {
        return INSTANCE;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }
}
