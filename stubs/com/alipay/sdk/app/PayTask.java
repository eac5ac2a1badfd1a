// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): no Alipay app or service is
// reachable here, so every payment answers unpaid, as the user having left it (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "0";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no Alipay service available");
        return result;
    }
}
