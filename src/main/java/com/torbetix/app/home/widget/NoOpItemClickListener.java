/*
 * Default click callback for HomeRecommendView: it accepts an index and an item id and does
 * nothing.
 */
package com.torbetix.app.home.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpItemClickListener extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final NoOpItemClickListener DEFAULT_INSTANCE = new NoOpItemClickListener();

    public NoOpItemClickListener() {
        // 2 is the arity passed to Kotlin's Lambda base class.
        super(2);
    }

    @Override
    public Unit invoke(Integer index, String itemId) {
        // index is unboxed here, so a null index throws NullPointerException.
        onItemClick(index, itemId);
        return Unit.INSTANCE;
    }

    public final void onItemClick(int index, String itemId) {
    }
}
