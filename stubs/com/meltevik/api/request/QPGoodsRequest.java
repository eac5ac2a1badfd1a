// Stand-in for the payment plugin SDK (com.meltevik), which no registry serves: only the members the
// app calls.
package com.meltevik.api.request;

public class QPGoodsRequest extends QPBaseRequest {
    public String payInfo;
}
