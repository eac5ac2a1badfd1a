package com.torbetix.app.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The ConstraintLayout of the app's card rows (their look comes from the background drawables
 * the screens set).
 */
public class QMUIConstraintLayout extends ConstraintLayout {

    public QMUIConstraintLayout(Context context) {
        super(context);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
