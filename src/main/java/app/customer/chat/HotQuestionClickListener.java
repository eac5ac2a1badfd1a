/*
 * Handles a tap on a hot-question row. Non-null question text is posted as a TextWrapper on the
 * default EventBus and logged as a click_ai_customer_hot_question analytics event, with the text
 * under "question".
 */
package app.customer.chat;

import android.view.View;

import app.analytics.Analytics;
import app.common.adapter.BaseRecyclerAdapter;
import app.text.holder.TextWrapper;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.greenrobot.eventbus.EventBus;

public final class HotQuestionClickListener<T> implements BaseRecyclerAdapter.ItemClickListener<String> {
    public static final HotQuestionClickListener INSTANCE = new HotQuestionClickListener();

    @Override // app.common.adapter.BaseRecyclerAdapter.ItemClickListener
    public final void onItemClick(View view, String str, int viewType, int position) {
        // Null text does nothing: nothing is posted and nothing is logged.
        if (str != null) {
            EventBus.getDefault().post(new TextWrapper(str));
            Analytics.INSTANCE.onEvent("click_ai_customer_hot_question", MapsKt.mapOf(TuplesKt.to("question", str)));
        }
    }
}
