// Stand-in for the JSON and HTTP helpers of the Tencent map SDK (com.tencent.map.tools), which
// ship inside its native-engine package: fills a response model from a JSON reply.
package com.tencent.map.tools.json;

import com.tencent.map.tools.json.annotation.Json;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * A model of the class with each public field (its superclasses' too) set from the key of its name
     * (or its @Json name; a @Json deserializer reads the raw value); keys the reply lacks leave the field as it is.
     */
    public static <T> T parseToModel(JSONObject json, Class<T> cls) throws JSONException {
        try {
            T model = cls.getDeclaredConstructor().newInstance();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Json ann = f.getAnnotation(Json.class);
                    String name = ann != null && !ann.name().isEmpty() ? ann.name() : f.getName();
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0 || !json.has(name)
                            || (ann != null && ann.ignore())) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (ann != null && ann.deserializer() != JsonParser.Deserializer.class) {
                        f.set(model, ann.deserializer().getDeclaredConstructor().newInstance().deserialize(model, name, json.get(name)));
                    } else {
                        f.set(model, toValue(json.get(name), f.getGenericType()));
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot fill " + cls.getName() + ": " + e);
        }
    }

    private static Object toValue(Object value, Type type) throws JSONException {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == JSONObject.NULL) {
            return cls.isPrimitive() ? 0 : null;
        }
        if (cls == int.class || cls == Integer.class) {
            return (int) Double.parseDouble(String.valueOf(value));
        }
        if (cls == float.class || cls == Float.class) {
            return Float.parseFloat(String.valueOf(value));
        }
        if (cls == double.class || cls == Double.class) {
            return Double.parseDouble(String.valueOf(value));
        }
        if (cls == boolean.class || cls == Boolean.class) {
            return Boolean.parseBoolean(String.valueOf(value));
        }
        if (cls == String.class) {
            return String.valueOf(value);
        }
        if (cls == LatLng.class) {
            JSONObject point = (JSONObject) value;
            return new LatLng(point.getDouble("lat"), point.getDouble("lng"));
        }
        if (List.class.isAssignableFrom(cls)) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i), item));
            }
            return list;
        }
        if (JsonComposer.class.isAssignableFrom(cls)) {
            return parseToModel((JSONObject) value, cls);
        }
        return value;
    }
}
