/*
 * Recycler adapter that shows a list of strings as dropdown rows, each bound into a single text
 * view. The row whose position equals selectedPosition gets one text colour and every other row a
 * second. The typeface is chosen per bind: bold when LanguageHelper asks for it, otherwise the one
 * TypefaceHelper returns for the stored context.
 */
package app.facility.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ComboItemInfo;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

public final class DropdownMenuAdapter extends BaseRecyclerAdapter<String> {

    public Context context;

    /**
     * Index of the highlighted row; it defaults to 0, so the first row is highlighted until a
     * setter call changes it.
     */
    public int selectedPosition;

    /**
     * Only stores the index; rows already on screen keep their old colours until they are bound
     * again.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public DropdownMenuAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // Kept for the typeface lookup made on every bind.
        Context context2 = recyclerView.getContext();
        this.context = context2;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_dropdownmenu_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 baseViewHolder, String item, int position, int scrollState) {
        TextView holder = null;
        if (item != null) {
            if (baseViewHolder != null) {
                holder = (TextView) baseViewHolder.getView(R.id.menuListItemView);
            }
            if (holder != null) {
                holder.setText(item);
            }
            if (holder != null) {
                holder.setTypeface(LanguageHelper.useBoldTypeface() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.a(this.context));
            }
            // Both branches set a colour, so a recycled row that was highlighted at its previous
            // position loses the highlight here.
            if (position == this.selectedPosition) {
                if (holder != null) {
                    holder.setTextColor(ComboItemInfo.getColor(R.color.color_text_0368D9));
                }
            } else if (holder != null) {
                ViewGroup recyclerView = getRecyclerView();
                holder.setTextColor(ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_333333));
            }
        }
    }
}
