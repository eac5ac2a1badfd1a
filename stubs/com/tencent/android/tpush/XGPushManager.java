// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. Pushes arrive through XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
    /** The push click that opened this activity (its intent carries the push extras), else null. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        android.content.Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null || !intent.hasExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        return XGPushClickedResult.fromIntent(intent);
    }
}
