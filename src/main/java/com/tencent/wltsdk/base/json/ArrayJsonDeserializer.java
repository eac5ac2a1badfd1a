/*
 * Gson deserializer for List types that turns a JSON array into a list by deserializing each
 * element as the list's declared element type, and turns any other JSON value into an empty list.
 */
package com.tencent.wltsdk.base.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArrayJsonDeserializer implements JsonDeserializer<List<? extends Object>> {
    @Override
    public List<Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Object> result;
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // typeOfT must be parameterized, e.g. List<User>, whose first type argument User sets
            // each item's type.
            Type itemType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            result = new ArrayList<>();
            for (JsonElement element : array) {
                Object item = context.deserialize(element, itemType);
                result.add(item);
            }
        } else {
            // The shared immutable empty list, so callers cannot add to it.
            result = Collections.emptyList();
        }
        return result;
    }
}
