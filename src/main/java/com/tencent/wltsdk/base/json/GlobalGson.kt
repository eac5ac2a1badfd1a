/*
 * Builds the one Gson instance shared through the top-level gson value, with lenient reading, null
 * fields written out, and static, transient and volatile fields skipped. Primitive numbers go
 * through NumberJsonDeserializer and List types through ArrayJsonDeserializer. A factory
 * registered last wraps the adapters, so a read that throws is logged instead of aborting the
 * parse.
 */
package com.tencent.wltsdk.base.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.tencent.wltsdk.base.log.LogUtil
import java.lang.reflect.Modifier
import java.lang.reflect.Type

val gson: Gson = run {
    val builder = GsonBuilder()
    // Replaces Gson's default exclusion set, so volatile fields are dropped as well as static and
    // transient ones.
    builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
    builder.serializeNulls()
    builder.setLenient()

    // Only primitive types are registered, so nullable Kotlin numbers, which map to boxed classes,
    // keep Gson's default handling.
    builder.registerTypeAdapter(Short::class.javaPrimitiveType as Type, NumberJsonDeserializer(Short::class.javaPrimitiveType!!))
    builder.registerTypeAdapter(Int::class.javaPrimitiveType as Type, NumberJsonDeserializer(Int::class.javaPrimitiveType!!))
    builder.registerTypeAdapter(Long::class.javaPrimitiveType as Type, NumberJsonDeserializer(Long::class.javaPrimitiveType!!))
    builder.registerTypeAdapter(Float::class.javaPrimitiveType as Type, NumberJsonDeserializer(Float::class.javaPrimitiveType!!))
    builder.registerTypeAdapter(Double::class.javaPrimitiveType as Type, NumberJsonDeserializer(Double::class.javaPrimitiveType!!))

    builder.registerTypeHierarchyAdapter(List::class.java, ArrayJsonDeserializer())
    // Wraps every adapter so that a failed read is logged and yields null
    builder.registerTypeAdapterFactory(object : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            // Skips this factory when looking up the adapter, so the wrapper calls the adapter
            // Gson would otherwise pick and never wraps itself.
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun read(reader: JsonReader): T? {
                    val value: T?
                    try {
                        value = delegate.read(reader)
                    } catch (e: Exception) {
                        // Logged at error level, so each failed read is also persisted to the
                        // error log file.
                        LogUtil.e("TypeAdapterFactory", e)
                        return null
                    }

                    return value
                }

                override fun write(writer: JsonWriter, value: T) {
                    // Writes are not wrapped, so an exception here propagates to the caller.
                    delegate.write(writer, value)
                }
            }
        }
    })

    builder.create()
}
