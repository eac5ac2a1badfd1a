/*
 * Binds ReservationListResp.ListBean entries into item_reservation_list rows, which hold two
 * alternative blocks, item_reservation_list_ll and item_reservation_list_ll2. onBindItem picks the
 * block from whether the entry has a description, caps line counts by layout direction and writes
 * the title and description. It then chooses one of two drawable sets from the entry's type. A
 * null entry returns before any view is touched.
 */
package app.reservation.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.reservation.model.ReservationListResp;
import app.util.LanguageHelper;

public final class ReservationListAdapter extends BaseRecyclerAdapter<ReservationListResp.ListBean> {

    public ReservationListAdapter(final RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindItem(
            final BaseViewHolder2 holder,
            final ReservationListResp.ListBean listBean,
            final int position,
            final int viewType
    ) {
        if (listBean == null) {
            return;
        }
        // A null or empty description shows only ll2, and any other description shows only ll.
        // Each branch sets both blocks, so a recycled row never ends up with both or neither
        // visible.
        if (TextUtils.isEmpty(listBean.getDesc())) {
            if (holder != null) {
                holder.setVisible(R.id.item_reservation_list_ll, false);

            }
            if (holder != null) {
                holder.setVisible(R.id.item_reservation_list_ll2, true);
            }
        } else {
            if (holder != null) {
                holder.setVisible(R.id.item_reservation_list_ll, true);
            }
            if (holder != null) {
                holder.setVisible(R.id.item_reservation_list_ll2, false);
            }

        }
        // The three views start as null, so each later step skips quietly when the holder is
        // missing or lacks that view.
        TextView itemReservationListTitle = null;
        TextView itemReservationListTitle2 = null;

        TextView itemReservationListDesc = null;
        if (holder != null) {
            itemReservationListTitle = holder.getView(R.id.item_reservation_list_title);
        }
        if (holder != null) {
            itemReservationListTitle2 = holder.getView(R.id.item_reservation_list_title2);
        }
        if (holder != null) {
            itemReservationListDesc = holder.getView(R.id.item_reservation_list_des);
        }

        // Right-to-left layouts allow fewer lines: title 1, title2 1, description 2. Left-to-right
        // allows 2, 1 and 3. The limits are set on every bind, so a recycled row always matches
        // the current direction.
        if (LanguageHelper.isRtl()) {
            if (itemReservationListTitle != null) {
                itemReservationListTitle.setMaxLines(1);
            }
            if (itemReservationListTitle2 != null) {
                itemReservationListTitle2.setMaxLines(1);
            }
            if (itemReservationListDesc != null) {
                itemReservationListDesc.setMaxLines(2);
            }
        } else {
            if (itemReservationListTitle != null) {
                itemReservationListTitle.setMaxLines(2);
            }
            if (itemReservationListTitle2 != null) {
                itemReservationListTitle2.setMaxLines(1);
            }
            if (itemReservationListDesc != null) {
                itemReservationListDesc.setMaxLines(3);
            }
        }

        // Both title views get the same title, so whichever block is visible shows it.
        if (itemReservationListTitle != null) {
            itemReservationListTitle.setText(listBean.getTitle());
        }
        if (itemReservationListTitle2 != null) {
            itemReservationListTitle2.setText(listBean.getTitle());
        }
        if (itemReservationListDesc != null) {
            itemReservationListDesc.setText(listBean.getDesc());
        }
        // Only "1" selects the _1 drawables; every other value, such as "2" or an empty string,
        // takes the _2 set. Each branch sets all four views, so no drawable from the other set
        // survives recycling.
        final String type = listBean.getType();

        // a missing type uses the default look
        switch (type != null ? type : "") {
            case "1":
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_bg, R.drawable.reservation_list_bg_1);
                }
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_ic, R.drawable.reservation_list_ic_1);
                }
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_arrow, R.drawable.reservation_list_arrow_1);
                }
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_arrow2, R.drawable.reservation_list_arrow_1);
                }
                break;
            default:
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_bg, R.drawable.reservation_list_bg_2);
                }
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_ic, R.drawable.reservation_list_ic_2);
                }
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_arrow, R.drawable.reservation_list_arrow_2);
                }
                if (holder != null) {
                    holder.setBackgroundResource2(R.id.item_reservation_list_arrow2, R.drawable.reservation_list_arrow_2);
                }
                break;
        }
    }

    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.item_reservation_list;
    }
}
