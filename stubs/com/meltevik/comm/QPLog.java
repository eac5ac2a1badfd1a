// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls. Lines go to the JVM's standard error while logging is on.
package com.meltevik.comm;

public final class QPLog {
    private static boolean enabled = true;

    public static void init(QPLogInfo info) {
        enabled = info == null || info.logEnable;
    }

    public static void d(String tag, String msg) {
        log("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        log("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        log("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        log("E", tag, msg);
    }

    private static void log(String level, String tag, String msg) {
        if (enabled) {
            System.err.println("[qp] " + level + "/" + tag + ": " + msg);
        }
    }
}
