/*
 * Adds no behaviour to ConstraintLayout; its constructors only settle which attrs and defStyleAttr
 * reach the superclass.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DesignateListView extends ConstraintLayout {

    public DesignateListView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DesignateListView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr,
        int mask,
        DefaultConstructorMarker marker
    ) {
        // Bit 2 of mask nulls attrs and bit 4 zeroes defStyleAttr; the two-argument constructor
        // passes 4, so it keeps attrs and uses style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DesignateListView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
