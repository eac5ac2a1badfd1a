/*
 * Recycler adapter for service content items, each shown in one layout whose content_container
 * holds alternative widgets. On every bind all direct children of the container are hidden, then
 * one widget is shown. Without lockerMode it is the introduction widget with the item's name and
 * text, which reports expand and collapse to analytics. With lockerMode it is the locker widget
 * with the name and content array. setServiceInfo supplies the id and title sent with those events
 * plus the locker flag, and rows already bound are not refreshed when it changes.
 */
package app.facility.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.facility.model.ServiceDetailResponse;
import com.torbetix.app.facility.widget.DetailIntroductionView;
import com.torbetix.app.facility.widget.LockerContentView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class ServiceDetailAdapter extends BaseRecyclerAdapter<ServiceDetailResponse.ServiceContent> {
    public String id;
    public boolean lockerMode;
    public String title;

    public ServiceDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Static accessors read by the analytics lambda in onBindItem.
     */
    public static final String getId(ServiceDetailAdapter ServiceDetailAdapter) {
        return ServiceDetailAdapter.id;
    }

    public static final String getTitle(ServiceDetailAdapter ServiceDetailAdapter) {
        return ServiceDetailAdapter.title;
    }

    /**
     * The lockerMode flag takes effect on the next bind of each row; the id and title are read
     * whenever an event fires.
     */
    public final void setServiceInfo(String id2, String title2, boolean lockerMode2) {
        this.id = id2;
        this.title = title2;
        this.lockerMode = lockerMode2;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ServiceDetailResponse.ServiceContent item, int position, int scrollState) {
        ViewGroup holderView;
        DetailIntroductionView holderView2;
        LockerContentView view;
        if (item != null) {
            // Every direct child of the container is hidden before the chosen widget is made
            // visible, so a recycled row cannot keep a widget from an earlier bind showing.
            if (!(holder == null || (holderView = (ViewGroup) holder.getView(R.id.content_container)) == null)) {
                int childCount = holderView.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childAt = holderView.getChildAt(childIndex);
                    childAt.setVisibility(View.GONE);
                }
            }
            if (!this.lockerMode) {
                if (!(holder == null || (holderView2 = (DetailIntroductionView) holder.getView(R.id.service_show_detail_introduction)) == null)) {
                    holderView2.setVisibility(View.VISIBLE);
                    holderView2.showTitleAndContent(item.getName(), item.getContent());
                    // report expanding or collapsing the introduction
                    holderView2.setOnIntroductionEvent(isExpanded -> {
                        // id and title are read when the event fires, so they reflect the latest
                        // setServiceInfo call rather than the values present at bind time.
                        String event = isExpanded ? "click_tourists_detail_spread" : "click_tourists_detail_retract";
                        Analytics.INSTANCE.onEvent(event, MapsKt.mapOf(TuplesKt.to("ID", getId(this)), TuplesKt.to("title", getTitle(this))));
                        return Unit.INSTANCE;
                    });
                }
            } else if (!(holder == null || (view = (LockerContentView) holder.getView(R.id.service_locker_content)) == null)) {
                view.setVisibility(View.VISIBLE);
                view.setData(item.getName(), item.getContent_array());
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_show_detail;
    }
}
