/*
 * A radio button that reports each checked change to ClickTracker. It then calls one
 * TypefaceHelper method when it becomes checked and another when it becomes unchecked. For a
 * non-default language it also makes a further TypefaceHelper call once, at construction.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import f.g.a.g.h.h.ClickTracker;

/**
 * 选中状态切换时更新文字样式的 RadioButton
 */
public final class TextChangeRadioButton extends AppCompatRadioButton {
    public TextChangeRadioButton(Context context) {
        this(context, (AttributeSet) null);
    }


    public TextChangeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The listener is set after super has applied XML attributes, so an initial checked state
        // is not passed through it. A caller's own setOnCheckedChangeListener would replace this
        // listener.
        this.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                ClickTracker.trackCheckedChanged(this, button, isChecked);
                if (isChecked) {
                    TypefaceHelper.INSTANCE.c(TextChangeRadioButton.this);
                } else {
                    TypefaceHelper.INSTANCE.a(TextChangeRadioButton.this);
                }


            }
        });
        if (!LanguageHelper.isDefaultLanguage()) {
            TypefaceHelper.a(this, 0, 0, 6, null);
        }

    }
}
