/*
 * Recycler adapter that binds each reminder to one fixed row layout. It fills a title, fills a
 * description that is hidden when empty, and loads an image from the reminder's image URL.
 */
package app.facility;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelReminder;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

public final class UnsuitableCrowdAdapter extends BaseRecyclerAdapter<CommonModelReminder> {

    public UnsuitableCrowdAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_unsuitable_crowd_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CommonModelReminder bean, int position, int scrollState) {
        // A null reminder or holder leaves the row untouched, so a recycled view keeps whatever it
        // showed before.
        if (bean != null && holder != null) {
            holder.setText(R.id.item_unsuitable_title, bean.getTitle());
            if (holder != null) {
                holder.setText(R.id.item_unsuitable_des, bean.getContent());
                if (holder != null) {
                    // hide the description when it is empty
                    holder.setGone(R.id.item_unsuitable_des, bean.getContent().length() == 0);
                    if (holder != null) {
                        holder.setImageUrl(R.id.item_unsuitable_image, bean.getImage());
                    }
                }
            }
        }
    }
}
