/*
 * Binds one floor of a skin list: each GetSkinListResp item gets a title row showing its category
 * name and a nested two-column grid of its skins. BaseHeadAdapter calls bindViewHolder for each
 * position, and each call builds a new SkinCoverAdapter, wraps it in WrapperAdapter and
 * LoadMoreAdapter2, and attaches it to the row's inner RecyclerView.
 */
package app.skin.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.DimenUtils;
import com.torbetix.app.ui.adapter.BaseHeadAdapter;
import app.common.adapter.LoadMoreAdapter2;
import app.common.adapter.WrapperAdapter;
import com.torbetix.app.ui.adapter.ViewHolder;

import com.torbetix.app.R;
import com.torbetix.app.skin.model.GetSkinListResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SkinFloorAdapter extends BaseHeadAdapter<GetSkinListResponse.GetSkinListResp> {
    /**
     * Replaced on every bind, so it refers only to the grid adapter of the floor bound most
     * recently, not one per row.
     */
    public SkinCoverAdapter skinItemAdapter;

    @Override
    public void bindViewHolder(ViewHolder viewHolder, GetSkinListResponse.GetSkinListResp getSkinListResp, int position, int lastPosition) {
        AppTextView textView = null;
        // A null holder leaves the title untouched and then fails at the content check below.
        View title = viewHolder != null ? viewHolder.getView(R.id.item_dressing_center_floor_title) : null;
        if (title != null) {
            textView = title.findViewById(R.id.layout_skin_title_text);
        }
        if (textView != null) {
            // Indents the title by 13 dp, converted to pixels for the current screen density.
            textView.setPadding(DimenUtils.dpToPx(13), 0, 0, 0);
        }
        if (textView != null) {
            textView.setText(getSkinListResp != null ? getSkinListResp.getCategoryName() : null);
        }
        RecyclerView content = viewHolder != null ? viewHolder.getView(R.id.item_dressing_center_floor_content) : null;
        // Without the content view the method cannot continue; Intrinsics.throwNpe throws a
        // NullPointerException, and the throw null after it only satisfies the compiler.
        if (content == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.skinItemAdapter = new SkinCoverAdapter(content);
        LoadMoreAdapter2 adapter = new LoadMoreAdapter2(new WrapperAdapter(this.skinItemAdapter), false, false);
        content.setAdapter(adapter);
        // Two spans per row, so a floor with five skins shows three rows.
        content.setLayoutManager(new GridLayoutManager(content.getContext(), 2));
        SkinCoverAdapter skinCoverAdapter = this.skinItemAdapter;
        if (skinCoverAdapter != null) {
            // A null item passes null to setSkins.
            skinCoverAdapter.setSkins(getSkinListResp != null ? getSkinListResp.getSkins() : null);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_dressing_center_floor;
    }

    public SkinFloorAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
