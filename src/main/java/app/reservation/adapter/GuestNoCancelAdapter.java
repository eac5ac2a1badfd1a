/*
 * Binds Guest records into item_reservation_order_no_can rows and lets each row report a tap on
 * its calendar label. The screen passes calendarsClickListener to the constructor. onBindItem
 * fills the name, id card, ticket type, ticket name, expiry icon, first ticket slot and calendar
 * label. It then wires the label so a tap hands that row's guest to the listener. A null guest
 * returns before any view is bound.
 */
package app.reservation.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ThemeHelper;
import app.extensions.ViewUtilsKt;
import com.torbetix.app.reservation.model.Guest;
import app.util.AppNative;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GuestNoCancelAdapter extends BaseRecyclerAdapter<Guest> {

    /**
     * Receives the guest of the tapped row. It is invoked without a null check, so a null function
     * passed to the constructor would fail only when a label is tapped.
     */
    public final Function1<Guest, Unit> calendarsClickListener;

    @SuppressWarnings("unchecked")
    public GuestNoCancelAdapter(
            final RecyclerView recyclerView,
            final Function1<? super Guest, Unit> calendarsClickListener
    ) {
        super(recyclerView);
        // The cast narrows a function that accepts any supertype of Guest to one typed on Guest.
        // That holds because this class invokes it only with a Guest.
        this.calendarsClickListener = (Function1<Guest, Unit>) calendarsClickListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItem(
            final BaseViewHolder2 holder,
            final Guest guest,
            final int position,
            final int viewType
    ) {
        if (guest == null) {
            return;
        }
        if (holder != null) {
            final AppTextView atvTouristName = holder.getView(R.id.atv_tourist_name);
            if (atvTouristName != null) {
                // A null or empty name falls back to the order_verification_detail_none string, so
                // the row never shows a blank name.
                atvTouristName.setText(
                        TextUtils.isEmpty(guest.getName()) ? AppNative.getString(
                                R.string.order_verification_detail_none
                        ) : guest.getName());
            }
        }

        if (holder != null) {
            final AppTextView atvIdCard = holder.getView(R.id.atv_id_card);
            if (atvIdCard != null) {
                atvIdCard.setText(guest.getId_card());
            }
        }

        if (holder != null) {
            final AppTextView atvVoteType = holder.getView(R.id.atv_vote_type);
            if (atvVoteType != null) {
                atvVoteType.setVisibility(TextUtils.isEmpty(guest.getReservation_show_type_name()) ? View.GONE : View.VISIBLE);
                // The text is set only when a type name exists. Otherwise the view is GONE, so any
                // text left over from recycling stays unseen.
                if (!TextUtils.isEmpty(guest.getReservation_show_type_name())) {
                    atvVoteType.setText(guest.getReservation_show_type_name());
                }
            }
        }

        if (holder != null) {
            final AppTextView atvVoteName = holder.getView(R.id.atv_vote_name);
            if (atvVoteName != null) {
                atvVoteName.setText(guest.getTicket_name());
            }
        }


        if (holder != null) {
            final ImageView ivExpiration = holder.getView(R.id.iv_expiration);
            if (ivExpiration != null) {
                // The icon shows only when is_expire is exactly 1; its selected state is the
                // inverse of the dark-mode check for this view's context.
                ivExpiration.setVisibility(guest.is_expire() == 1 ? View.VISIBLE : View.GONE);
                ivExpiration.setSelected(!ThemeHelper.instance.isDarkMode(ivExpiration.getContext()));
            }
        }

        if (holder != null) {
            final AppTextView atvVoteDate = holder.getView(R.id.atv_vote_date);
            if (atvVoteDate != null) {
                // Only the first ticket slot is shown; with no slots the label is cleared on a
                // recycled row.
                if (guest.getTicket_datetime() != null && !guest.getTicket_datetime().isEmpty()) {
                    // A first slot with date D, start time S and end time E gives "D S-E". Each
                    // part is concatenated as returned, so a null part appears as the text null.
                    atvVoteDate.setText(guest.getTicket_datetime().get(0).getDate() + " " +
                            guest.getTicket_datetime().get(0).getStart_time() + "-" +
                            guest.getTicket_datetime().get(0).getEnd_time());
                } else {
                    atvVoteDate.setText("");
                }
            }
        }

        if (holder != null) {
            final AppTextView atvCalendars = holder.getView(R.id.atv_calendars);
            if (atvCalendars != null) {
                final Integer isCalendar = guest.is_calendar();
                // The null check comes first, so an absent is_calendar hides the label instead of
                // failing on unboxing; only the value 1 shows it.
                atvCalendars.setVisibility(isCalendar != null && isCalendar == 1 ? View.VISIBLE : View.GONE);
                // mask 1: the interval argument takes its default value
                ViewUtilsKt.onClick2(atvCalendars, 1000L, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The callback is attached on every bind, even while the label is hidden.
                        // It captures this bind's guest, so a recycled row reports the guest it
                        // currently shows.
                        calendarsClickListener.invoke(guest);
                        return Unit.INSTANCE;
                    }
                });
            }
        }


    }

    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.item_reservation_order_no_can;
    }
}
