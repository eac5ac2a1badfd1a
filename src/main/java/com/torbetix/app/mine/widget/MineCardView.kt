/*
 * Shows a horizontally scrolling strip of cards and hides itself when there is nothing to show.
 * The constructor inflates the layout, gives a MineCardAdapter the list, and attaches a horizontal
 * layout manager and a spacing decoration, so bindHq only has to toggle visibility and pass data
 * to the adapter. Views are looked up through an id-to-view map that is filled on first use.
 */
package com.torbetix.app.mine.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DimenUtils
import app.deeplink.FontHelper
import app.login2.LoginManager
import app.mine.privilege.MineCardAdapter
import com.torbetix.app.R
import com.torbetix.app.mine.model.MineResponse
import com.torbetix.app.widget.AppTextView
import java.util.HashMap

class MineCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var cardAdapter: MineCardAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mine_card, this, true)
        // The adapter gets the RecyclerView itself, and the same view is then fetched again to
        // attach the adapter and layout manager.
        cardAdapter = MineCardAdapter(findCachedViewById(R.id.view_mine_card_list) as RecyclerView)
        // RecyclerView 配置
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        (findCachedViewById(R.id.view_mine_card_list) as RecyclerView?)?.let { recyclerView ->
            recyclerView.adapter = cardAdapter
            recyclerView.layoutManager = layoutManager
            // Added once here in the constructor, so repeated bindHq calls do not stack spacing.
            recyclerView.addItemDecoration(CardSpacingDecoration())
        }
        // 标题
        (findCachedViewById(R.id.view_mine_card_title) as AppTextView?)?.visibility = VISIBLE
        FontHelper.setFont(findCachedViewById(R.id.view_mine_card_title) as AppTextView, 5, 5)

    }

    /**
     * Hides the whole card when the user is logged out or hq is null, and never touches the
     * adapter in those cases. Otherwise it shows the card and passes hq and position to the
     * adapter unchanged.
     */
    fun bindHq(hq: MineResponse.MineMyHq?, position: Int) {
        if (!LoginManager.getInstance().isLogin()) {
            visibility = GONE
            return
        }
        if (hq == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE


        // 加载Recycler
        cardAdapter?.bindCard(hq, position)

    }

    class CardSpacingDecoration(): RecyclerView.ItemDecoration() {

        /**
         * 每一项Rect区域数据
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            // 当前位置
            val currentPosition = layoutParams.viewLayoutPosition
            // 最后位置
            val lastPosition = (parent.adapter?.itemCount ?: 0)- 1
            // With three items, position 0 gets a 20dp left inset, positions 1 and 2 get 10dp, and
            // position 2 also gets a 20dp right inset. A single item gets 20dp on both sides.
            if (currentPosition == 0){
                outRect.left = DimenUtils.dp(20)
            }else{
                outRect.left = DimenUtils.dp(10)
            }
            if (lastPosition == currentPosition){
                outRect.right = DimenUtils.dp(20)
            }
        }
    }
    // 内部缓存
    var cachedViews: HashMap<Int, View>? = null
    /**
     * Only non-null results are stored, so a missing id falls through to findViewById on every
     * call.
     */
    fun View.findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap<Int, View>()
        }
        var view: View? = cachedViews?.get(id)
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews?.put(id, view)
            }
        }
        return view
    }
}
