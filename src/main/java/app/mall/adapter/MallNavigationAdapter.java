/*
 * Fills one grid page of navigation entries, giving each cell an icon and a title. Every cell is
 * sized to an equal share of the screen width, using the span count given at construction. A tap
 * logs an analytics event with the entry's title and 1-based index, then routes the entry's jump
 * URL through UrlRouter using the list's context.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.device.DisplayUtils;
import app.util.UrlRouter;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MallNavigationAdapter extends BaseRecyclerAdapter<MallResponse.Navigation> {

    /**
     * Cells per row. The cell width is the screen width divided by this, so it must not be zero.
     */
    public final int spanCount;

    public MallNavigationAdapter(RecyclerView recyclerView, int i) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerview");
        this.spanCount = i;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final MallResponse.Navigation navigation, final int position, int scrollState) {
        View view;
        if (holder != null) {
            // Holders of this list are marked not recyclable, so each bound row keeps its own
            // view.
            holder.setIsRecyclable(false);
        }
        if (!(holder == null || (view = holder.itemView) == null)) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // For example, a 1080-pixel-wide screen with spanCount 5 gives cells 216 pixels
                // wide. The width is changed in place and then set back on the view so the change
                // takes effect.
                layoutParams.width = DisplayUtils.getScreenWidth() / this.spanCount;
            }
            Intrinsics.checkExpressionValueIsNotNull(view, "this");
            view.setLayoutParams(layoutParams);
        }
        // A null entry leaves the icon and title unset, but the size and click handler are still
        // applied.
        if (navigation != null && holder != null) {
            holder.setImageUrl(R.id.item_mall_navigation_img, navigation.getIcon_img());
            if (holder != null) {
                holder.setText(R.id.item_mall_navigation_title, (CharSequence) navigation.getTitle());
            }
        }
        if (holder != null) {
            View view2 = holder.itemView;
            if (view2 != null) {
                // Logs the tap and opens the entry's jump URL
                final class NavigationClick extends Lambda implements Function0 {
                    NavigationClick() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        handleClick();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Reads the navigation and position captured at this bind, so each cell's
                     * click reports its own entry. The index is 1-based, so the first cell sends
                     * "1". A null entry sends a null title and a null URL to the router.
                     */
                    public final void handleClick() {
                        Analytics.a(Analytics.INSTANCE, "click_mall_functional_area_button", "", MapsKt.mapOf(new Pair[]{TuplesKt.to("material_title", navigation != null ? navigation.getTitle() : null), TuplesKt.to("index", String.valueOf(position + 1))}), false, false, 24, (Object) null);
                        UrlRouter urlRouter = UrlRouter.INSTANCE;
                        RecyclerView recyclerView = MallNavigationAdapter.this.getRecyclerView();
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                        Context context = recyclerView.getContext();
                        urlRouter.openUrl(context, navigation != null ? navigation.getJump_url() : null, false);
                    }
                }
                ViewUtilsKt.onClick(view2, 1000L, new NavigationClick());
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_navigation;
    }
}
