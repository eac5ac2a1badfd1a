/*
 * A singleton callback that initView attaches to the agreement links. For each tapped title, it
 * logs custom_article_or_news with source exchange_code and the title.
 */
package com.torbetix.app.coupon;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExchangeTitleTapHandler extends Lambda implements Function1 {
   public static final ExchangeTitleTapHandler INSTANCE = new ExchangeTitleTapHandler();

   public ExchangeTitleTapHandler() {
      super(1);
   }

   // Reports a tapped link of the agreement text
   public final void onTitleClick(String title) {
      Analytics.a(Analytics.INSTANCE, "custom_article_or_news", "", MapsKt.mapOf(TuplesKt.to("source", "exchange_code"), TuplesKt.to("title", title)), false, false, 24, null);
   }

   @Override
   public Object invoke(Object o) {
      // Any argument that is not a String fails this cast.
      onTitleClick((String) o);
      return Unit.INSTANCE;
   }
}
