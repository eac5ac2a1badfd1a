/*
 * Fills each feedback row of the item_my_feedback layout from one list item: the feedback message,
 * a reply view shown only when the status is "1", and the feedback time. A null item, a null
 * holder or a missing view is skipped without error, and null strings are shown as empty text.
 */
package app.helpfeedback.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.model.FeedbackListResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 反馈
 */
public final class FeedbackListAdapter extends BaseRecyclerAdapter<FeedbackListResponse.FeedbackListItem> {

    public FeedbackListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_feedback;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, FeedbackListResponse.FeedbackListItem item, int position, int scrollState) {
        if (item != null) {
            if (holder != null){
                TextView tv_msg = holder.findView(R.id.item_my_feedback_msg);
                if (tv_msg != null){
                    String feedback_content = item.getFeedback_content();
                    // A null message is shown as empty text, so the view is overwritten whenever
                    // the row is rebound.
                    tv_msg.setText(feedback_content == null ? "" : feedback_content);
                }
            }
            //  1已回复
            if (holder != null){
                TextView tv_reply = holder.findView(R.id.item_my_feedback_reply);
                // Intrinsics.areEqual is null-safe, so a null status counts as not replied;
                // INVISIBLE keeps the reply view's space in the row, unlike GONE.
                if (tv_reply != null){
                    // 没有回复的就设置View.INVISIBLE
                    tv_reply.setVisibility(Intrinsics.areEqual( item.getStatus(),"1") ? View.VISIBLE: View.INVISIBLE);
                }
            }
            if (holder != null){
                TextView tv_time = holder.findView(R.id.item_my_feedback_time);
                if (tv_time != null){
                    String feedback_time = item.getFeedback_time();
                    tv_time.setText(feedback_time == null ? "" : feedback_time);
                }
            }
        }
    }
}
