/*
 * Renders translation languages for a dialog list using the item_translate_language_dialog layout.
 * The base adapter calls onBindItem per item. A chosen language shows in color_0368d9 and bold,
 * and the others show in color_333333 at regular weight.
 */
package app.translate.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.translate.model.TranslationLanguage;

import app.util.AppNative;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageDialogAdapter extends BaseRecyclerAdapter<TranslationLanguage> {

    public LanguageDialogAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TranslationLanguage translationLanguage, int position, int size) {
        if (translationLanguage != null && holder != null) {
            TextView tv = holder.getView(R.id.language);
            if (tv != null) {
                tv.setText(translationLanguage.getLanguageName());
                // Both the colour and the bold flag are reset on every bind, so recycled rows drop
                // a stale chosen-state highlight.
                tv.setTextColor(AppNative.getColor(translationLanguage.isChoose() ? R.color.color_0368d9 : R.color.color_333333));
                TextPaint textPaint = tv.getPaint();
                Intrinsics.checkNotNullExpressionValue(textPaint, "paint");
                textPaint.setFakeBoldText(translationLanguage.isChoose());
            }
        }
    }

    /**
     * Only the dialog row layout is returned, so all rows in this list share one view type.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_translate_language_dialog;
    }
}
