/*
 * Renders a list of category labels in a RecyclerView and marks the one whose id equals
 * selectedId. updateCategories replaces the backing list and setSelectedId changes the mark, and
 * both trigger a full rebind. During each bind, onBindViewHolderImpl picks the padding from the
 * row's position, picks a bold or a regular typeface, and shows or clears an underline view. The
 * item count comes from the categories list, and every row is inflated from the same layout.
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

public final class CategoryAdapter extends HeadFootAdapter {

    /**
     * Kept to supply the Context for typefaces while binding; the same view is also handed to the
     * superclass.
     */
    public final RecyclerView recyclerView;
    /**
     * Backing list owned by the adapter; its contents are replaced in place, so the field always
     * points at the same list.
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    /**
     * Id of the highlighted category; when it is null, or matches no category, no row is
     * highlighted.
     */
    public String selectedId;

    public final void updateCategories(ArrayList<Category> categories) {
        // A null or empty list is ignored and the previous categories stay, but the refresh below
        // still runs.
        if(categories != null && categories.size() > 0) {
            this.categories.clear();
            this.categories.addAll(categories);
        }

        notifyDataSetChanged();
    }

    /**
     * Needs a full refresh because both the previously marked row and the new one must be redrawn.
     */
    public final void setSelectedId(String id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return categories.size();
    }

    @Override
    public void onBindViewHolderImpl(BaseViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Category category = ListUtils.get(categories, pos);
        ConstraintLayout container = (ConstraintLayout)holder.itemView.findViewById(R.id.item_bind_category_ll);
        TextView categoryTextView = (TextView)holder.itemView.findViewById(R.id.item_bind_category_tv);
        View lineView = holder.itemView.findViewById(R.id.item_bind_category_line);
        // Outer rows get wider edge padding before DensityUtils.a is applied. With three
        // categories, row 0 gets 20 left and 17 right, row 2 gets 17 left and 20 right, and row 1
        // gets 17 on both sides. A single-row list matches pos == 0 first, so it gets 20 left and
        // 17 right.
        if(pos == 0) {
            container.setPadding((int) DensityUtils.a(20.0F), 0, (int)DensityUtils.a(17.0F), 0);
        } else if(pos == categories.size() - 1) {
            container.setPadding((int)DensityUtils.a(17.0F), 0, (int)DensityUtils.a(20.0F), 0);
        } else {
            container.setPadding((int)DensityUtils.a(17.0F), 0, (int)DensityUtils.a(17.0F), 0);
        }

        Intrinsics.checkNotNullExpressionValue(categoryTextView, "text");
        categoryTextView.setText(category.getType_content());
        if(selectedId != null) {
            if(selectedId == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // A match applies the selected styling and returns early, so the styling below runs
            // only for unselected rows or when selectedId is null.
            if(Intrinsics.areEqual(selectedId, category.getId())) {
                // Right-to-left languages go through TypefaceHelper.INSTANCE.c; other languages
                // get the bold typeface loaded with the RecyclerView's context.
                if (LanguageHelper.isRtl()) {
                    TypefaceHelper.INSTANCE.c(categoryTextView);
                } else {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    Context context = recyclerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                    categoryTextView.setTypeface(typefaceHelper.getBoldTypeface(context));
                }

                lineView.setBackgroundResource(R.drawable.bg_fff_radius_1_5);
                return;
            }
        }

        if (LanguageHelper.isRtl()) {
            TypefaceHelper.INSTANCE.a(categoryTextView);
        } else {
            TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
            Context context = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
            categoryTextView.setTypeface(typefaceHelper2.getRegularTypeface(context));
        }

        // Color 0 is fully transparent, which hides the line; without this, a reused view could
        // keep the selected background.
        lineView.setBackgroundColor(0);
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, so RecyclerView adds the view itself while the parent's layout
        // params still apply.
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_bind_type_category, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemRootView, "itemRootView");
        return new BaseViewHolder(itemRootView);
    }

    public CategoryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }
}
