/*
 * A single shared, stateless click listener that passes itself and the clicked view to the static
 * h_2.a call.
 */
package app.browsinghistory.adapter;

import android.view.View;

import f.g.a.g.h.h.h_2;

public final class TipClickListener implements View.OnClickListener {
   public static final TipClickListener instance = new TipClickListener();

   @Override
   public final void onClick(View view) {
      h_2.a(this, view);
   }
}
