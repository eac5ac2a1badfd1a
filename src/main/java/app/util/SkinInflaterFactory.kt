/*
 * A LayoutInflater.Factory2 that creates views itself. When skinEnabled is set, it also records
 * which colour and drawable attributes of each view point at resources, so they can be reapplied
 * later. Inflation goes through onCreateView, which builds the view by reflection and then calls
 * collectSkinAttributes to store an AttributeView in viewAttributes. applyAll walks that map and
 * reapplies the recorded resource ids. The map keeps the views as keys until removeView,
 * removeViewTree or clearAll drops them, so callers release views through these methods.
 */
package app.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torbetix.app.mine.widget.MineItemButton

class SkinInflaterFactory(private val skinEnabled: Boolean) : LayoutInflater.Factory2 {
    private val viewAttributes = HashMap<View, AttributeView>()
    private val mClassPrefixList = arrayOf("android.widget.", "android.view.", "android.webkit.")
    fun clearAll() {
        viewAttributes.clear()
    }

    /**
     * Touches only views still registered; views that were never collected or were already removed
     * are left as they are.
     */
    fun applyAll() {
        for ((_, attributeView) in viewAttributes) {
            attributeView.applySkin()
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        //API层完成控件创建工作，包括自定义控件
        var view: View? = null
        try {
            // Loads the class named by the tag and calls its (Context, AttributeSet) constructor.
            // Any failure, such as a missing class or constructor, leaves null, so the next prefix
            // or the inflater's default path can be tried.
            val clazz = context.classLoader.loadClass(name)
            val constructor = clazz.getConstructor(Context::class.java, AttributeSet::class.java)
            view = constructor.newInstance(context, attrs) as View
        } catch (e: Exception) {
        }
        return view
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {

        var view: View? = null
        //自定义控件全路径由包名+类名组成
        if (-1 == name.indexOf('.')) {
            // A bare tag is tried with each prefix until one loads. For example, LinearLayout
            // resolves with android.widget., View with android.view., and WebView with
            // android.webkit. TextView, ImageView and EditText map to fixed classes instead.
            for (i in mClassPrefixList.indices) {
                val css = when (name) {
                    "TextView" -> {
                        "com.torbetix.app.widget.DefaultAppTextView"
                    }
                    "ImageView" -> {
                        "androidx.appcompat.widget.AppCompatImageView"
                    }
                    "EditText" -> {
                        "com.torbetix.app.widget.DefaultAppEditText"
                    }
                    else -> {
                        mClassPrefixList[i] + name
                    }
                }
                view = onCreateView(css, context, attrs)
                if (null != view) {
                    break
                }
            }
        } else {
            view = onCreateView(name, context, attrs)
        }
        // Runs even when view is null; collectSkinAttributes then returns without recording
        // anything.
        collectSkinAttributes(view, name, attrs)
        return view
    }

    /**
     * 提取出来需要换肤的属性//资源id和属性类型及View的映射（便于换肤和切回恢复）
     */
    fun collectSkinAttributes(view: View?, name: String, attributeSet: AttributeSet) {
        if (!skinEnabled) {
            return
        }
        if (view == null) {
            return
        }
        val items = ArrayList<ResourcesItem>()
        //attributeCount
        val n = attributeSet.attributeCount
        for (i in 0 until n) {
            //attributeName
            val attributeName = attributeSet.getAttributeName(i)
            // An attribute whose name contains isSkin with the value "false" ends the scan and
            // discards the items collected so far, so the view is not registered at all.
            if (attributeName.contains("isSkin")) {
                val isSkin = attributeSet.getAttributeValue(i)
                if (isSkin == "false") {
                    return
                }
            }
            val needSkinAttributeNames = arrayOf("background", "textColor", "srcCompat", "src", "drawableEnd", "logo_src")
            var needSkin = false
            for (needSkinAttributeName in needSkinAttributeNames) {
                if (needSkinAttributeName == attributeName) {
                    needSkin = true
                    break
                }
            }
            if (!needSkin) {
                continue
            }
            val attributeValue = attributeSet.getAttributeValue(i)
            // Compiled layouts report resource references as "@" followed by the decimal id, so
            // "@123" parses to 123. Literal values without "@" are skipped, and a zero id means no
            // resource.
            if (!attributeValue.contains("@")) {
                continue
            }
            val id = attributeValue.substring(1).toInt()
            if (id == 0) {
                continue
            }
            // The type name and entry name are resolved now and kept with the id; applySkin
            // chooses what to do by the type.
            val entryName = view.resources.getResourceTypeName(id)
            val entryEntryName = view.resources.getResourceEntryName(id)
            items.add(ResourcesItem(attributeName, entryName, entryEntryName, id))
        }
        if (items.isNotEmpty()) {
            // Keyed by the view instance, so recording the same view again replaces its earlier
            // entry.
            viewAttributes[view] = AttributeView(view, items)
        }
    }

    /**
     * 遍历自定义view的属性//attribute如background srcCompat textColor src需要动态设置的
     */
    data class AttributeView(val view: View, val items: List<ResourcesItem>) {
        fun applySkin() {
            try {
                for (item in items) {
                    //view & attribute & resourceEntry
                    when (item.name) {
                        "background" -> {
                            // Only color, drawable and mipmap backgrounds are reapplied; other
                            // resource types are left as inflated.
                            when (item.type) {
                                "color" -> {
                                    view.setBackgroundColor(ContextCompat.getColor(view.context, item.resId))
                                }
                                "drawable", "mipmap" -> {
                                    view.setBackgroundDrawable(ContextCompat.getDrawable(view.context, item.resId))
                                }
                            }
                        }
                        "textColor" -> {
                            (view as TextView).setTextColor(ContextCompat.getColor(view.context, item.resId))
                        }
                        "srcCompat", "src" -> {
                            (view as ImageView).setImageDrawable(ContextCompat.getDrawable(view.context, item.resId))
                        }
                        "drawableEnd" -> {
                            (view as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(view.context, item.resId), null)
                        }
                        "logo_src" -> {
                            (view as MineItemButton).setLogoAndTitle(item.resId, null)
                        }
                        else -> {
                        }
                    }
                }
            } catch (e: Exception) {
                // Each cast expects the attribute to belong to a matching view class. An exception
                // stops the remaining items for this view but not the other views in applyAll.
                e.printStackTrace()
            }
        }
    }

    /**
     * 属性装饰类
     */
    data class ResourcesItem(val name: String, val type: String, val entry: String, val resId: Int)

    fun removeViewTree(view: View?) {
        if (null != view) {
            // Removes children depth first and each group after its children, so one call clears a
            // whole inflated hierarchy from the map.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val childView = view.getChildAt(i)
                    removeViewTree(childView)
                }
                removeView(view)
            } else {
                removeView(view)
            }
        }
    }

    fun removeView(view: View) {
        viewAttributes.remove(view)
    }

}
