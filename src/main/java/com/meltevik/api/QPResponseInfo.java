/*
 * Plain result holder for IQPCallback.qpPayCallback. It carries an int outcome code, an inner
 * error code string, a message, the payment method used and the app metadata. Fields are public
 * and also reachable through getters and setters that do nothing else.
 */
package com.meltevik.api;

public class QPResponseInfo {
    /**
     * 0 means success; each other outcome is a distinct negative value.
     */
    public static final int PAYRESULT_ERROR = -1;
    public static final int PAYRESULT_SUCC = 0;
    public static final int PAYRESULT_CANCEL = -2;
    public static final int PAYRESULT_PARAMERROR = -3;
    public static final int PAYRESULT_UNKNOWN = -4;
    /**
     * Example value for innerCode, as named in the getInnerCode doc.
     */
    public static final String INNER_CODE_DOES_NOT_CALL_INIT = "(101-1-1-1)";

    public int resultCode;
    public String innerCode;
    public String resultMsg;
    public String payMethod;
    public String appMetadata;

    /**
     * The overall external return value of the request
     * {@link #PAYRESULT_ERROR},{@link #PAYRESULT_SUCC},{@link #PAYRESULT_CANCEL},{@link #PAYRESULT_PARAMERROR},{@link #PAYRESULT_UNKNOWN}
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Inner error code, such as {@link #INNER_CODE_DOES_NOT_CALL_INIT}
     */
    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String inner_code) {
        this.innerCode = inner_code;
    }

    /**
     * Result message of the request
     */
    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String result_msg) {
        this.resultMsg = result_msg;
    }

    /**
     * Payment method used
     */
    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String pay_method) {
        this.payMethod = pay_method;
    }

    public String getAppMetadata() {
        return appMetadata;
    }

    public void setAppMetadata(String appMetadata) {
        this.appMetadata = appMetadata;
    }
}
