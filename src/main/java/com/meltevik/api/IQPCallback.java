/*
 * Callback given to QPPayAPI.pay; qpPayCallback receives the result as a QPResponseInfo.
 */
package com.meltevik.api;

public interface IQPCallback {
    public void qpPayCallback(QPResponseInfo resultData);
}
