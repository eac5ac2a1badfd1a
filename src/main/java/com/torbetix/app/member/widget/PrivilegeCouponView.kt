/*
 * Shows a tab strip above a ViewPager with one PrivilegeCouponFragment per tab item, and passes
 * vertical scroll queries and scrolls on to the fragment of the current page. The strip and the
 * pager keep each other in sync: a tab click sets the pager's current item, and a page change
 * moves the strip's selection and switches which fragment has userVisibleHint set. Until
 * bindCoupons has filled the fragment list, the scroll methods return fixed answers.
 */
package com.torbetix.app.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.alarm.FragmentListAdapter
import app.member.privilege.adapter.TabItem
import com.torbetix.app.R
import com.torbetix.app.member.fragment.PrivilegeCouponFragment

class PrivilegeCouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val fragments = ArrayList<PrivilegeCouponFragment>()

    init {
        LayoutInflater.from(context).inflate(R.layout.privilege_coupon_list_view, this, true)
        findViewById<ViewPager>(R.id.privilege_coupon_pager).addOnPageChangeListener(PageChangeListener())
        findViewById<SimpleTabLayout>(R.id.tab_layout).setOnTabClick {
            val vp: ViewPager = findViewById(R.id.privilege_coupon_pager)
            vp.currentItem = it
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // With no pages bound, this reports it can scroll only for a positive direction and never
        // for a negative one.
        if (fragments.isEmpty()) return direction > 0
        val viewPager = findViewById<ViewPager>(R.id.privilege_coupon_pager)
        // currentItem can index fragments directly because the adapter built in bindCoupons is
        // given this same list.
        return fragments[viewPager.currentItem].canListScrollVertically(direction)
    }

    override fun scrollBy(x: Int, y: Int) {
        if (fragments.isEmpty()) return
        val viewPager = findViewById<ViewPager>(R.id.privilege_coupon_pager)
        fragments[viewPager.currentItem].scrollListBy(x, y)
    }

    fun bindCoupons(rightId: String, rightName: String, data: List<TabItem>) {
        findViewById<SimpleTabLayout>(R.id.tab_layout).setData(data)
        // Fragments from an earlier call are cleared, so each tab has exactly one page.
        fragments.clear()
        data.forEach { fragments.add(PrivilegeCouponFragment.newInstance(rightId, rightName, it)) }
        // If the context is not a FragmentActivity, the fragment list is still filled but no
        // adapter is set, so the pager shows no pages.
        if (context is FragmentActivity) {
            val viewPager = (context as FragmentActivity)
            val fragmentAdapter = FragmentListAdapter(viewPager.supportFragmentManager, fragments, 1)
            findViewById<ViewPager>(R.id.privilege_coupon_pager).adapter = fragmentAdapter
        }
    }

    fun canScrollToView(view: View?): Boolean {
        // A null view or an empty list gives false; otherwise the current page decides.
        return if (view != null) {
            if (fragments.isEmpty()) return false
            val viewPager = findViewById<ViewPager>(R.id.privilege_coupon_pager)
            fragments[viewPager.currentItem].isListTarget(view)
        } else false
    }

    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        /**
         * Starts at 0 to match the pager's first page, so the first selection clears the hint on
         * page 0.
         */
        private var lastPosition = 0
        override fun onPageSelected(position: Int) {
            fragments[lastPosition].userVisibleHint = false
            fragments[position].userVisibleHint = true
            lastPosition = position
            // After a tab click this call comes back with the position the strip already shows, so
            // setPosition returns early.
            findViewById<SimpleTabLayout>(R.id.tab_layout).setPosition(position)
        }
    }
}
