/*
 * Converts a JSON element into the primitive number type chosen at construction, for the short,
 * int, long, float and double adapters registered on the shared Gson. Null, empty and unparsable
 * values produce zero instead of an exception.
 */
package com.tencent.wltsdk.base.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.wltsdk.base.log.LogUtil
import java.lang.reflect.Type

class NumberJsonDeserializer constructor(private val clazz: Class<*>) : JsonDeserializer<Number> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Number {
        var number: Number = 0
        if (!json.isJsonNull) {
            // asString gives a primitive's text, so a JSON number 1.5 read as int goes through
            // asInt and becomes 1, while the string "1.5" throws NumberFormatException and yields
            // zero.
            if (!json.asString.isNullOrEmpty()) {
                try {
                    number = when (clazz) {
                        Short::class.javaPrimitiveType -> json.asShort
                        Int::class.javaPrimitiveType -> json.asInt
                        Long::class.javaPrimitiveType -> json.asLong
                        Float::class.javaPrimitiveType -> json.asFloat
                        Double::class.javaPrimitiveType -> json.asDouble
                        else -> number
                    }
                } catch (e: NumberFormatException) {
                    // Logged with an empty message, and because it is error level it is also
                    // persisted to the log file.
                    LogUtil.e("", e)
                }

                return number
            }
        }
        // Null or empty values fall back to zero of the target type
        number = when (clazz) {
            Short::class.javaPrimitiveType -> 0.toShort()
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Float::class.javaPrimitiveType -> 0.0f
            Double::class.javaPrimitiveType -> 0.0
            else -> number
        }
        return number
    }
}
