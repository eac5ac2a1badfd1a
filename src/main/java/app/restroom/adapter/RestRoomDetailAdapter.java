/*
 * Binds the restroom detail rows onto a layout shared with other facility details. Each bind first
 * hides the sections this screen never uses, then picks the services view or the introduction view
 * by row type. The mode given at construction is handed to the introduction on every bind, and the
 * restroom id and title are stored by setRestRoomInfo.
 */
package app.restroom.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.torbetix.app.R;
import com.torbetix.app.facility.widget.DetailIntroductionView;
import com.torbetix.app.facility.widget.SpecialServiceView;
import com.torbetix.app.restroom.model.RestRoomShowItemType;
import com.torbetix.app.restroom.model.RestRoomShowModel;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * Sections of the restroom detail (RestRoomShowModelUtil's rows) on the facility section layout:
 * the services row shows SpecialServiceView, the introduction row the titled introduction.
 */
public final class RestRoomDetailAdapter extends BaseRecyclerAdapter<RestRoomShowModel> {
    /** Title of the introduction section. */
    public final int mode;
    /**
     * Both stay null until setRestRoomInfo is called.
     */
    public String restRoomId;
    public String restRoomTitle;

    /**
     * The mode cannot change later; build a new adapter for a different introduction title.
     */
    public RestRoomDetailAdapter(int mode, RecyclerView recyclerView) {
        super(recyclerView);
        this.mode = mode;
    }

    /** The restroom the sections belong to. */
    public final void setRestRoomInfo(String id, String title) {
        this.restRoomId = id;
        this.restRoomTitle = title;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_grids_show_detail;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, RestRoomShowModel bean, int position, int type) {
        if (holder == null || bean == null) {
            return;
        }
        // These sections belong to the shared layout, so they are hidden on every bind. Otherwise
        // a recycled row could keep them visible.
        hide(holder, R.id.grids_show_detail_theme);
        hide(holder, R.id.grids_show_detail_unsuitable_crowd);
        hide(holder, R.id.grids_show_detail_warm_prompt);
        SpecialServiceView services = holder.getView(R.id.grids_show_detail_special_service);
        DetailIntroductionView introduction = holder.getView(R.id.grids_show_detail_introduction);
        // A row of any type other than these two leaves the services and introduction views as
        // they were.
        if (bean.getType() == RestRoomShowItemType.TYPE_DETAILS) {
            if (introduction != null) {
                introduction.setVisibility(View.GONE);
            }
            if (services != null) {
                services.setVisibility(View.VISIBLE);
                services.setData(bean.getActivities());
            }
        } else if (bean.getType() == RestRoomShowItemType.TYPE_INTRODUCE) {
            if (services != null) {
                services.setVisibility(View.GONE);
            }
            if (introduction != null) {
                String text = bean.getIntroduction();
                // Null or empty text hides the introduction. It is still passed on as "", so the
                // hidden view holds no old text.
                introduction.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
                introduction.showTitledText(this.mode, text == null ? "" : text);
            }
        }
    }

    /**
     * A view missing from the layout is skipped instead of failing the bind.
     */
    private static void hide(BaseViewHolder2 holder, int id) {
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
