/*
 * Builds one sample string in which each label is rendered in the style it names (bold, italic,
 * bold italic, underline, bold underline), and shows it in seven text views. The language check
 * picks Chinese or English text. Each label is then located with indexOf, and a span is attached
 * over exactly its characters.
 */
package com.torbetix.app.system;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.AppTextView;

import app.deeplink.LanguageUtils;

public final class StyleActivity extends BaseActivity {
    /**
     * Every call returns a new builder, so no span object is shared between the views it is set
     * on.
     */
    public final SpannableStringBuilder buildStyledText() {
        String testString = "";
        if (LanguageUtils.isChinese()) {
            testString = "粗体、斜体、加粗斜体、•圆点标识符、下划线、加粗下划线";
        } else {
            testString = "bold、Italics、Bold Italic、•Dot identifier、Underline、Bold underline";
        }
        String boldString = LanguageUtils.isChinese() ? "粗体" : "bold";
        String italicsString = LanguageUtils.isChinese() ? "斜体" : "Italics";
        String boldItalicString = LanguageUtils.isChinese() ? "加粗斜体" : "Bold Italic";
        String underlineString = LanguageUtils.isChinese() ? "下划线" : "Underline";
        String boldUnderlineString = LanguageUtils.isChinese() ? "加粗下划线" : "Bold underline";

        SpannableStringBuilder testSpannableStringBuilder = new SpannableStringBuilder(testString);
        testString.indexOf(boldString);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);// 创建粗体style
        // The bold label is the first word of both strings, so its span starts at 0; in English it
        // runs from 0 to 4.
        testSpannableStringBuilder.setSpan(boldSpan, 0, boldString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf returns the first match. In the English string "Italics" starts at 5, giving a
        // span from 5 to 12; in Chinese the standalone 斜体 comes before 加粗斜体.
        int italicsStart = testString.indexOf(italicsString);
        StyleSpan italicsSpan = new StyleSpan(Typeface.ITALIC);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text later inserted at either
        // edge.
        testSpannableStringBuilder.setSpan(italicsSpan, italicsStart, italicsStart + italicsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int boldItalicStart = testString.indexOf(boldItalicString);
        StyleSpan boldItalicSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        testSpannableStringBuilder.setSpan(boldItalicSpan, boldItalicStart, boldItalicStart + boldItalicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The standalone underline label comes before the bold underline one, and in English the
        // case also differs, so the first match is the intended label.
        int underlineStart = testString.indexOf(underlineString);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        testSpannableStringBuilder.setSpan(underlineSpan, underlineStart, underlineStart + underlineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int boldUnderlineStart = testString.indexOf(boldUnderlineString);
        // Two spans over the same range combine, giving text that is both bold and underlined.
        testSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), boldUnderlineStart, boldUnderlineStart + boldUnderlineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        testSpannableStringBuilder.setSpan(new UnderlineSpan(), boldUnderlineStart, boldUnderlineStart + boldUnderlineString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return testSpannableStringBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
        TextView content = findViewById(R.id.content);
        content.setText(buildStyledText());

        AppTextView content1 = findViewById(R.id.content_1);
        content1.setText(buildStyledText());

        AppTextView content2 = findViewById(R.id.content_2);
        content2.setText(buildStyledText());

        AppTextView content3 = findViewById(R.id.content_3);
        content3.setText(buildStyledText());

        AppTextView content4 = findViewById(R.id.content_4);
        content4.setText(buildStyledText());

        AppTextView content5 = findViewById(R.id.content_5);
        content5.setText(buildStyledText());

        AppTextView content6 = findViewById(R.id.content_6);
        content6.setText(buildStyledText());
    }


}
