/*
 * Contract for a sticky-header adapter: it says which positions can be selected, and a listener is
 * told when a header view is attached or detached.
 */
package app.common.adapter;

import android.view.View;

public interface StickyHeaderAdapter {

    boolean canSelect(int position);

    interface AttachListener {

        void onItemAttached(View header);

        void onItemDetached(View header);
    }

}
