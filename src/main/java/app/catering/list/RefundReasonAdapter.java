/*
 * Shows refund reasons as single-choice rows, each with a checkbox and a text, where a tap on
 * either goes through handleCheck. The current pick is kept in two forms. checkedTag is the reason
 * string; it survives recycling and decides each bind's checked state. checkedBox is the live view
 * used to uncheck the old pick. reasonClickListener starts as the shared no-op and is told of each
 * new pick until setReasonClickListener replaces it.
 */
package app.catering.list;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.order.model.RefundReasonItem;

import com.torbetix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefundReasonAdapter extends BaseRecyclerAdapter<RefundReasonItem> {
    public Function1<? super RefundReasonItem, Unit> reasonClickListener;
    /**
     * The box currently checked, or null until the first pick or while the picked row is recycled. handleCheck compares boxes by tag,
     * not by reference.
     */
    public CheckBox checkedBox;
    /** Tag of the reason last picked, kept so recycled rows can be bound with the right state. */
    private Object checkedTag;

    public RefundReasonAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.reasonClickListener = NoOpReasonClick.NO_OP;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_food_order_refund;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final RefundReasonItem item, int position, int scrollState) {
        final CheckBox checkBox = holder != null ? (CheckBox) holder.findView(R.id.item_food_refund_check) : null;
        if (checkBox != null) {
            // The tag is the reason passed through String.valueOf, so a null item or reason
            // becomes the tag "null". Rows with equal reasons share a tag and are checked
            // together.
            String tag = String.valueOf(item != null ? item.getReason() : null);
            checkBox.setTag(tag);
            boolean selected = Intrinsics.areEqual(this.checkedTag, tag);
            checkBox.setChecked(selected);
            // If this row holds the pick, its box becomes checkedBox. If a recycled box that held
            // the pick now shows another reason, checkedBox is cleared so handleCheck will not
            // uncheck a row that now means something else.
            if (selected) {
                this.checkedBox = checkBox;
            } else if (checkBox == this.checkedBox) {
                this.checkedBox = null;
            }
            // The box and the reason text both send taps to handleCheck with the item captured in
            // this bind.
            ViewUtilsKt.onClick2(checkBox, 1000L, new Function0() {
                @Override
                public Object invoke() {
                    invokeVoid();
                    return Unit.INSTANCE;
                }

                public final void invokeVoid() {
                    handleCheck(checkBox, item);
                }
            });
        }

        if (holder != null) {
            TextView textView = holder.findView(R.id.item_food_refund_reason);
            if (textView != null) {
                textView.setText(item != null ? item.getReason() : null);
                class ReasonTextClick extends Lambda implements Function0 {

                    @Override
                    public Object invoke() {
                        CheckBox checkboxView = checkBox;
                        if (checkboxView != null) {
                            RefundReasonAdapter.this.handleCheck(checkboxView, item);
                        }
                        return Unit.INSTANCE;
                    }

                    ReasonTextClick() {
                        super(0);
                    }
                }
                ViewUtilsKt.onClick2(textView, 1000L, new ReasonTextClick());
            }
        }
    }

    public final void setReasonClickListener(Function1<? super RefundReasonItem, Unit> reasonClick) {
        Intrinsics.checkNotNullParameter(reasonClick, "reasonClick");
        this.reasonClickListener = reasonClick;
    }

    /**
     * Handles three cases. With no live box (first pick, or the picked row has been recycled), it
     * notifies the listener, checks the box and records it. For a different tag, it unchecks the
     * old box, checks the new one, records it and notifies. For the same tag, it only re-checks
     * the box and does not notify. Example: picking A then B unchecks A, checks B, and the
     * listener gets B's item.
     */
    public final void handleCheck(CheckBox checkBox, RefundReasonItem objItem) {
        CheckBox tmpCheckBox = this.checkedBox;
        if (tmpCheckBox != null) {

            boolean flag;
            if (tmpCheckBox != null) {
                flag = !Intrinsics.areEqual(tmpCheckBox.getTag(), checkBox.getTag());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
            if (flag) {
                tmpCheckBox = this.checkedBox;
                if (tmpCheckBox != null) {
                    tmpCheckBox.setChecked(false);
                    checkBox.setChecked(true);
                    this.checkedBox = checkBox;
                    this.checkedTag = checkBox.getTag();
                    this.reasonClickListener.invoke(objItem);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // A repeat tap on the current pick leaves it checked, so the single choice can
                // never be emptied by the user.
                checkBox.setChecked(true);
            }
        } else {
            // With no live box, any earlier pick that is off screen is not unchecked here. Its tag
            // is replaced, so it binds unchecked when it scrolls back.
            this.reasonClickListener.invoke(objItem);
            checkBox.setChecked(true);
            this.checkedBox = checkBox;
            this.checkedTag = checkBox.getTag();
        }

    }
}
