package app.ticket.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ticket.model.TicketDetailModel;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import shellsuperv.vmppro;

import android.view.View;
import com.torbetix.app.R;
import com.torbetix.app.ticket.widget.MeldaLinPromptView;
import com.torbetix.app.ticket.widget.TicketPromptView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
/**
 * Adapter for ticket detail rows: the park tickets and the express passes of the chosen day.
 */
public final class TicketDetailAdapter2 extends BaseRecyclerAdapter {
    /**
     * Mutable state; refresh() folds the rows again.
     */
    public boolean isExpanded;
    public final String ticketType;
    public final String sourceId;

    static {
        vmppro.init(51);
        vmppro.init(50);
        vmppro.init(49);
        vmppro.init(48);
    }

    public TicketDetailAdapter2(RecyclerView recyclerView, String ticketType, String sourceId) {
        super(recyclerView);
        this.ticketType = ticketType;
        this.sourceId = sourceId;
    }

    public void a(BaseViewHolder2 holder, TicketDetailModel ticketDetailModel, int position, int viewType) {
        // Type 2 rows list the express passes, every other row the park tickets of the chosen day.
        if (holder == null || ticketDetailModel == null) {
            return;
        }
        boolean express = ticketDetailModel.type == 2;
        TicketPromptView ticketView = holder.findView(R.id.ticket_prompt_view);
        MeldaLinPromptView expressView = holder.findView(R.id.melda_lin_prompt_view);
        if (ticketView != null) {
            ticketView.setVisibility(express ? View.GONE : View.VISIBLE);
        }
        if (expressView != null) {
            expressView.setVisibility(express ? View.VISIBLE : View.GONE);
        }
        Date date = ticketDetailModel.getMChooseDate();
        String day = date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        if (express) {
            if (expressView != null) {
                expressView.bindTicketDetail(ticketDetailModel, null);
            }
        } else if (ticketView != null) {
            // the member level that the detail was opened for (TicketDetailActivity hands its level_id over as sourceId)
            ticketView.showPrompt(ticketDetailModel, null, day, this.sourceId);
        }
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Object item, int position, int viewType) {
        a(holder, (TicketDetailModel) item, position, viewType);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ticket_detail_model;
    }

    public final void refresh() {
        this.isExpanded = false;
        notifyDataSetChanged();
    }
}
