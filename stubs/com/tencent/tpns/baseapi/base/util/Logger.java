// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. No push ever arrives.
package com.tencent.tpns.baseapi.base.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
