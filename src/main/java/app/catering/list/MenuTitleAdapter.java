/*
 * Binds menu category titles in a list and styles the selected one apart from the rest. For each
 * row, the typeface and text color depend on whether the Menus entry is selected and whether
 * LanguageHelper reports English. The name is then set, and it is auto-sized to titleMaxWidth when
 * the view is an AutoResizeTextView.
 */
package app.catering.list;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.Menus;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoResizeTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.LogUtils;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MenuTitleAdapter extends BaseRecyclerAdapter<Menus> {

    /**
     * Width limit for auto-sized titles: 80 dp converted to pixels once per adapter instance.
     */
    public final int titleMaxWidth = LogUtils.dp2px(80);

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_food_dishes_list_title;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, Menus menus, int position, int scrollState) {
        TextView foodTitle;
        if (holder != null && (foodTitle = (AppTextView) holder.getView(R.id.tv_food_title)) != null) {
            // A null entry is styled as unselected. Selected titles get a TypefaceHelper typeface
            // and the 333333 text color.
            if (menus != null && menus.isSelected()) {
                if (LanguageHelper.isEnglish()) {
                    TypefaceHelper.INSTANCE.c(foodTitle);
                } else {
                    foodTitle.setTypeface(TypefaceHelper.INSTANCE.c(foodTitle.getContext()));
                }
                foodTitle.setTextColor(AppNative.getColor(R.color.color_text_333333));
            } else {
                // Unselected titles use the default typeface in English and a TypefaceHelper
                // typeface in other languages, always with the 757575 color.
                Typeface typeface;
                if (LanguageHelper.isEnglish()) {
                    typeface = Typeface.DEFAULT;
                } else {
                    typeface = TypefaceHelper.INSTANCE.a(getRecyclerView().getContext());
                }
                foodTitle.setTypeface(typeface);
                foodTitle.setTextColor(AppNative.getColor(R.color.color_text_757575));
            }

            if (foodTitle instanceof AutoResizeTextView) {
                // A null entry or a null name shows an empty string instead of failing.
                String name = menus != null ? menus.getName() : null;
                ((AutoResizeTextView) foodTitle).autoSizeText(name != null ? name : "", titleMaxWidth);
            } else {
                String name = menus != null ? menus.getName() : null;
                foodTitle.setText(name != null ? name : "");
            }
        }

    }

    public MenuTitleAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // The null check runs after super has already received the view.
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerview");
    }
}
