// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.api.request;

public class QPBaseRequest {
    public String offerId;
    public String openId;
    public String appMetadata;
}
