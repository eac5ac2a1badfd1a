/*
 * Binds each BookingProduct into an item_choose_refund_list row: a selected or default check icon,
 * the title, an optional date range, room info and price. The hideDates flag both hides the date
 * text and turns off the gray styling, so disabled products look gray only when dates are shown.
 */
package app.hotel.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.LanguageHelper;

import java.text.SimpleDateFormat;

/**
 * 房型选择页列表适配器
 */
public final class RoomChooseAdapter extends BaseRecyclerAdapter<BookingProduct> {

    /**
     * Fixed at construction. When true, bookingDate is hidden and disabled products keep the
     * normal colors.
     */
    public final boolean hideDates;

    /**
     * 构造房型列表适配器。
     * * 核心功能：传入列表视图与是否隐藏入住离店日期的标志。
     * @param recyclerView 绑定的列表视图
     * @param hideDates 是否隐藏日期区域
     */
    public RoomChooseAdapter(RecyclerView recyclerView, boolean hideDates) {
        super(recyclerView);
        this.hideDates = hideDates;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_refund_list;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindItem(BaseViewHolder2 holder, BookingProduct data, int position, int scrollState) {
        ((ImageView)holder.getView(R.id.selectedImage)).setImageResource(data.isSelected() ? R.drawable.ic_add_guest_selected : R.drawable.ic_add_guest_default);
        ((AppTextView)holder.getView(R.id.roomTitle)).setText(data.getProductTitle());

        AppTextView bookingDate = holder.getView(R.id.bookingDate);
        if (bookingDate != null) {
            bookingDate.setVisibility(hideDates ? View.GONE : View.VISIBLE);
            // The separator has no spaces in Chinese and has spaces otherwise: a Chinese UI shows
            // start-end, others show start - end.
            String rd = LanguageHelper.isChinese() ? "-" : " - ";
            String startDate = DateHelper.a(DateHelper.instance, data.getCheckInDate(), null, new SimpleDateFormat("MM月dd日"), null, 10, null);
            String endDate = DateHelper.a(DateHelper.instance, data.getCheckOutDate(), null, new SimpleDateFormat("MM月dd日"), null, 10, null);

            // If either raw check-in or check-out string is empty, the row shows no date.
            // Otherwise start, separator and end are joined.
            String date = data.getCheckInDate().length() == 0 || data.getCheckOutDate().length() == 0 ? "" : startDate + rd + endDate;
            bookingDate.setText(date);
        }
        ((AppTextView)holder.getView(R.id.roomInfo)).setText(data.getProductInfo());
        ((AppTextView)holder.getView(R.id.orderMoney)).setText(AppNative.getString(R.string.hotel_money_symbol) + data.getProductMoney());

        // Gray applies only when the product is disabled and dates are shown. A disabled product
        // with hideDates true falls to the else branch and keeps the normal colors.
        if (!data.isEnabled() && !hideDates) {
            int c2c2c2 = AppNative.getColor(R.color.color_text_c2c2c2);
            AppTextView roomTitle = holder.getView(R.id.roomTitle);
            if (roomTitle != null) roomTitle.setTextColor(c2c2c2);
            AppTextView bookingDate1 = holder.getView(R.id.bookingDate);
            if (bookingDate1 != null) bookingDate1.setTextColor(c2c2c2);
            AppTextView roomInfo = holder.getView(R.id.roomInfo);
            if (roomInfo != null) roomInfo.setTextColor(c2c2c2);
            AppTextView orderMoney = holder.getView(R.id.orderMoney);
            if (orderMoney != null) orderMoney.setTextColor(c2c2c2);
        } else {
            // The normal colors use one shade for title, info and price and a separate shade for
            // the date.
            int c333333 = AppNative.getColor(R.color.color_text_333333);
            AppTextView roomTitle = holder.getView(R.id.roomTitle);
            if (roomTitle != null) roomTitle.setTextColor(c333333);
            AppTextView bookingDate1 = holder.getView(R.id.bookingDate);
            if (bookingDate1 != null) bookingDate1.setTextColor(AppNative.getColor(R.color.color_757575));
            AppTextView roomInfo = holder.getView(R.id.roomInfo);
            if (roomInfo != null) roomInfo.setTextColor(c333333);
            AppTextView orderMoney = holder.getView(R.id.orderMoney);
            if (orderMoney != null) orderMoney.setTextColor(c333333);
        }
    }
}
