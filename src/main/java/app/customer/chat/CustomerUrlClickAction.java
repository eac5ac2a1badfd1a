/*
 * Click callback for a link row: opens the item's standard URL through UrlRouter, then logs an
 * analytics event that carries the adapter's question and that URL. It implements Kotlin's
 * Function0 so it can be passed as a no-argument callback, and invoke simply runs handleClick.
 */
package app.customer.chat;

import android.widget.TextView;

import com.torbetix.app.ai.model.CustomerTextUrl;

import app.analytics.Analytics;
import app.util.UrlRouter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomerUrlClickAction extends Lambda implements Function0 {
  public final TextView view;
  public final CustomerUrlAdapter adapter;
  public final CustomerTextUrl url;

  public final void handleClick() {
    // With a null item, a null URL goes to the router and into the event's url entry.
    UrlRouter.INSTANCE.openUrl(this.view.getContext(), this.url == null ? null : this.url.getUrl_standard(), false);
    Analytics.INSTANCE.onEvent("click_ai_customer_answer_url", MapsKt.mapOf(TuplesKt.to("question", CustomerUrlAdapter.getQuestion(this.adapter)), TuplesKt.to("url", this.url == null ? null : this.url.getUrl_standard())));
  }

  public CustomerUrlClickAction(TextView textView, CustomerUrlAdapter customerUrlAdapter, CustomerTextUrl customerTextUrl) {
    super(0);
    this.view = textView;
    this.adapter = customerUrlAdapter;
    this.url = customerTextUrl;
  }

  @Override
  public Object invoke() {
    handleClick();
    return Unit.INSTANCE;
  }
}
