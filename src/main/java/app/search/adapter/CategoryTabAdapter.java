/*
 * Shows search category tabs built from CommonSearchResponse.AllTabType items and highlights the
 * tab whose type equals selectedType. Callers push data through updateTabs and setSelectedType,
 * and each call triggers a full rebind. onBindViewHolderImpl then sets edge padding, the tab name,
 * a typeface chosen by selection and locale, and the underline background. The item count comes
 * only from tabs.
 */
package app.search.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.torbetix.app.search.model.CommonSearchResponse;

import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.ListUtils;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoryTabAdapter extends HeadFootAdapter {
    public final RecyclerView recyclerView;
    /**
     * Adapter-owned list; updateTabs copies elements into it rather than keeping the caller's
     * list.
     */
    public final ArrayList<CommonSearchResponse.AllTabType> tabs;
    /**
     * Type of the highlighted tab; null highlights nothing, and a value matching no tab's type
     * also leaves every tab unselected.
     */
    public String selectedType;

    public CategoryTabAdapter( RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.tabs = new ArrayList();

    }

    /**
     * A null or empty argument keeps the current tabs but still notifies, so this method never
     * empties the list; otherwise the contents are replaced wholesale.
     */
    public final void updateTabs( ArrayList<CommonSearchResponse.AllTabType> tabs) {
        if (tabs != null && tabs.size() > 0) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        }

        this.notifyDataSetChanged();
    }

    /**
     * The full rebind makes the old tab lose its highlight and the new one gain it in the same
     * pass.
     */
    public final void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCountImpl() {
        return tabs.size();
    }

    @Override
    public void onBindViewHolderImpl( BaseViewHolder holder,  int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // When safeGet returns null, nothing in the row is touched.
        CommonSearchResponse.AllTabType item = (CommonSearchResponse.AllTabType ) ListUtils.safeGet(this.tabs, position);
        int lineBg = 0;
        if (item != null) {
            TextView text = (TextView)holder.itemView.findViewById(com.torbetix.app.R.id.item_search_category_tv);
            View line = holder.itemView.findViewById(com.torbetix.app.R.id.item_search_category_line);
            // Edge tabs get wider outer padding: the first item 20 left and 12 right, the last 12
            // and 20, the others 12 on both sides, each value passed through DensityUtils.a. With
            // a single tab, position 0 matches first, so it gets 20 and 12.
            if (position == 0) {
                holder.itemView.setPadding((int)DensityUtils.a(20.0F), 0, (int)DensityUtils.a(12.0F), 0);
            } else if (position == this.tabs.size() - 1) {
                holder.itemView.setPadding((int)DensityUtils.a(12.0F), 0, (int)DensityUtils.a(20.0F), 0);
            } else {
                holder.itemView.setPadding((int)DensityUtils.a(12.0F), 0, (int)DensityUtils.a(12.0F), 0);
            }

            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            text.setText(item.getName());
            boolean isSelect = false;
            if (this.selectedType != null) {
                if (this.selectedType == null) {
                    Intrinsics.throwNpe();
                }

                // areEqual uses equals and tolerates nulls, so a tab with a null type never
                // matches a non-null selectedType.
                if (Intrinsics.areEqual(this.selectedType, item.getType())) {
                    isSelect = true;
                }
            }

            Typeface typefaces=null;
            if (isSelect){
                // In a Chinese locale the platform default typeface is used, bold when selected
                // and normal otherwise; other locales use TypefaceHelper.INSTANCE.c for the
                // selected tab and a for the rest.
                if(LanguageHelper.isChineseLocale()){
                    typefaces = Typeface.defaultFromStyle(Typeface.BOLD);
                } else
                    typefaces=TypefaceHelper.INSTANCE.c(recyclerView.getContext());
            }else {
                if (LanguageHelper.isChineseLocale())
                   typefaces=Typeface.defaultFromStyle(Typeface.NORMAL);
                else
                typefaces=TypefaceHelper.INSTANCE.a(recyclerView.getContext());
            }
          text.setTypeface(typefaces);
            // lineBg holds a drawable resource id when selected and a color value otherwise, which
            // is why the two branches below use different setters.
            lineBg = isSelect ? com.torbetix.app.R.drawable.bg_0368d9_radius_1_5 : Color.TRANSPARENT;
            if (isSelect) {
                line.setBackgroundResource(lineBg);
            } else {
                line.setBackgroundColor(lineBg);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(com.torbetix.app.R.layout.item_search_category, parent, false);
        return new BaseViewHolder(itemRootView);
    }
}
