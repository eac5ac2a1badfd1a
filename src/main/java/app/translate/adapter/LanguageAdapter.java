/*
 * Renders each translation language as a row in the item_translate_language layout. The base
 * adapter calls onBindItem for each item. A chosen language's label gets the color_0368d9 colour
 * and bold weight. Any other language gets color_333333 and regular weight.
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

public final class LanguageAdapter extends BaseRecyclerAdapter<TranslationLanguage> {

    public LanguageAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TranslationLanguage translationLanguage, int position, int size) {
        if (translationLanguage != null && holder != null) {
            TextView tv = holder.getView(R.id.language);
            if (tv != null) {
                tv.setText(translationLanguage.getLanguageName());
                // Colour and bold are both set on every bind, in both states, so a recycled row
                // never keeps the highlight of a language that was chosen before.
                tv.setTextColor(AppNative.getColor(translationLanguage.isChoose() ? R.color.color_0368d9 : R.color.color_333333));
                TextPaint textPaint = tv.getPaint();
                Intrinsics.checkNotNullExpressionValue(textPaint, "paint");
                textPaint.setFakeBoldText(translationLanguage.isChoose());
            }
        }
    }

    /**
     * One layout is returned whatever the viewType, so every row shares a single view type.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_translate_language;
    }
}
