@file:JvmName("GsonAccessKt")

package com.tencent.wltsdk.base.json

import com.google.gson.Gson

/** The app-wide [gson], for callers that ask for it as a function. */
@JvmName("gsonInstance")
fun getGson(): Gson = gson
