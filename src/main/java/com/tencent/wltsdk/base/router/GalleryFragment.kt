/*
 * Opens an image picker over external media once the fragment's activity is created, and returns
 * the picked content URI through the callback. The flow matches CameraFragment but needs no output
 * file, because the result intent's data URI is the payload. A picker that can't be resolved
 * reports NOT_FOUND_TARGET. Lifecycle and visibility changes also go to EventBusRegistry.
 */
package com.tencent.wltsdk.base.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import f.g.a.g.h.h.EventBusRegistry

/**
 * 带回调的 Gallery 调用
 */
internal class GalleryFragment(private val routeCallback: RouteCallback? = null) : Fragment() {
    companion object {
        const val REQUEST_GET_GALLERY = 0x1002
        const val GALLERY_TAG = "gallery_tag"
    }

    private fun dispatchTakePictureIntent() {
        val requestCode = REQUEST_GET_GALLERY
        // ACTION_PICK on the external images collection asks the user for one image, which comes
        // back as data.data.
        val takePictureIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        takePictureIntent.resolveActivity(requireContext().packageManager)?.also {
            startActivityForResult(takePictureIntent, requestCode)
        } ?: this.routeCallback?.callback(Result.NOT_FOUND_TARGET)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment restored with its host was launched before.
        if (savedInstanceState == null) dispatchTakePictureIntent()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick calls back; a cancelled pick produces no callback at all.
        if (requestCode == REQUEST_GET_GALLERY && resultCode == Activity.RESULT_OK) {
            // If the picker returns no URI, SUCCESS is sent with null as the data.
            routeCallback?.callback(Result.SUCCESS, data?.data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
