/*
 * Binds each DishesMandatory of a combo into one row of item_dishes_combo_label, which has a count
 * text and a label text. The count shows "x N" only when the name is present. Otherwise it is
 * blanked, which also clears text a recycled row still held. The label's line limit depends on the
 * locale, and an optional part, when present, is appended in parentheses after the name.
 */
package app.catering.list;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LocaleUtils;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.DishesMandatory;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 套餐adapter
 */
public final class ComboMandatoryAdapter extends BaseRecyclerAdapter<DishesMandatory> {
    public ComboMandatoryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItem(BaseViewHolder2 holder, DishesMandatory dishesMandatory, int position, int scrollState) {
        if (dishesMandatory != null) {
            // flag is reused for two checks: first it is true when the name is null or empty,
            // later it is true when the optional part is null or empty.
            boolean flag;
            CharSequence name = dishesMandatory.getName();
            if (name != null && name.length() != 0) {
                flag = false;
            } else {
                flag = true;
            }
            // The count is written only when the name is non-null and non-empty. Otherwise the
            // count view is cleared.
            if (!flag) {
                if (holder != null) {
                    AppTextView textView = holder.findView(R.id.item_combo_count);
                    if (textView != null) {
                        textView.setText("x " + dishesMandatory.getCount());
                    }
                }
            } else if (holder != null) {
                AppTextView textView = holder.findView(R.id.item_combo_count);
                if (textView != null) {
                    textView.setText("");
                }
            }

            if (holder != null) {
                AppTextView textView = holder.findView(R.id.item_combo_label);
                if (textView != null) {

                    // Long-text locales get one line and the rest get two. The limit is set on
                    // every bind because row views are reused across locales' items.
                    if (LocaleUtils.isLongTextLocale()) {
                        textView.setMaxLines(1);
                    } else {
                        textView.setMaxLines(2);
                    }
                    CharSequence optional = dishesMandatory.getOptional();
                    // An empty optional string counts the same as null, so no empty "()" is ever
                    // appended.
                    if (optional != null && optional.length() != 0) {
                        flag = false;
                    } else {
                        flag = true;
                    }

                    if (flag) {
                        textView.setText(dishesMandatory.getName());
                    } else {
                        // Example: name "Burger" with optional "Large" shows "Burger(Large)". With
                        // no optional part the bare name "Burger" is shown.
                        textView.setText(dishesMandatory.getName() + "(" + dishesMandatory.getOptional() + ")");
                    }

                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dishes_combo_label;
    }
}
