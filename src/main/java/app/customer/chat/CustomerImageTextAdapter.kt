/*
 * Binds each CustomerImageText row of a chat list: a spacer card, an image loaded from picurl, a
 * title, a description and a tap handler. The layout depends on LocaleUtils.isEnglish(): English
 * gets a shorter spacer, a bold one-line title and the default subtitle typeface, while other
 * locales get a taller spacer, medium two-line titles and a regular subtitle font. Tapping the row
 * opens the item's url through UrlRouter, using the RecyclerView's context.
 */
package app.customer.chat

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.util.UrlRouter
import com.torbetix.app.R
import com.torbetix.app.ai.model.CustomerImageText
import com.torbetix.app.widget.AsyncImageView
import f.g.a.g.h.h.h_2

class CustomerImageTextAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<CustomerImageText>(recyclerView) {
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_customer_image_text_item
    }

    override fun onBindItem(holder: BaseViewHolder2?, item: CustomerImageText?, position: Int, payloadsArgument2: Int) {
        // A null item returns at once, so the recycled views keep whatever the previous binding
        // set.
        if (item == null) {
            return
        }
        if (holder != null) {
            val ctlBlank = holder.findView<ConstraintLayout>(R.id.card_blank)
            if (ctlBlank != null) {
                // The cast returns the same params object that ctlBlank.layoutParams reads, so the
                // height written below lands in ctlLp. setLayoutParams then lays the view out
                // again, at dpToPx(70) for English or dpToPx(90) otherwise.
                val ctlLp = ctlBlank.layoutParams as ConstraintLayout.LayoutParams
                if (LocaleUtils.isEnglish()) {
                    ctlBlank.layoutParams.height = DensityUtils.dpToPx(70)
                } else {
                    ctlBlank.layoutParams.height = DensityUtils.dpToPx(90)
                }
                ctlBlank.setLayoutParams(ctlLp)
            }
        }
        if (holder != null) {
            val ivImage = holder.findView<AsyncImageView>(R.id.item_customer_image_text_list_img)
            if (ivImage != null) {
                ivImage.loadUrlWithCallback(item.picurl)
            }
        }
        if (holder != null) {
            val tvTitle = holder.findView<TextView>(R.id.item_customer_image_text_list_title)
            if (tvTitle != null) {
                // Title text passes through replaceSymbolTokens before display.
                tvTitle.setText(TextFormatter.replaceSymbolTokens(item.title))
                if (LocaleUtils.isEnglish()) {
                    tvTitle.setTypeface(TypefaceHelper.getBoldTypeface(tvTitle.getContext()))
                    tvTitle.setMaxLines(1)
                } else {
                    tvTitle.setTypeface(TypefaceHelper.getMediumTypeface(tvTitle.getContext()))
                    tvTitle.setMaxLines(2)
                }
            }
        }
        if (holder != null) {
            val tvSubTitle = holder.findView<TextView>(R.id.item_customer_image_text_list_subtitle)
            if (tvSubTitle != null) {
                // A null description becomes an empty string, so a recycled row doesn't show the
                // previous item's text.
                tvSubTitle.setText(item.description ?: "")
                if (LocaleUtils.isEnglish()) {
                    tvSubTitle.setTypeface(Typeface.DEFAULT)
                } else {
                    tvSubTitle.setTypeface(TypefaceHelper.getRegularTypeface(tvSubTitle.getContext()))
                }
            }
        }
        if (holder != null) {
            val parent = holder.itemView
            if (parent != null) {
                // The listener is replaced on every bind and captures this item, so a recycled row
                // opens the url of the item bound last.
                parent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        h_2.a(this, v)
                        val url = item.url
                        // An item without a url still receives the tap but does nothing further.
                        if (url != null) {
                            UrlRouter.INSTANCE.openUrl(getRecyclerView().getContext(), url, false)
                        }
                    }
                })
            }
        }
    }
}
