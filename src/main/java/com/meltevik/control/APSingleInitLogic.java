/*
 * Guards one-time initialization with a process-wide AtomicBoolean. onInit wins the false-to-true
 * swap once, even under concurrent calls, and getInitStatus reports whether that has happened.
 */
package com.meltevik.control;

import com.meltevik.comm.QPLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class APSingleInitLogic {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    
    public static boolean getInitStatus() {
        QPLog.d("HasInit", "has init = " + initialized.get());
        return initialized.get();
    }
    
    /**
     * 功能：只有第一次调用返回 true
     */
    public static boolean onInit() {
        boolean canInit = initialized.compareAndSet(false, true);
        QPLog.d("HasInit", "Can init = " + canInit);
        return canInit;
    }
}
