// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch.object;

import android.net.Uri;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams implements Serializable {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void add(String key, String value) {
        put(key, value);
    }

    /** The value sent under the key, or null. */
    public String get(String key) {
        return params.get(key);
    }

    /** The query string, each value URL-encoded. */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
