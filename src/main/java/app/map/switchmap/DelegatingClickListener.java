package app.map.switchmap;

import android.view.View;

import f.g.a.g.h.h.h_2;

import i.e0.c.l_2;

public final class DelegatingClickListener implements View.OnClickListener {
    public final l_2 callback;

    public DelegatingClickListener(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the callback, so it sees every click even when the callback throws.
        h_2.a(this, view);
        // The callback's return value is passed to the check, so a callback returning null fails
        // the click.
        i.e0.d.l_2.a(this.callback.invoke(view), "invoke(...)");
    }
}
