// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls. Reads the fields of an Alipay result map.
package com.meltevik.alipay;

import java.util.Map;

public class APAliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public APAliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
