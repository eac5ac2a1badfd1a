/*
 * Launches the camera or the gallery picker for a result, and compresses an image with Luban into
 * the translate cache directory. takePhoto sets PATH_PHOTO, so getPhotoPath works only after a
 * takePhoto call, because reading the lateinit property earlier throws. Compression events reach
 * an optional PhotoCallback through PhotoCallbackAdapter.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.tencent.wltsdk.base.system.BaseApplication
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

object PhotoHelper {

    lateinit var PATH_PHOTO: String

    fun getPhotoPath(): String {
        return PATH_PHOTO
    }

    fun takePhoto(context: Activity) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Every capture targets the same temp.png. An existing copy is deleted first, so a stale
        // image cannot be read as the new photo.
        PATH_PHOTO = "${FileStorage.instance.getModuleDir(FileStorage.instance.getCacheRootPath(BaseApplication.instance),"translate").absolutePath}/" + "temp.png"
        val file = File(PATH_PHOTO)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (file.exists()) {
            file.delete()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val uri: Uri =
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file
                )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        }
        // Request code 0x02 here and 0x04 in pickImage let the result handler tell capture and
        // pick apart.
        context.startActivityForResult(intent, 0x02)
    }

    fun pickImage(context: Activity) {
        val picIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        picIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        context.startActivityForResult(picIntent, 0x04)
    }


    /**
     * gear goes to ignoreBy, so files under that size in KB are not compressed. Exceptions raised
     * while setting up or launching are caught and dropped, and the callback then hears nothing.
     */
    fun compressImage(context: Context, path: String, gear: Int, photoCallback: PhotoCallback?) {
        try {
            Luban.with(context).apply {
                setTargetDir("${FileStorage.instance.getModuleDir(FileStorage.instance.getCacheRootPath(BaseApplication.instance),"translate").absolutePath}")
                load(path)
                setCompressListener(PhotoCallbackAdapter(photoCallback))
                filter(NonGifFilter(path))
                ignoreBy(gear)
            }.launch()
        } catch (e: Exception) {
        }
    }


    class PhotoCallbackAdapter(private val callback: PhotoCallback?) : OnCompressListener {
        override fun onError(e: Throwable) {
            callback?.onFailure(e)
        }

        override fun onStart() {
            callback?.onStart()
        }

        override fun onSuccess(file: File) {
            callback?.onSuccess(file)
        }
    }

    abstract class PhotoCallback {
        abstract fun onSuccess(file: File)
        abstract fun onFailure(e: Throwable)

        fun onStart() {
        }
    }

    // Only a non-empty path that does not end in ".gif" is compressed
    class NonGifFilter(private val path: String) : CompressionPredicate {
        override fun apply(input: String): Boolean {
            return if (TextUtils.isEmpty(path)) {
                false
            } else !path.toLowerCase().endsWith(".gif")
        }
    }
}
