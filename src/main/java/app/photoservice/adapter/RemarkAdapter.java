/*
 * Shows a fixed, numbered list of two remarks. The constructor builds both items from string
 * resources and sets them as the adapter data, and each bind joins an item's three parts into one
 * styled text beside its order number. The start and end parts share one colour and the centre
 * part gets a second colour, all at 14sp.
 */
package app.photoservice.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.photoservice.model.PhotoServiceResponse;
import com.torbetix.app.utils.SpanUtils;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import java.util.ArrayList;
import java.util.List;

// ======== 备注 ========
public final class RemarkAdapter extends BaseRecyclerAdapter<PhotoServiceResponse.PhotoServiceRemarkItem> {

    public RemarkAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // The items are built once here, from the string resources read when the adapter is
        // created; each item's last argument is its shown number, "1." or "2.".
        List<PhotoServiceResponse.PhotoServiceRemarkItem> infoList = new ArrayList<>();
        infoList.add(new PhotoServiceResponse.PhotoServiceRemarkItem(AppNative.getString(R.string.photo_service_remark_one_start),
                AppNative.getString(R.string.photo_service_remark_one_center),
                AppNative.getString(R.string.photo_service_remark_one_end), "1."));

        infoList.add(new PhotoServiceResponse.PhotoServiceRemarkItem(AppNative.getString(R.string.photo_service_remark_two_start),
                AppNative.getString(R.string.photo_service_remark_two_center),
                AppNative.getString(R.string.photo_service_remark_two_end), "2."));
        setData(infoList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_service_remark;
    }

    @Override
    public void onBindItem(
            BaseViewHolder2 holder,
            PhotoServiceResponse.PhotoServiceRemarkItem item,
            int position,
            int viewType
    ) {
        if (item != null) {
            SpanUtils spanUtils = new SpanUtils();
            // String.valueOf turns a null part into the text "null" instead of failing.
            spanUtils.append(String.valueOf(item.getRemarkStart()));

            spanUtils.setFontSize((int) DensityUtils.sp2px(14f));
            // Start and end colours come from the list's context through ContextCompat, while the
            // centre colour comes from AppNative.getColor.
            spanUtils.setForegroundColor(androidx.core.content.ContextCompat.getColor(getRecyclerView().getContext(), R.color.color_text_333333));

            spanUtils.append(String.valueOf(item.getRemarkCenter()));

            spanUtils.setFontSize((int) DensityUtils.sp2px(14f));
            spanUtils.setForegroundColor(AppNative.getColor(R.color.color_text_0368D9));

            spanUtils.append(String.valueOf(item.getRemarkEnd()));

            spanUtils.setFontSize((int) DensityUtils.sp2px(14f));
            spanUtils.setForegroundColor(androidx.core.content.ContextCompat.getColor(getRecyclerView().getContext(), R.color.color_text_333333));
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_photo_service_remark_tv);
                if (textView != null) {
                    // Both text views take the system default typeface when
                    // LanguageHelper.useSystemTypeface() is true and TypefaceHelper's otherwise,
                    // chosen again on every bind.
                    textView.setTypeface(LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(textView.getContext()));
                    textView.setText(spanUtils.create());
                }
            }
            if (holder != null) {
                TextView index = holder.getView(R.id.service_remark_number);
                if (index != null) {
                    index.setTypeface(LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(index.getContext()));
                    // Shows the number carried by the item, not the adapter position.
                    index.setText(item.getOrderNumber());
                }
            }
        }
    }
}
