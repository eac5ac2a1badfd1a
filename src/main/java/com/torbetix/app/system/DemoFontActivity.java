/*
 * Demo screen for FontHelper. onCreate inflates the layout and then wires two click handlers. The
 * first shows the typed text in text_content at font level 5, or a sample string if nothing was
 * typed. The second re-applies the font to text_content at a level that steps down on each click.
 * That level lives in the fontLevel field and carries over between clicks for the lifetime of the
 * activity.
 */
package com.torbetix.app.system;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sina.weibo.sdk.share.BaseActivity;
import com.torbetix.app.R;

import app.deeplink.FontHelper;
import lib.track.core.auto.view.click.ClickTrackAspect;

/**
 * 字体Demo界面，演示如何使用FontHelper
 */
public final class DemoFontActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    /**
     * Next level the font button will apply; the click handler keeps it between 0 and 6.
     */
    public int fontLevel = 6;

    public final void setupClickListeners() {
        TextView btnUrl = findViewById(R.id.btn_url);
        if (btnUrl != null) {
            btnUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here this is the anonymous listener, not the activity.
                    ClickTrackAspect.trackClick(this, view);
                    EditText editUrl = findViewById(R.id.edit_url);
                    // If edit_url is absent, String.valueOf on a null reference yields the text
                    // "null", so the sample text below is used only for an empty field.
                    String url = String.valueOf(editUrl != null ? editUrl.getText() : null);
                    TextView textContent = findViewById(R.id.text_content);
                    String content = url;

                    // Sample text shown when nothing was entered
                    if (content.isEmpty()) {
                        content = "  \ufe60\ufe61\ufe6b\ufe55\ufe50\ufe57\ufe4e\ufe4d\ufe5f\ufe4a\ufe49\ufe4c\ufe4b\ufe6a\ufe52\ufe56\ufe68\ufe54\ufe4f\ufe30_\ufe5b\ufe5c\ufe59\ufe5a\n" +
                                "\ufe5d\ufe5e\ufe63\u2010\u2035\u2018\u2019\u201c\u201d''\"\"\ufe51\ufe69\ufe66\ufe65\ufe64\ufe62\u02cb\u02ca\u02d9\uffe2\uffe4\u2025\uff3f     \uff3f\u5e73_\u5e74\ufe4e\ufe4d\ufe4f\ufe4a\ufe49\u5e73\uffe4\u5e74\ufe4c\ufe4b\ufe61\u5e73\u2035\u2018\u2019\u201c\u201d''\"\"\u5e74\ufe66\ufe65\ufe64\ufe62\n" +
                                "\ufe6a\u5e73\u5e74\ufe56\ufe57\ufe60\ufe6b\ufe69\ufe5f\ufe68\u02cb\u02ca\ufe63\u2010\u02d9\uffe2\u5e84\u5e73\u2025\u5e74\n" +
                                "\ufe5b\ufe5c\ufe59\ufe5a\ufe5d\ufe5e\u5e73\ufe51\u5e74\ufe50\u5e73\ufe54\u5e74\ufe52\u5e73\ufe55\u5e84\ufe30\u5e73\ufe30      \u8a71\u6885 \u2015    \u3002  \u300a\u300b\ufe4f \ufe34\u300c\u300d\u300e\u300f\uff08\uff09\n";
                    }

                    textContent.setText(content);
                    FontHelper fontHelper = FontHelper.INSTANCE;
                    TextView textView = findViewById(R.id.text_content);
                    // The level is fixed at 5 here, whatever fontLevel holds.
                    fontHelper.applyFontLevel(textView, 5);
                }
            });
        }

        TextView textContentFont = findViewById(R.id.text_content_font);
        if (textContentFont != null) {
            textContentFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTrackAspect.trackClick(this, view);
                    TextView textDes = findViewById(R.id.text_des);
                    textDes.setText("字体:");
                    
                    FontHelper fontHelper = FontHelper.INSTANCE;
                    TextView textContent = findViewById(R.id.text_content);
                    // Applies the current value before changing it, so successive clicks use 6, 5,
                    // 4, 3, 2, 1, 0, then 6 again.
                    fontHelper.applyFontLevel(textContent, fontLevel);
                    // Steps the level down, wrapping back to 6 after 0
                    if (fontLevel == 0) {
                        fontLevel = 6;
                    } else {
                        fontLevel--;
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_demo);
        // Must follow setContentView, since the listeners are attached to views found in the
        // inflated layout. A button missing from the layout simply gets no listener.
        setupClickListeners();
    }

    public static final class Companion {
        public Companion() {}
    }
}
