/*
 * Binds each certifiable tourist record into one row of a RecyclerView list, filling the name, ID
 * card number, IP, product name, validity period and selection checkbox from a
 * CertifiableTouristData. A click on a row's container is passed to the replaceable onItemClick
 * callback along with that row's record, so the host decides what selecting a tourist means. Every
 * row uses the one layout that getItemLayoutId returns.
 */
package app.member.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 可核销游客
 */
public final class CertifiableAdapter extends BaseRecyclerAdapter<CertifiableTouristData> {

    /**
     * Starts as a no-op set in the constructor. The click lambda reads this field when a click
     * happens, so a callback set after rows are bound still gets their clicks.
     */
    public Function1<? super CertifiableTouristData, Unit> onItemClick;

    public CertifiableAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        onItemClick = it -> Unit.INSTANCE;
    }

    @Override
    public void onBindItem(BaseViewHolder2 helper, CertifiableTouristData data, int position,
            int scrollState) {
        // A null item returns before any view is touched, so a recycled row keeps the text and
        // check state it last showed.
        if (data == null) {
            return;
        }

        if (helper != null) {
            TextView view = (AppTextView) helper.getView(R.id.item_certifiable_tourist_name);
            if (view != null) {
                view.setText(data.getTouristName());
            }
        }

        if (helper != null) {
            TextView view = (AppTextView) helper.getView(R.id.item_certifiable_id_card_number);
            if (view != null) {
                view.setText(data.getTouristIdCardNumber());
            }
        }

        if (helper != null) {
            TextView view = (AppTextView) helper.getView(R.id.item_certifiable_ip);
            if (view != null) {
                view.setText(data.getTouristIp());
            }
        }

        if (helper != null) {
            TextView view = (AppTextView) helper.getView(R.id.item_certifiable_product_name);
            if (view != null) {
                view.setText(AppNative.getString(R.string.member_product_name, new Object[]{data.getProductName()}));
            }
        }

        // Dates are stored as strings and parsed with Long.parseLong before they go to DateHelper.
        // A null end date puts an empty string in the end slot of the validity-period text.
        String memberValidityEndDate = data.getMemberValidityEndDate();
        String endTime;
        if (memberValidityEndDate != null) {
            String formatted = DateHelper.instance.a(Long.parseLong(memberValidityEndDate), "yyyy-MM-dd");
            endTime = DateHelper.instance.d(formatted);
        } else {
            endTime = "";
        }

        // Works the same way as the end date, except the empty default is set first rather than in
        // an else branch.
        String memberValidityStartDate = data.getMemberValidityStartDate();
        String startTime = "";
        if (memberValidityStartDate != null) {
            String formatted = DateHelper.instance.a(Long.parseLong(memberValidityStartDate), "yyyy-MM-dd");
            startTime = DateHelper.instance.d(formatted);
        }

        if (helper != null) {
            TextView view = (AppTextView) helper.getView(R.id.item_certifiable_validity_date);
            if (view != null) {
                view.setText(AppNative.getString(R.string.member_info_valid_period, new Object[]{startTime, endTime}));
            }
        }

        if (helper != null) {
            CheckBox box = helper.getView(R.id.item_certifiable_select);
            if (box != null) {
                // Boolean.TRUE.equals treats a null checked flag as unchecked instead of failing
                // while unboxing it.
                box.setChecked(Boolean.TRUE.equals(data.isChecked()));
            }
        }

        if (helper != null) {
            ConstraintLayout layout = helper.getView(R.id.item_certifiable_con);
            if (layout != null) {
                // The lambda captures the data given to this bind call and returns Unit.INSTANCE,
                // as the Kotlin function type requires.
                ViewUtilsKt.onClick2(layout, 300L, () -> {
                    onItemClick.invoke(data);
                    return Unit.INSTANCE;
                });
            }
        }

        // The oneself and not-oneself labels are both hidden on every bind, whatever the data
        // holds.
        if (helper != null) {
            View view = (AppTextView) helper.getView(R.id.item_certifiable_oneself);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        if (helper != null) {
            View view = (AppTextView) helper.getView(R.id.item_certifiable_not_oneself);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final void setOnItemClick(Function1<? super CertifiableTouristData, Unit> itemClickCallBack) {
        this.onItemClick = itemClickCallBack;
    }

    public final void setSelectionEnabled(boolean isSelectionEnabled) {

    }

    /**
     * The viewType argument is ignored, so every row inflates the same layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_certifiable;
    }
}
