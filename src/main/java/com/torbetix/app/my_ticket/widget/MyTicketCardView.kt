/*
 * Shows one ticket face as a share card. The init block inflates the card layout into this
 * LinearLayout, and setData then fills its child views from a TicketFaceList. Views are looked up
 * by id on each call, and any optional view that is missing is skipped.
 */
package com.torbetix.app.my_ticket.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.util.DrawableFactory
import app.util.ExpressIconRes
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.my_ticket.model.MyTicketFaceResponse
import com.torbetix.app.share.widget.ShareCodeView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.autofitlayout.AutofitTextView

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, which are used when the
 * view is built in code or inflated from XML.
 */
class MyTicketCardView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_ticket_card_share, this, true)
    }

    /**
     * A null argument changes nothing, so the card keeps whatever it showed before.
     */
    fun setData(data: MyTicketFaceResponse.TicketFaceList?) {
        if (data != null) {
            findViewById<AsyncImageView>(R.id.ticket)?.let { ticket ->
                ticket.loadUrl(data.face_image?.url)
            }
            // For example, day_type "Express" shows the same icon as "Limited Re-Entry", while
            // null or any value not listed here hides the icon.
            findViewById<ImageView>(R.id.express)?.let { express ->
                when(data.day_type) {
                    "Unlimited Re-Entry" -> {
                        express.visibility = View.VISIBLE
                        express.setImageResource(ExpressIconRes.instance.unlimitedWhiteIcon)
                    }
                    "Limited Re-Entry", "Express" -> {
                        express.visibility = View.VISIBLE
                        express.setImageResource(ExpressIconRes.instance.oneWhiteIcon)
                    }
                    else -> {
                        express.visibility = View.GONE
                    }
                }
            }
            findViewById<AutofitTextView>(R.id.code)?.let { code ->
                code.text = data.ticket_code
                code.alpha = 0.5f
                // Chooses between two TypefaceHelper typefaces depending on whether the primary
                // language is active.
                code.typeface = if (LanguageHelper.isPrimaryLanguage()) {
                    TypefaceHelper.INSTANCE.b(code.context)
                } else {
                    TypefaceHelper.INSTANCE.a(code.context)
                }
            }

            // Null text fields become empty strings, so a reused card shows no stale text.
            findViewById<AutoResizeTextView>(R.id.name)?.let { name ->
                name.text = data.guest_name ?: ""
            }
            findViewById<AutoResizeTextView>(R.id.shareTitle)?.let { shareTitle ->
                shareTitle.text = TextFormatter.replaceSymbolTokens(data.ticket_title ?: "")
            }
            findViewById<AppTextView>(R.id.content)?.let { content ->
                content.text = data.face_describe ?: ""
            }
            // Unlike the steps above, this one needs the view to exist and its background to be a
            // GradientDrawable, since the cast has no fallback. The color comes from theme_color,
            // converted by DrawableFactory.
            findViewById<ShareCodeView>(R.id.share_app_info).also { share_app_info ->
                (share_app_info.background as GradientDrawable).setColor(DrawableFactory.INSTANCE.toRgbColor(data.face_image?.theme_color))
            }

        }
    }

}
