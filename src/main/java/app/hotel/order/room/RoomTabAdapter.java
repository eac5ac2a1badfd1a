/*
 * Draws RoomTab items as rounded tags through the base recycler adapter. Text colour, background
 * and font weight are switched on each item's selected flag. The selected colour is taken through
 * CodeUtil when the field is set up, while the unselected colour is taken from the RecyclerView's
 * context in the constructor.
 */
package app.hotel.order.room;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import app.util.CodeUtil;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

public final class RoomTabAdapter extends BaseRecyclerAdapter<RoomTab> {

    public final int selectedColor = CodeUtil.getColor(R.color.color_text_0368D9);

    public final int unselectedColor;

    public RoomTabAdapter(RecyclerView recyclerview) {
        super(recyclerview);
        unselectedColor = ContextCompat.getColor(recyclerview.getContext(), R.color.color_text_333333);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hotel_room_tab;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, RoomTab data,
                        int position, int scrollState) {
        AppTextView textview = holder.getView(
                R.id.tvTag,
                AppTextView.class
        );

        // Both branches set colour, background and typeface, so a recycled view never keeps the
        // styling of its earlier state.
        if (data.isSelected()) {
            textview.setTextColor(selectedColor);
            textview.setBackgroundResource(R.drawable.bg_e5effb_radius_16);
            // Chinese text uses the view's own applyMediumFont, while other languages use the
            // helper's medium typeface.
            if(LanguageHelper.isChinese()){
                textview.applyMediumFont();
            } else{
                Typeface helperTypeface = TypefaceHelper.INSTANCE.getMediumTypeface(textview.getContext());
                textview.setTypeface(helperTypeface);
            }
        } else{
            textview.setTextColor(unselectedColor);
            textview.setBackgroundResource(R.drawable.bg_f9f9f9_radius_16);
            // Unselected Chinese tags go back to Typeface.DEFAULT, which undoes a medium font left
            // from an earlier selected bind.
            Typeface typeface = LanguageHelper.isChinese()?Typeface.DEFAULT: TypefaceHelper.INSTANCE.getRegularTypeface(textview.getContext());
            textview.setTypeface(typeface);
        }

        textview.setText(data.getTabName());
    }

}
