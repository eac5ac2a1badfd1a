// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls. Report lines are kept in memory only; nothing is sent.
package com.meltevik.data;

import com.meltevik.api.request.QPBaseRequest;

import java.util.ArrayList;
import java.util.List;

public final class APPluginReportManager {
    private static final APPluginReportManager INSTANCE = new APPluginReportManager();
    private final List<String> records = new ArrayList<>();

    public static APPluginReportManager getInstance() {
        return INSTANCE;
    }

    public static void payDataRelease() {
        synchronized (INSTANCE.records) {
            INSTANCE.records.clear();
        }
    }

    public void initInterfaceInit(String name, QPBaseRequest request) {
        add(name, request == null ? "" : request.offerId);
    }

    public void payInterfaceInit(QPBaseRequest request, String name) {
        add(name, request == null ? "" : request.appMetadata);
    }

    public void insertTimeData(String name, String timeName) {
        add(name, timeName + "=" + System.currentTimeMillis());
    }

    public void insertData(String pluginName, String method, String extra, String output) {
        add(pluginName + "." + method, output);
    }

    private void add(String name, String value) {
        synchronized (records) {
            records.add(name + ":" + value);
        }
    }
}
