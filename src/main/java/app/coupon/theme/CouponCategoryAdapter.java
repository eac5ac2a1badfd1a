/*
 * Binds a list of Category items to horizontal tab rows and highlights the tab whose id matches
 * selectedId. setCategories fills the list and setSelectedId sets the highlighted id. Both then
 * rebind every row through notifyDataSetChanged. During a bind, the row's position sets its
 * padding and its selection state sets its typeface and bottom indicator. The RecyclerView passed
 * to the constructor supplies the Context that the typeface lookups need outside the default
 * language.
 */
package app.coupon.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.ListUtils;
import app.util.TypefaceHelper;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.model.Category;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CouponCategoryAdapter extends HeadFootAdapter {
   public final RecyclerView recyclerView;
   public final ArrayList<Category> categories;
   /**
    * The id of the highlighted tab, compared against Category.getId during each bind; while it is
    * null no tab is drawn as selected.
    */
   public String selectedId;

   @Override
   public int getItemCountImpl() {
      return this.categories.size();
   }

   @Override
   public void onBindViewHolderImpl(BaseViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The position is always below categories.size(), because getItemCountImpl reports that size
      // as the item count.
      final Category category    = ListUtils.getOrNull(this.categories, position);
      ConstraintLayout itemRoot  = (ConstraintLayout)holder.itemView.findViewById(R.id.item_home_category_ll);
      TextView titleTextView     = (TextView)holder.itemView.findViewById(R.id.item_help_category_tv);
      View bottomIndicatorView   = holder.itemView.findViewById(R.id.item_help_category_line);
      // Edge tabs get the wider DensityUtils.a(20.0F) value on their outer side and 13 on the
      // inner side. Middle tabs get 13 on both sides. In a one-item list, position 0 is also the
      // last position, but this first branch wins, so that tab gets 20 on the left and 13 on the
      // right.
      if (position == 0) {
         itemRoot.setPadding((int)DensityUtils.a(20.0F), 0, (int)DensityUtils.a(13.0F), 0);
      } else if (position == this.categories.size() - 1) {
         itemRoot.setPadding((int)DensityUtils.a(13.0F), 0,(int)DensityUtils.a(20.0F), 0);
      } else {
         itemRoot.setPadding((int)DensityUtils.a(13.0F), 0, (int)DensityUtils.a(13.0F), 0);
      }

      Intrinsics.checkNotNullExpressionValue(titleTextView, "text");
      titleTextView.setText(category.getType_content());
      // A tab is selected only when selectedId is non-null and equal to this category's id. The
      // else branch must undo every selected style, because recycled holders keep the look of
      // their previous bind.
      if (this.selectedId != null && Intrinsics.areEqual((Object)this.selectedId, (Object)category.getId())) {
         // In the default language TypefaceHelper applies its style straight to the view.
         // Otherwise a Typeface is built from the RecyclerView's context and set on the view.
         if (LanguageHelper.isDefaultLanguage()) {
            TypefaceHelper.INSTANCE.c(titleTextView);
         } else {
            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
            titleTextView.setTypeface(typefaceHelper.c(context));
         }

         bottomIndicatorView.setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);//选中的子背景
      } else {
         if (LanguageHelper.isDefaultLanguage()) {
            TypefaceHelper.INSTANCE.a(titleTextView);
         } else {
            TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
            titleTextView.setTypeface(typefaceHelper.getRegularTypeface(context));
         }

         // Color 0 is fully transparent, which hides the indicator that a recycled, previously
         // selected holder might still show.
         bottomIndicatorView.setBackgroundColor(0);
      }

   }

   @Override
   public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because RecyclerView adds the item view to the parent itself.
      View itemLayout = inflater.inflate(R.layout.item_coupon_mall_type_category, parent, false);
      Object companion = BaseViewHolder.Companion;
      Intrinsics.checkNotNullExpressionValue(itemLayout, "itemRootView");
      return new BaseViewHolder(itemLayout);
   }

   /**
    * A null or empty argument keeps the current list but still triggers a full rebind. A non-empty
    * one replaces the contents of the same list object, which stays final.
    */
   public final void setCategories(ArrayList < Category > categories) {
      if (categories != null && categories.size() > 0) {
         this.categories.clear();
         this.categories.addAll(categories);
      }

      this.notifyDataSetChanged();
   }

   /**
    * A full rebind is needed because both the old and the new selected tab change their look.
    */
   public final void setSelectedId(String selectedId) {
      this.selectedId = selectedId;
      this.notifyDataSetChanged();
   }

   public CouponCategoryAdapter(RecyclerView mallRootRecyclerView) {
      super(mallRootRecyclerView);
      Intrinsics.checkNotNullParameter(mallRootRecyclerView, "recyclerView");
      recyclerView = mallRootRecyclerView;
      categories = new ArrayList<>();
   }
}
