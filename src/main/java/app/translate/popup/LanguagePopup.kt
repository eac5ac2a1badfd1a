/*
 * Builds and shows a popup listing translation languages, with the one whose type equals
 * selectedType marked. createPopup turns each type from getLanguageList into a TranslationLanguage
 * and feeds the list to a LanguageDialogAdapter in a vertical RecyclerView. It then wraps the
 * inflated view in a CustomPopupWindow anchored to parentView and shows it before returning it.
 * Choosing a row passes the item's language to callback.onOptionSelected, and dismissing the
 * window calls callback.onDismiss.
 */
package app.translate.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.CustomPopupWindow
import app.common.adapter.BaseRecyclerAdapter
import app.translate.adapter.LanguageDialogAdapter
import app.util.DensityUtils
import com.torbetix.app.R
import com.torbetix.app.translate.model.ExchangeLanguageUtil
import com.torbetix.app.translate.model.TranslationLanguage
import com.torbetix.app.translate.model.TranslationLanguageKt.getLanguageList

object LanguagePopup {
    @SuppressLint("InflateParams")
    @JvmStatic
    fun createPopup(context: Context, parentView: View, selectedType: Int, callback: PopupCallback): PopupWindow {
        // With a null root, the layout's root attributes are not resolved against a parent; the
        // window size is set explicitly further down.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_translate_language, null, false)
        val languageTypes = getLanguageList()
        val dataList = ArrayList<TranslationLanguage>()
        dataList.clear()
        for (type in languageTypes) {
            val item = ExchangeLanguageUtil.getMsgFromType(type)
            // Only the entry whose type equals selectedType is marked chosen; if no type matches,
            // no row starts selected.
            if (selectedType == type) {
                item.setChoose(true)
            }
            dataList.add(item)
        }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.dialog_translate_language_recyclerView)
        val adapter = LanguageDialogAdapter(recyclerView)
        adapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<TranslationLanguage> {
            override fun onItemClick(view: View, item: TranslationLanguage, position: Int, clickType: Int) {
                // Every language from getMsgFromType has setChoose set to whether it equals the
                // clicked item. This happens before the callback runs and the list redraws.
                for (type in languageTypes) {
                    val lang = ExchangeLanguageUtil.getMsgFromType(type)
                    lang.setChoose(item == lang)
                }
                callback.onOptionSelected(item.getLanguage())
                adapter.notifyDataSetChanged()
            }
        })
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val params = view.layoutParams as RecyclerView.LayoutParams
                // The first row gets 10dp of space above and the last row 10dp below. A single row
                // gets both, and a view with no adapter position (-1) gets neither.
                val position = params.viewAdapterPosition
                if (position == 0) {
                    outRect.top = DensityUtils.dpToPx(10)
                }
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dpToPx(10)
                }
            }
        })
        adapter.setData(dataList)
        adapter.notifyDataSetChanged()
        val builder = CustomPopupWindow.newBuilder()
        // An empty BitmapDrawable gives the window a non-null background that draws nothing.
        builder.setBackground(BitmapDrawable())
        builder.setWrapWidth(false)
        builder.setContentView2(contentView)
        builder.setParentView(parentView)
        builder.setAnimationStyle2(-1)
        builder.setFocusable2(true)
        builder.setOutsideTouchable2(true)
        builder.setOffset(80)
        builder.setClickListener(NoOpPopupListener)
        builder.setDismissListener(object : CustomPopupWindow.DismissListener {
            override fun onDismiss() {
                callback.onDismiss()
            }
        })
        val popupWindow = builder.build()
        popupWindow.setAnimationStyle(0)
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full
        // width and grows with its list.
        popupWindow.setWidth(-1)
        popupWindow.setHeight(-2)
        // The window is shown before it is returned, so the caller receives an already visible
        // popup that it can dismiss later.
        popupWindow.showAtParent()
        return popupWindow
    }

    object NoOpPopupListener : CustomPopupWindow.ClickListener {
        override fun onClick(view: View) {
        }
    }
}
