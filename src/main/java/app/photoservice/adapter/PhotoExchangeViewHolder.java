package app.photoservice.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.ComboItemInfo;
import app.util.DateHelper;

import com.torbetix.app.R;
import com.torbetix.app.photoservice.model.PhotoServiceResponse;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.layout.QMUIConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter for the photo exchange order rows shown in the exchange dialog.
 *
 * Each row shows the order id, the travel date range, the quantity and the exchange type, plus a
 * check box tagged with the order id. The check box is only visible while the adapter is
 * selectable, the travel end date has not passed and the quantity is positive. At most one row is
 * checked at a time; every change is reported through {@link #getOnDataChange()}.
 */
public final class PhotoExchangeViewHolder extends BaseRecyclerAdapter<PhotoServiceResponse.PhotoServiceOrderItem> {

    /**
     * Order id of the selected row as a string. It outlives recycled views: bind re-checks
     * whichever row's tag matches it.
     */
    public String oldTag;

    /**
     * The checkbox view currently checked. It is unchecked when another row is picked.
     */
    public CheckBox checkBox;

    public boolean selectable;

    @NotNull
    public final Function1<PhotoServiceResponse.PhotoServiceOrderItem, Unit> onDataChange;

    /**
     * Selected item handed to onDataChange. It is null when nothing is selected.
     */
    public PhotoServiceResponse.PhotoServiceOrderItem orderItem;

    @SuppressWarnings("unchecked")
    public PhotoExchangeViewHolder(RecyclerView recyclerView, Function1<? super PhotoServiceResponse.PhotoServiceOrderItem, Unit> onDataChange) {
        super(recyclerView);
        this.onDataChange = (Function1<PhotoServiceResponse.PhotoServiceOrderItem, Unit>) onDataChange;
        // Starts selectable. setSelectable(false) hides every checkbox on the next bind.
        selectable = true;
    }

    public final Function1<PhotoServiceResponse.PhotoServiceOrderItem, Unit> getOnDataChange() {
        return this.onDataChange;
    }

    /**
     * Returns the info id of the selected order item.
     *
     * @return the info id, or {@code null} if no order item is selected.
     */
    @Nullable
    public final String getInfoId() {
        return orderItem == null ? null : orderItem.getInfo_id();
    }

    /**
     * Returns the tag of the currently-checked checkbox, or {@code null} if no checkbox is checked.
     *
     * @return the tag (the order id) of the checked checkbox as a string, or {@code null}.
     */
    @Nullable
    public final String getCheckedTag() {
        return oldTag;
    }

    @SuppressLint({ "SetTextI18n" })
    @java.lang.Override
    public void onBindItem(@Nullable
                     app.common.adapter.BaseViewHolder2 holder, @Nullable
                     PhotoServiceResponse.PhotoServiceOrderItem bean, int position, int t) {
        if (bean == null) {
            return;
        }
        if (holder != null) {
            final TextView item_exchange_code = (TextView) holder.findView(R.id.item_exchange_code);
            if (item_exchange_code != null) {
                item_exchange_code.setText(
                        ComboItemInfo.getString(R.string.photo_service_exchange_id) + ' ' +
                                bean.getOrder_id()
                );
            }
        }
        if (holder != null) {
            final TextView item_exchange_date = (TextView) holder.findView(R.id.item_exchange_date);
            if (item_exchange_date != null) {
                final StringBuilder sb = new StringBuilder();
                sb.append(ComboItemInfo.getString(R.string.photo_service_expiry_date));
                sb.append(' ');
                PhotoServiceResponse.PhotoServiceOrderTravelDate travelDate = bean.getTravel_date();
                final String start = travelDate != null ? travelDate.getStart() : null;
                // Both ends are shown as yyyy/MM/dd whatever separator the input uses. A blank
                // date shows as an empty string.
                sb.append(formatDate(start, new SimpleDateFormat("yyyy/MM/dd")));
                sb.append(" - ");
                travelDate = bean.getTravel_date();
                item_exchange_date.setText(
                        sb.append(formatDate(travelDate != null ? travelDate.getEnd() : null, new SimpleDateFormat("yyyy/MM/dd"))).toString()
                );
            }
        }
        if (holder != null) {
            final AppTextView item_exchange_count = (AppTextView) holder.findView(R.id.item_exchange_count);
            if (item_exchange_count != null) {
                item_exchange_count.setText(
                        ComboItemInfo.formatString(
                                R.string.photo_service_exchange_count,
                                new Object[]{bean.getQuantity()}
                        )
                );
            }
        }
        final AppTextView appTextView;
        if (holder != null) {
            appTextView = (AppTextView) holder.findView(R.id.item_type);
        } else {
            appTextView = null;
        }
        final Integer type = bean.getType();
        // Only type 1 counts as online. A null type or any other value shows the offline label.
        if (type == null || type != 1) {
            if (appTextView != null) {
                appTextView.setText(
                        ComboItemInfo.getString(R.string.photo_service_exchange_type_offline)
                );
            }
        } else if (appTextView != null) {
            appTextView.setText(
                    ComboItemInfo.getString(R.string.photo_service_exchange_type_online)
            );
        }
        CheckBox checkBox;
        if (holder != null) {
            // 检测
            final CheckBox item_exchange_dialog_check = (CheckBox) holder.findView(R.id.item_exchange_dialog_check);
            checkBox = item_exchange_dialog_check;
            if (item_exchange_dialog_check != null) {
                // The tag is the order id. The selection check compares it with oldTag as a
                // string.
                item_exchange_dialog_check.setTag(bean.getOrder_id());
                long end;
                final PhotoServiceResponse.PhotoServiceOrderTravelDate travelDate = bean.getTravel_date();
                // 时间
                final SimpleDateFormat simpleDateFormat = createDateFormat(travelDate != null ? travelDate.getEnd() : null);
                // A blank, unmatched or unparseable end date leaves end at 0, which counts as
                // expired, so the checkbox is hidden.
                if (simpleDateFormat != null) {
                    try {
                        final PhotoServiceResponse.PhotoServiceOrderTravelDate travelDate2 = bean.getTravel_date();
                        final Date parse = simpleDateFormat.parse(travelDate2 != null ? travelDate2.getEnd() : null);
                        if (parse != null) {
                            end = parse.getTime();
                        } else {
                            end = 0L;
                        }
                    } catch (final Exception ignored) {
                        end = 0L;
                    }
                } else {
                    end = 0L;
                }
                // Parsing yields 00:00 of the end day in the device time zone, so the row stops
                // being selectable once that moment passes.
                final boolean notExpired = DateHelper.instance.a().getTime() <= end;
                // A null quantity counts as 0, which hides the box.
                item_exchange_dialog_check.setVisibility(!selectable || !notExpired || ((bean.getQuantity() != null ? bean.getQuantity() : 0) <= 0) ? View.GONE : View.VISIBLE);
            } else {
                checkBox = null;
            }
        } else {
            checkBox = null;
        }
        //check
        final boolean selectedBox = !TextUtils.isEmpty(this.oldTag) && Intrinsics.areEqual((Object) String.valueOf((Object) (checkBox != null ? checkBox.getTag() : null)), (Object) this.oldTag);
        if (checkBox != null) {
            checkBox.setChecked(selectedBox);
            if (selectedBox) {
                this.checkBox = checkBox;
            }
        }
        if (holder != null) {
            final QMUIConstraintLayout item_photo_exchange;
            // A tap is only wired while the checkbox is visible, so hidden rows cannot become
            // selected.
            if ((item_photo_exchange = (QMUIConstraintLayout) holder.findView(R.id.item_photo_exchange)) != null && checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
                setupCheckClick(item_photo_exchange, checkBox, bean);
            } else if (item_photo_exchange != null) {
                item_photo_exchange.setOnClickListener(null);
            }
        }
    }

    /**
     * Wires a tap on the row to toggle its checkbox.
     *
     * 1. Tap while checked: uncheck and clear the selected checkbox, tag and order item.
     * 2. Tap while unchecked: uncheck the previously selected checkbox, check this one and
     *    remember it together with its tag and order item.
     * 3. Either way the selected order item is passed to {@link #getOnDataChange()}.
     *
     * @param view        the row view.
     * @param checkBox    the row's checkbox.
     * @param orderItem   the order item bound to the row.
     */
    public final void setupCheckClick(final View view, final CheckBox checkBox, final PhotoServiceResponse.PhotoServiceOrderItem orderItem) {
        ViewUtilsKt.onClick2(view, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public void invokeAction() {
                if (checkBox != null && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    // Clearing all three fields makes getInfoId return null and sends null to
                    // onDataChange.
                    PhotoExchangeViewHolder.this.checkBox = null;
                    oldTag = null;
                    PhotoExchangeViewHolder.this.orderItem = null;
                } else {
                    // Uncheck the previous row first so at most one checkbox stays checked.
                    CheckBox checkBox1 = PhotoExchangeViewHolder.this.checkBox;
                    if (checkBox1 != null) {
                        checkBox1.setChecked(false);
                    }
                    if (checkBox != null) {
                        checkBox.setChecked(true);
                    }
                    PhotoExchangeViewHolder.this.checkBox = checkBox;
                    // String.valueOf turns a null tag into the text "null", not null.
                    oldTag = String.valueOf(checkBox != null ? checkBox.getTag() : null);
                    PhotoExchangeViewHolder.this.orderItem = orderItem;
                }
                // Runs for both branches, so a deselect reports null.
                PhotoExchangeViewHolder.this.getOnDataChange().invoke(PhotoExchangeViewHolder.this.orderItem);
                Timber.INSTANCE.a("oldTag --->> " + oldTag);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_exchange_dialog;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Picks the date format matching the separator used in the given date string.
     *
     * @param end date string using {@code /} or {@code -} as separator.
     * @return {@link SimpleDateFormat} for the string, or {@code null} if it is blank.
     */
    @Nullable
    public final SimpleDateFormat createDateFormat(@Nullable String end) {
        // Checks for "/" before "-", so a string with both gets yyyy/MM/dd. With neither, the
        // yyyy年MM月dd日 pattern is returned. A blank input returns null.
        SimpleDateFormat start = null;
        if (!TextUtils.isEmpty(end)) {
            start = new SimpleDateFormat("yyyy年MM月dd日");
            if (end != null) {
                if (StringsKt.contains(end, "/", false)) {
                    start = new SimpleDateFormat("yyyy/MM/dd");
                } else if (StringsKt.contains(end, "-", false)) {
                    start = new SimpleDateFormat("yyyy-MM-dd");
                }
            }
        }
        return start;
    }


    @NotNull
    @SuppressLint("SimpleDateFormat")
    public final String formatDate(@Nullable String text, @NotNull SimpleDateFormat pattern) {
        // An empty or null text returns "" before any parsing.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SimpleDateFormat original = new SimpleDateFormat("yyyy年MM月dd日");
        if (text != null) {
            String slash = "/";
            boolean containsSlash = StringsKt.contains(text, slash, false);
            // The input pattern is picked by separator, "/" first. Text with neither separator is
            // returned as it came.
            if (containsSlash) {
                original = new SimpleDateFormat("yyyy/MM/dd");
            } else {
                String dash = "-";
                boolean containsDash = StringsKt.contains(text, dash, false);
                if (containsDash) {
                    original = new SimpleDateFormat("yyyy-MM-dd");
                } else {
                    return text;
                }
            }
        }
        DateHelper helper = DateHelper.instance;
        String raw = text;
        Locale locale = Locale.US;
        SimpleDateFormat other = new SimpleDateFormat("MMM dd, yyyy", locale);
        return helper.convertDate(raw, original, pattern, other);
    }
}
