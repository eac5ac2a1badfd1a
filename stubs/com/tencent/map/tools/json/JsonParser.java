// Stand-in for the JSON and HTTP helpers of the Tencent map SDK (com.tencent.map.tools), which
// ship inside its native-engine package.
package com.tencent.map.tools.json;

import org.json.JSONException;

public interface JsonParser {
    interface Deserializer<T> {
        T deserialize(Object owner, String fieldName, Object value) throws JSONException;
    }
}
