// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.comm;

import android.content.Context;

public class QPLogInfo {
    public Context context;
    public boolean logEnable = true;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }
}
