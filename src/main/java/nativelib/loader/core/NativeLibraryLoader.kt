package nativelib.loader.core

import android.content.Context

/** Loads a native library of the app by its short name (e.g. "mmkv" for libmmkv.so). */
object NativeLibraryLoader {
    @JvmStatic
    fun loadLibrary(context: Context, libName: String?) {
        if (libName.isNullOrEmpty()) return
        System.loadLibrary(libName)
    }
}
