/*
 * Shows a single message that is handed over in the launching intent: start() stores the model
 * under the key "data", and the data property reads that same key back. onCreate logs an analytics
 * event built from the message fields. It then fills in the title bar, time and title, and shows
 * the optional image and content, hiding either view when its field is null or empty. The image
 * row is inflated from its own layout and added to the container. Glide loads the picture as a
 * bitmap without the memory cache and stretches it to the parent width once it arrives.
 */
package com.torbetix.app.message

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.message.model.MessageListResponse
import com.torbetix.app.widget.AsyncImageView
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.extraOf
import kotlinx.android.synthetic.main.activity_message_detail.*

class MessageDetailActivity : BaseActivity() {
    val data by extraOf<MessageListResponse.MessageModel>("data")

    companion object {
        // A null context launches nothing; the model is passed through as it is, without any
        // check.
        fun start(context: Context?, model: MessageListResponse.MessageModel?) {
            context?.let {
                ActivityLauncher.launch(context, MessageDetailActivity::class.java, "data" to model)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        setWhiteImmersionBar(titleBarView)
        titleBarView?.setBackIconBlack()
        // Everything below, including the analytics event, runs only when a model was read from
        // the intent. Otherwise the screen keeps the layout defaults.
        data?.let { message ->
            Analytics.INSTANCE.onEvent("click_message_list_message", null, mapOf(
                "type" to message.type,
                "status" to message.status,
                "title" to message.title,
                "send_time" to message.send_time,
                "url" to message.url
            ), false, false)
            // A null tab_title leaves the centre title empty instead of showing "null".
            titleBarView.setCenterTxt(message.tab_title ?: "")
            message_detail_time?.text = message.send_time
            if (!message.image.isNullOrEmpty()) {
                // The container is given as parent so the inflated view gets matching layout
                // params. attachToRoot is false because the view is added explicitly after the
                // load starts.
                val iamgeView = LayoutInflater.from(this)
                    .inflate(R.layout.item_message_content_iamge, message_detail_icon, false)
                val imageView = iamgeView.findViewById<AsyncImageView>(R.id.message_content_image)
                // The load is asynchronous, so the row is added to the container first and the
                // callback only resizes and fills the image later.
                Glide.with(iamgeView).asBitmap().load(message.image).skipMemoryCache(true).into(object :
                    SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        bitmap: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // The cast requires the image's parent in that row layout to be a
                        // ConstraintLayout. The image then spans the parent width, and its height
                        // follows the bitmap.
                        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        imageView.setImageBitmap(bitmap)
                    }
                })
                message_detail_icon?.addView(iamgeView)
            } else {
                message_detail_icon?.visibility = View.GONE
            }

            if (!message.content.isNullOrEmpty()) {
                message_detail_content?.text = message.content
            } else {
                message_detail_content?.visibility = View.GONE
            }
            message_detail_title?.text = message.title
        }
    }
}
