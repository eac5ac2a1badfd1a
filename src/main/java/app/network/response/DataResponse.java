/*
 * Response type that adds a public nested ResponseData payload to BaseResponse, returned unchanged
 * by getData.
 */
package app.network.response;

import com.tencent.wltsdk.base.network.BaseResponse;

public final class DataResponse extends BaseResponse {

    public ResponseData data;

    public final ResponseData getData() {
        return data;
    }

    public final static class ResponseData {
        public final Integer getCode() {
            throw null;
        }
    }
}
