/*
 * Backs a RecyclerView that shows a ticket list mixed with section tabs, title, text and image
 * rows, and it can put an extra header view in front of the data rows. Each data row's
 * LimitItemType ordinal selects its layout and its bind branch. When a header is set, every
 * adapter position is one higher than the matching index in items, so counts, view types, binding,
 * section positions and selection all shift by one. Ticket rows change their item's purchase
 * quantity in place through the quantity stepper, and buildCalculation later reads those
 * quantities. setData starts preloading the image rows, and the image rows later read that disk
 * cache to size their views.
 */
package app.ticket.adapter2

import app.media.storage.ScreenUtil
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.LabelSpans
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.common.adapter.StickyHeaderAdapter
import app.extensions.onClick2
import app.help.view.PriceTextBinder
import app.util.AppNative
import app.util.ClickableSpanMovement
import app.util.DensityUtils
import app.device.DisplayUtils
import app.util.MemberLevelText
import app.util.TextFormatter
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.signature.EmptySignature
import com.tencent.wltsdk.base.image.WltImage
import com.torbetix.app.R
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity
import com.torbetix.app.ticket.model.Calculation
import com.torbetix.app.ticket.model.DataCacheKey
import com.torbetix.app.ticket.model.Ticket
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.NumberCalculateView
import java.io.File

/**
 * dateFilter and memberLevelId decide whether a ticket row counts as valid and how high its
 * quantity stepper may go.
 */
class RoomOrderAdapter(
    recyclerView: RecyclerView,
    val onPurchaseClick: (LimitTicketItem) -> Unit,
    val onCalculateChange: (Boolean, LimitTicketItem) -> Unit,
    private var dateFilter: String?,
    private var memberLevelId: String?
) : BaseRecyclerAdapter<LimitTicketItem>(recyclerView), StickyHeaderAdapter {

    /**
     * Computed once, on first use, from 70 (58 + 12), and used as the offset when a section tab
     * scrolls to its section.
     */
    val scrollOffset by lazy {
        DensityUtils.a(AppNative.getContext(), 58 + 12)
    }
    /**
     * Screen width minus the value from DensityUtils.b(40f), computed lazily; image rows scale
     * their height against this width.
     */
    private val contentWidth by lazy {
        ScreenUtil.getScreenWidth() - DensityUtils.b(40f)
    }
    // 设置新数据
    override fun setData(items: List<LimitTicketItem>?) {
        // The preload is requested before the rows are bound, so image bytes can reach the disk
        // cache before getImageHeight looks for them.
        preloadImages(items) // 处理预加载
        super.setData(items)
    }

    /**
     * 获取缓存图片的本地路径
     * @param url 网络图片URL
     * @return 本地缓存路径，如果不存在则返回null
     */
    private fun getCachedImagePath(url: String?): String? {
        // A null or empty URL is never looked up and gives no cached path.
        if (url.isNullOrEmpty()) return null

        // 假设使用Glide缓存
        val cacheKey = DataCacheKey(GlideUrl(url), EmptySignature.obtain())
        val keyGenerator = SafeKeyGenerator()
        // The cache key comes from the URL plus an empty signature, so a lookup finds only entries
        // stored under that same pairing.
        val safeKey = keyGenerator.getSafeKey(cacheKey)

        // 获取缓存文件路径
        // No size limit, so closing the cache below trims none of Glide's cached files.
        val diskCache = DiskLruCache.open(
            File(recyclerView.context.cacheDir, "image_manager_disk_cache"),
            1,
            1,
            Long.MAX_VALUE
        )
        // The cache handle is closed in finally even if get throws, so no open journal is left
        // behind.
        val value = try {
            diskCache.get(safeKey)
        } finally {
            diskCache.close()
        }

        // On a cache miss, value is null and getFile throws; the catch turns that into a null
        // path, just like any other read failure.
        return try {
            value.getFile(0).absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    // 获取条目类型
    override fun viewTypeOf(position: Int): Int {
        // The enum ordinal is the view type, so it is never negative and cannot clash with the
        // header type of -1.
        val item = items[position]
        return item.limitItemType.ordinal
    }

    // 根据类型获取布局
    override fun getItemLayoutId(viewType: Int) = when (viewType) {
        // Any type without its own branch here, such as TYPE_SECTION_POINT, falls back to the
        // plain empty layout.
        LimitItemType.TYPE_TICKET.ordinal -> R.layout.item_list_limit_ticket
        LimitItemType.TYPE_SECTION.ordinal -> R.layout.item_quick_ticket_anchor_point2
        LimitItemType.TYPE_TITLE.ordinal -> R.layout.item_quick_ticket_info_title
        LimitItemType.TYPE_CONTENT.ordinal -> R.layout.item_quick_ticket_info_text
        LimitItemType.TYPE_IMAGE.ordinal -> R.layout.item_quick_ticket_info_image
        LimitItemType.TYPE_EMPTY.ordinal -> R.layout.item_view_empty2
        else -> R.layout.item_view_empty
    }

    /**
     * One extra slot when a header exists, for example 10 items plus a header gives 11.
     */
    override fun getItemCount() = super.getItemCount() + (if (headerView == null) 0 else 1)

    override fun getItemViewType(position: Int): Int {
        // Position 0 belongs to the header only while one is set, and every other position is
        // shifted back by one before the data lookup.
        return if (headerView != null && position == 0) headerViewType else super.getItemViewType(if (headerView == null) position else position - 1)
    }

    /**
     * 获取所有标签的位置索引
     */
    fun getSectionPositions(): List<Int> {
        // Gives adapter positions of TYPE_SECTION_POINT rows in list order; the section tabs below
        // index this list directly.
        return items.mapIndexedNotNull { index, item ->
            if (item.limitItemType == LimitItemType.TYPE_SECTION_POINT) {
                // Each section point index is reported plus one while a header occupies position
                // 0, the same shift the adapter applies to data rows.
                index + (if (headerView == null) 0 else 1)
            } else {
                null
            }
        }
    }

    /**
     * 构建计算结果
     * @return Calculation 包含已选中票列表
     */
    fun buildCalculation(): Calculation? {
        // Only ticket rows whose quantity is above zero and that have a cart Ticket count; a row
        // with a quantity but a null cart is dropped.
        val selectedTickets = getTicketItems()
            .filter { it.limitTicketPurchaseQuantity > 0 } // 筛选数量大于0的票项
            .mapNotNull { it.limitTicketCart } // 转换为Ticket列表

        // No selected tickets gives null rather than an empty Calculation.
        if (selectedTickets.isEmpty()) {
            return null
        }
        return Calculation().apply {
            ticket = ArrayList<Ticket>(selectedTickets)
        }
    }

    /**
     * 获取所有票项列表
     */
    fun getTicketItems(): List<LimitTicketItem> {
        return items.filter { it.limitItemType == LimitItemType.TYPE_TICKET }
    }

    /**
     * -1 lies outside the range of enum ordinals, so header views are never confused with data
     * rows.
     */
    private val headerViewType = -1
    /**
     * Stays null until setHeaderView gets a non-null view, and nothing shown clears it again.
     */
    private var headerView: View? = null

    // region 绑定逻辑
    override fun onBindItem(
        holder: BaseViewHolder2,
        data: LimitTicketItem,
        position: Int,
        count: Int
    ) {
        when (data.limitItemType) {
            LimitItemType.TYPE_TICKET -> {
                val list = data.memberLevelList
                // The member check passes only when the row's level list has an entry whose id
                // equals memberLevelId; an empty or null list always fails it.
                val includeMemberLocal = if (list.isNullOrEmpty()) {
                    false
                } else {
                    list.any { it.id == memberLevelId }
                }
                // Without a date filter, stock alone decides. With a filter, all three checks must
                // pass: for example, in stock with available 0 is invalid, so the row is greyed
                // and its stepper hidden.
                val isValid = if (dateFilter.isNullOrEmpty())
                    data.isLimitTicketInStock
                else data.isLimitTicketInStock && data.available > 0 && includeMemberLocal

                val isLimitTicketInStock = data.isLimitTicketInStock

                // region 基础信息绑定
                holder.getView<TextView>(R.id.title).run {
                    text = TextFormatter.replaceSymbolTokensLite(data.limitTicketTitle, false)
                    setTextColor(
                        AppNative.getColor(
                            if (isValid) R.color.color_text_333333 else R.color.color_text_c2c2c2
                        )
                    )
                }

                // 会员限制文本
                holder.getView<AppTextView>(R.id.atv_limitation_cao_duo).run {
                    // 从对象获取参数
                    val list = data.memberLevelList ?: ArrayList()
                    // A null memberLevelId is passed as an empty string, and a null level list as
                    // an empty list.
                    MemberLevelText.bindMemberLevelText(
                        this,
                        dateFilter,
                        data.available,
                        isLimitTicketInStock,
                        list,
                        memberLevelId ?: ""
                    )
                }

                // region 标签处理
                val tvLabels = holder.getView<TextView>(R.id.labels)
                LabelSpans.setupLabel(tvLabels, data.limitTicketLabel)
                // 价格
                holder.getView<AppTextView>(R.id.amount)?.apply {
                    setTextColor(
                        AppNative.getColor(
                            if (isValid) R.color.color_text_333333 else R.color.color_text_c2c2c2
                        )
                    )
                    PriceTextBinder.INSTANCE.bindPrice(this, data.limitTicketPrice, !isValid, data.isFirstData, true)
                }
                holder.setTextColor2(
                    R.id.labels,
                    if (isValid) R.color.color_text_757575 else R.color.color_text_c2c2c2
                )
                // isValid can only be true when the item is in stock, so this marker shows exactly
                // for out-of-stock rows.
                holder.getView<View>(R.id.iv_deco).visibility =
                    if (isValid || isLimitTicketInStock
                    ) View.GONE else View.VISIBLE
                holder.getView<NumberCalculateView>(R.id.calculate_view).run {
                    // Without a date filter, a date-selected row has no practical limit; with a
                    // filter, the cap is the available count. A row without a selected date is
                    // capped at 0 in both cases.
                    if (dateFilter.isNullOrEmpty()) {
                        this.setMaxNumber(if (data.dateSelected) Integer.MAX_VALUE else 0)
                     } else {
                        this.setMaxNumber(if (data.dateSelected) data.available else 0)
                    }
                    this.visibility = if (isValid) View.VISIBLE else View.GONE
                    // The stepper is reset from the item on every bind, so a recycled view shows
                    // this row's quantity and not the previous row's.
                    this.setNumber(data.limitTicketPurchaseQuantity, false)
                    // The quantity is written back into the item itself, which is what
                    // getTicketItems and buildCalculation read later; isFirstData rows never store
                    // a number.
                    this.setNumberChange { number ->
                        if (data.isFirstData) return@setNumberChange
                        // 执行主逻辑
                        data.limitTicketPurchaseQuantity = number
                        onPurchaseClick(data)
                    }

                    this.setAddChange {
                        // When the top activity is the detail screen and no date is chosen yet,
                        // the increment is undone back to 0 and the callback is skipped.
                        val activity = TORBETIXApplication.getTopActivity()
                        if (activity is ScrollLimitTicketDetailActivity && activity.selectedCalendar == null) {
                            ToastUtils.show(R.string.choose_date)
                            setNumber(0, false)
                            return@setAddChange
                        }
                        // isFirstData rows also reset to 0 and skip the callback, after a
                        // different prompt.
                        if (data.isFirstData) {
                            ToastUtils.show(R.string.choose_ticket_num)
                            setNumber(0, false)
                            return@setAddChange
                        }
                        onCalculateChange(true, data)
                    }
                    // Decrements are always reported, with no date or first-data check.
                    this.setSubChange {
                        onCalculateChange(false, data)
                    }
                }
            }

            LimitItemType.TYPE_SECTION -> {
                // r1 is checked again on every bind of this row.
                holder.getView<RadioButton>(R.id.r1).apply {
                    isChecked = true
                }
                // 绑定标签点击事件
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                // Without a LinearLayoutManager, the three tabs get no click handlers.
                if (manager != null) {
                    holder.getView<TextView>(R.id.r1).onClick2 {
                        // The tabs read indexes 0, 1 and 2 of getSectionPositions, so each tap
                        // expects at least that many section points; fewer make the lookup throw.
                        manager.scrollToPositionWithOffset(
                            getSectionPositions()[0],
                            scrollOffset
                        )
                    }
                    holder.getView<TextView>(R.id.r2).onClick2 {
                        manager.scrollToPositionWithOffset(
                            getSectionPositions()[1],
                            scrollOffset
                        )
                    }
                    holder.getView<TextView>(R.id.r3).onClick2 {
                        manager.scrollToPositionWithOffset(
                            getSectionPositions()[2],
                            scrollOffset
                        )
                    }
                }
            }

            LimitItemType.TYPE_TITLE -> {
                holder.setText3(
                    R.id.title,
                    TextFormatter.replaceSymbolTokensLite(data.limitTicketInfo, false)
                )
            }

            LimitItemType.TYPE_CONTENT -> {
                val contentText = holder.getView<TextView>(R.id.content)
                
                // 检查是否有内容项列表
                val contentItems = data.limitTicketLinks
                // When link items exist, the text is built as spans, and the movement method is
                // set so taps on those spans register.
                if (contentItems != null && contentItems.isNotEmpty()) {
                    // 使用链接渲染方法
                    contentText.text = TextFormatter.buildContentWithLinks(
                        recyclerView.context,
                        contentItems,
                        true
                    )
                    // 启用点击事件
                    contentText.movementMethod = ClickableSpanMovement.getInstance()
                } else {
                    // 如果没有内容项列表，使用原有的文本内容
                    contentText.text = data.limitTicketInfo
                }
            }

            LimitItemType.TYPE_IMAGE -> {
                holder.getView<AsyncImageView>(R.id.image).apply {
                    // 设置容器高度
                    val cachePath = getImageHeight(data.limitTicketInfo)
                    val layoutParams = this.layoutParams
                    layoutParams.height = cachePath

                    this.layoutParams = layoutParams

                    this.setScaleType(CenterInside())
                    // 加载图片
                    this.loadUrl(data.limitTicketInfo )
                }
            }
            else -> {}
        }
    }

    /**
     * 获取图片显示高度（自适应宽度）
     * @param cachePath 图片URL
     */
    private fun getImageHeight(cachePath: String?): Int {
        // No cached file means WRAP_CONTENT, leaving the size to the loaded image.
        val cachePath = getCachedImagePath(cachePath)
        if (cachePath.isNullOrEmpty()) {
            return ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // 自适应宽度处理
        val options = BitmapFactory.Options().apply {
            // Only the bounds are read, so outWidth and outHeight get filled without decoding the
            // pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(cachePath, options)
        val bitmapWidth = options.outWidth
        val bitmapHeight = options.outHeight
        // Keeps the aspect ratio at the content width: a 500 x 300 image with contentWidth 1000
        // gives 1000 / 500 * 300 = 600.
        val displayHeight = contentWidth / bitmapWidth  * bitmapHeight
        return displayHeight.toInt()
    }

    /**
     * 预加载所有图片项
     * @param items 原始数据列表
     */
    private fun preloadImages(items: List<LimitTicketItem>?) {
        // Only TYPE_IMAGE rows are preloaded, keeping the original data on disk, which is where
        // getCachedImagePath later looks.
        items?.filter {
            it.limitItemType == LimitItemType.TYPE_IMAGE
        }?.forEach { item ->
            // 预加载图片
            WltImage.with(recyclerView.context)
                .load(item.limitTicketInfo)
                .skipMemoryCache(false) // 不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.DATA) // 仅缓存原始数据
                .preload()
        }
    }

    fun setHeaderView(headerView: View?) {
        // A null argument is ignored, so this call cannot remove an existing header.
        if (headerView == null) return
        this.headerView = headerView
        this.headerView?.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adding a header shifts every data position by one, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return if (viewType == headerViewType) {
            // The header type is only returned while headerView is set, which is what makes the
            // non-null assertion hold.
            BaseViewHolder2(headerView!!)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // The header is not bound like a data row; only its size follows its current visibility.
        if (getItemViewType(position) == headerViewType) {
            // 获取当前布局参数
            val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams

            // 处理可见性变化
            if (holder.itemView.visibility == View.VISIBLE) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // A hidden header is collapsed to 0 x 0 so it takes up no space in the list.
                lp.height = 0
                lp.width = 0
            }

            // 重要：必须重新设置 LayoutParams 才会触发重绘
            holder.itemView.layoutParams = lp
            return
        }
        // Data rows are bound with the header slot removed from the position.
        super.onBindViewHolder(holder, if (headerView != null) position - 1 else position)
    }


    /**
     * Only TYPE_SECTION rows can be selected; the header slot never can, and with a header present
     * every other position is shifted back by one before checking.
     */
    override fun canSelect(position: Int): Boolean {
        if(headerView == null ) {
            return viewTypeOf(position) == LimitItemType.TYPE_SECTION.ordinal
        } else {
            if (position == 0) {
                return false
            } else {
                return viewTypeOf(position - 1) == LimitItemType.TYPE_SECTION.ordinal
            }
        }
    }
}
