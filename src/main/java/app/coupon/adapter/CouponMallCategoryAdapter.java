/*
 * Shows the coupon mall categories in a list and marks the one whose id equals selectedId with a
 * separate typeface and a drawn line. Callers drive it through setCategories and setSelectedId,
 * and both rebind every row. HeadFootAdapter calls the *Impl hooks, which size the list from the
 * categories copy and bind each row by position.
 */
package app.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.model.Category;

import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.ListUtils;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CouponMallCategoryAdapter extends HeadFootAdapter {
    /**
     * The adapter owns this list; setCategories copies elements into it instead of keeping the
     * caller's list.
     */
    public final ArrayList<Category> categories;
    public final RecyclerView recyclerView;
    /**
     * Null means no row is selected, so every row gets the unselected styling.
     */
    public String selectedId;

    public CouponMallCategoryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
        this.categories = new ArrayList<>();
    }

    public final void setSelectedId(String str) {
        this.selectedId = str;
        // A change of selection affects both the old and the new row, so every row is rebound.
        notifyDataSetChanged();
    }

    public final void setCategories(ArrayList<Category> arrayList) {
        // A null or empty list keeps the previous categories, but the rows are still rebound.
        // setCategories(empty) therefore cannot clear the list.
        if (arrayList != null && arrayList.size() > 0) {
            this.categories.clear();
            this.categories.addAll(arrayList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolderImpl(BaseViewHolder holder, int position) {
        Category category = ListUtils.getItem(this.categories, position);
        ViewGroup viewGroup = (ConstraintLayout) holder.itemView.findViewById(R.id.item_home_category_ll);
        TextView textView = (TextView) holder.itemView.findViewById(R.id.item_help_category_tv);
        View lineView = holder.itemView.findViewById(R.id.item_help_category_line);
        // The first row gets 20 on its start side and the last row 20 on its end side; inner sides
        // use 17. With a single category only the position 0 branch runs, so its end padding is
        // 17, not 20.
        if (position == 0) {
            viewGroup.setPadding((int) DensityUtils.a(20.0f), 0, (int) DensityUtils.a(17.0f), 0);
        } else if (position == this.categories.size() - 1) {
            viewGroup.setPadding((int) DensityUtils.a(17.0f), 0, (int) DensityUtils.a(20.0f), 0);
        } else {
            viewGroup.setPadding((int) DensityUtils.a(17.0f), 0, (int) DensityUtils.a(17.0f), 0);
        }
        textView.setText(category.getType_content());
        String selectedId = this.selectedId;
        if (selectedId != null) {
            // areEqual compares by equals, so ids match by value.
            if (Intrinsics.areEqual(selectedId, category.getId())) {
                // Selected rows call TypefaceHelper.c. In the alternate language it is applied to
                // the view itself; otherwise a typeface built from the RecyclerView's Context is
                // set.
                if (LanguageHelper.isAlternateLanguage()) {
                    TypefaceHelper.INSTANCE.c(textView);
                } else {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    Context context = this.recyclerView.getContext();
                    textView.setTypeface(typefaceHelper.c(context));
                }
                lineView.setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
                // Returning here keeps the unselected styling below from overwriting the selected
                // look.
                return;
            }
        }
        if (LanguageHelper.isAlternateLanguage()) {
            TypefaceHelper.INSTANCE.a(textView);
        } else {
            TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
            Context context2 = this.recyclerView.getContext();
            textView.setTypeface(typefaceHelper2.getRegularTypeface(context2));
        }
        // Colour 0 is fully transparent, which hides the line on rows that were selected when last
        // bound.
        lineView.setBackgroundColor(0);
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_mall_type_category, parent, false);
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        return new BaseViewHolder(view);
    }
}
