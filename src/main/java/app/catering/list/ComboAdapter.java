/*
 * Binds each combo cart entry into a row. The row shows the combo's specs as its name, its id as a
 * tip, and a nested vertical list of the combo's mandatory items. On every bind, onBindItem builds
 * a fresh ComboItemAdapter on the row's inner RecyclerView and wraps each MandatoryItem of the
 * combo in a ComboItem. It hands that list to the adapter and then notifies it. The shared
 * specificationDialog is passed to every nested adapter created this way.
 */
package app.catering.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.MandatoryItem;
import com.torbetix.app.orderfood.widget.dialog.ComboSpecificationDialogView;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComboAdapter extends BaseRecyclerAdapter<DishCartItem> {
    /**
     * Set once in the constructor and handed to each ComboItemAdapter created during binding.
     */
    public final ComboSpecificationDialogView specificationDialog;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ordering_food_combo;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, DishCartItem combo, int position, int scrollState) {
        AppTextView tvName;
        AppTextView tvTip;
        if (combo != null) {
            if (holder != null && (tvName = (AppTextView) holder.getView(R.id.combo_name)) != null) {
                tvName.setText(combo.getSpecs());
            }

            if (holder != null && (tvTip = (AppTextView) holder.getView(R.id.combo_tip)) != null ) {
                // A null or zero-length id hides the tip; any other id shows it and becomes its
                // text.
                tvTip.setVisibility(!(combo.getId() == null ||
                        combo.getId().length() == 0) ? View.VISIBLE : View.GONE);
                tvTip.setText(combo.getId());
            }

            // The adapter is held in a Ref.ObjectRef so the same reference can be passed into
            // every ComboItem built below.
            Ref.ObjectRef<ComboItemAdapter> myAdapter = new Ref.ObjectRef();
            myAdapter.element = null;


            if (holder != null) {
                RecyclerView recycler;
                 if ((recycler = (RecyclerView) holder.getView(R.id.item_combo_recycler)) != null) {
                     // A new layout manager and adapter are attached on each bind, so a recycled
                     // row never keeps the previous combo's nested list.
                     recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), RecyclerView.VERTICAL, false));

                    myAdapter.element = new ComboItemAdapter((RecyclerView)recycler, this.specificationDialog);
                    ((RecyclerView)recycler).setAdapter((ComboItemAdapter)myAdapter.element);

                    final List data = new ArrayList();

                    Iterable comboItems = combo.getItems();
                    if ( comboItems != null ) {
                        Iterator iter = comboItems.iterator();
                        while ( iter.hasNext() ) {
                            // Each element is cast to MandatoryItem, so an item list holding
                            // another type fails here with ClassCastException. A null item list
                            // leaves the nested list empty.
                            data.add(new ComboItem((MandatoryItem)iter.next(), data, myAdapter, combo, this, holder, combo));
                        }
                    }

                    // setData runs before notifyDataSetChanged on the same nested adapter, so the
                    // new list is what gets drawn.
                    ComboItemAdapter adapter = (ComboItemAdapter)myAdapter.element;
                    if (adapter != null) {
                        adapter.setData(data);
                    }

                    adapter = (ComboItemAdapter)myAdapter.element;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }

    }

    public ComboAdapter(RecyclerView recyclerView, ComboSpecificationDialogView specificationDialog) {
        super((RecyclerView)recyclerView);
        this.specificationDialog = specificationDialog;
    }
}
