// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. No push ever arrives.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
    /** The push that opened this activity; null, since no push arrives here. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
