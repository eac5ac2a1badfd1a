/*
 * Pages through navigation modules, where each row holds its own RecyclerView. That inner list
 * gets a new MallNavigationAdapter on a GridLayoutManager, both using the shared spanCount, and is
 * filled with that module's entries. setData swaps in the module list and span count together,
 * then redraws every row, so the outer row count and the inner grid width follow the last call.
 */
package app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MallNavigationModuleAdapter extends RecyclerView.Adapter<MallNavigationModuleAdapter.ModuleViewHolder> {
    /**
     * May become null through setData; both getItemCount and onBindViewHolder check for null
     * before use.
     */
    public List<MallResponse.NavigationModule> modules = new ArrayList();
    /**
     * Columns in each inner grid. It is also passed to the inner adapter so the cell width matches
     * the column count. Defaults to 5 until setData.
     */
    public int spanCount = 5;

    public static final class ModuleViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ModuleViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            View findViewById = view.findViewById(R.id.rv_module_item);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.rv_module_item)");
            this.recyclerView = (RecyclerView) findViewById;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder moduleViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(moduleViewHolder, "holder");
        List<MallResponse.NavigationModule> list = this.modules;
        // A null or empty list binds nothing. Otherwise position i must index into modules.
        if (list != null && (list == null || list.size() != 0)) {
            List<MallResponse.NavigationModule> list2 = this.modules;
            List list3 = null;
            MallResponse.NavigationModule navigationModule = list2 != null ? (MallResponse.NavigationModule) list2.get(i) : null;
            RecyclerView recyclerView = moduleViewHolder.getRecyclerView();
            // The inner list is rebuilt only when its tag differs from this module. A rebuild
            // makes a new adapter and a new layout manager, then hands over the module's entries,
            // or null if the module is null.
            if (!Intrinsics.areEqual(recyclerView.getTag(), navigationModule)) {
                MallNavigationAdapter mallNavigationAdapter = new MallNavigationAdapter(recyclerView, this.spanCount);
                recyclerView.setAdapter(mallNavigationAdapter);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), this.spanCount));
                if (navigationModule != null) {
                    list3 = navigationModule.getNavModule();
                }
                mallNavigationAdapter.setData(list3);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        List<MallResponse.NavigationModule> list = this.modules;
        if (list == null) {
            return 0;
        }
        if (list != null) {
            return list.size();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mall_navigation_module, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare…on_module, parent, false)");
        // Rows match the parent in both directions, so each module takes the whole area of the
        // outer list.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ModuleViewHolder(inflate);
    }

    /**
     * Both values are set before notifyDataSetChanged, so every row rebinds with the new span
     * count.
     */
    public final void setData(List<MallResponse.NavigationModule> list, int i) {
        this.modules = list;
        this.spanCount = i;
        notifyDataSetChanged();
    }
}
