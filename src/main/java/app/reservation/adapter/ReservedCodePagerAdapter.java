/*
 * Serves a fixed list of prebuilt ReservedCodeView pages to a ViewPager, with each page view
 * acting as its own key. instantiateItem adds the view at a position to the container and returns
 * it. isViewFromObject matches a page against that key by equality, and destroyItem removes the
 * view at the position.
 */
package app.reservation.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbetix.app.reservation.widget.ReservedCodeView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ReservedCodePagerAdapter extends PagerAdapter {

    public ArrayList<ReservedCodeView> pagerViews;

    public ReservedCodePagerAdapter(final ArrayList<ReservedCodeView> list) {
        this.pagerViews = list;
    }

    /**
     * Returns the same list the adapter reads, not a copy. After changing it, PagerAdapter needs
     * notifyDataSetChanged before getCount and the pages agree.
     */
    public final ArrayList<ReservedCodeView> getPagerViews() {
        return this.pagerViews;
    }

    @Override
    public int getCount() {
        return this.pagerViews.size();
    }

    @Override
    public boolean isViewFromObject(
            final View view,
            final Object object
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public ReservedCodeView instantiateItem(
            final ViewGroup container,
            final int position
    ) {
        Intrinsics.checkNotNullParameter(container, "container");
        // A view can have only one parent, so destroyItem must have removed this page before it is
        // added again.
        container.addView(this.pagerViews.get(position));
        final Object item = this.pagerViews.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mPagerViewList[position]");
        return (ReservedCodeView) item;
    }

    @Override
    public void destroyItem(
            final ViewGroup container,
            final int position,
            final Object object
    ) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView(this.pagerViews.get(position));
    }
}
