/*
 * Launches the system camera once the fragment's activity is created, and writes the shot to a
 * timestamped JPEG in the app's private pictures storage, shared through a FileProvider URI. The
 * file path is kept in currentPhotoPath between the launch and onActivityResult. That callback
 * then reports SUCCESS with the path, or NOT_FOUND_TARGET when there is no camera app, no file, or
 * a cancelled capture. Lifecycle and visibility changes are also forwarded to EventBusRegistry.
 */
package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import f.g.a.g.h.h.EventBusRegistry
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 带回调的 Camera 调用
 */
internal class CameraFragment(private val routeCallback: RouteCallback? = null) : Fragment() {
    companion object {
        /**
         * Request code matched in onActivityResult; it differs from GalleryFragment's 0x1002, so
         * results from the two fragments are told apart.
         */
        const val REQUEST_TAKE_PHOTO = 0x1001
        const val CAMERA_TAG = "camera_tag"
    }

    /**
     * Set by createImageFile before the camera starts and read back on a successful result; it
     * stays null until a file is created.
     */
    var currentPhotoPath: String? = null

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // The name has the form JPEG_yyyyMMdd_HHmmss.jpg with second resolution, so two captures
        // within the same second get the same file name.
        val imageFileName = "JPEG_${timeStamp}.jpg"
        return getExternalPrivateFile(
            imageFileName,
            Environment.DIRECTORY_PICTURES
        ).apply {
            // getExternalPrivateFile may return null; then currentPhotoPath keeps its previous
            // value and the caller receives null.
            if (this != null) {
                currentPhotoPath = this.absolutePath
            }
        }
    }

    private fun dispatchTakePictureIntent() {
        val requestCode = REQUEST_TAKE_PHOTO
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no camera app resolves, the caller is told NOT_FOUND_TARGET.
        takePictureIntent.resolveActivity(requireContext().packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                LogUtil.e("CameraHandler#handleRequest", ex)
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The authority must be the package name plus .fileProvider and must match a
                // provider declared for this app, otherwise getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileProvider",
                    photoFile
                )
                // With EXTRA_OUTPUT the camera app writes the full image to the file, so the
                // result intent carries no image and the stored path is reported instead.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult rather than the host activity's.
                startActivityForResult(takePictureIntent, requestCode)
            } ?: routeCallback?.callback(Result.NOT_FOUND_TARGET)
        } ?: routeCallback?.callback(Result.NOT_FOUND_TARGET)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Launching here needs the fragment to be attached, because requireContext() throws before
        // attachment. A fragment restored with its host was launched before.
        if (savedInstanceState == null) dispatchTakePictureIntent()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed captures are reported as NOT_FOUND_TARGET.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The payload is the absolute path string from createImageFile, not a content URI.
            routeCallback?.callback(Result.SUCCESS, currentPhotoPath)
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            routeCallback?.callback(Result.NOT_FOUND_TARGET)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This and the callbacks below forward each lifecycle or visibility change, with this
        // fragment, to EventBusRegistry.
        EventBusRegistry.onFragmentDestroyView(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventBusRegistry.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        EventBusRegistry.onFragmentResume(this)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        EventBusRegistry.onFragmentUserVisibleHint(this, isVisibleToUser)
    }
}
