/*
 * Holds the single string constant "param_log" as PARAM_LOG.
 */
package com.tencent.wltsdk.base.log;

public final class LogUtilKt {
    /**
     * LogUtil 关键字
     */
    public static final String PARAM_LOG = "param_log";
}
