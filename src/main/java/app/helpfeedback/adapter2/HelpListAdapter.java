/*
 * Binds each help entry's name into the text view of the item_feedback_recycler row; an entry
 * without a name, a null holder or a missing view leaves the row unchanged.
 */
package app.helpfeedback.adapter2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.R;

import com.torbetix.app.helpfeedback.model.HelpListResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * 帮助
 */
public final class HelpListAdapter extends BaseRecyclerAdapter<HelpListResponse.HelpListItem> {

    public HelpListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Written with the full package because the R imported here is androidx.work.R, not the
        // app's own resources.
        return com.torbetix.app.R.layout.item_feedback_recycler;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, HelpListResponse.HelpListItem data, int position, int scrollState) {
        if (data != null) {
            String data_type = data.getHelp_name();
            if (data_type != null && holder != null){
                TextView textView = holder.findView(R.id.text);
                if (textView != null) {
                    textView.setText(data_type);
                }
            }
        }

    }

}
