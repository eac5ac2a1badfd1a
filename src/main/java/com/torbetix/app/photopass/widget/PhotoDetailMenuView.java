/*
 * Overlay panel with the price breakdown of a photo pass order; its open or closed state is simply
 * its visibility. showDetail fills every text from the calculation data on each call, but it opens
 * the panel and fires onOpen only when the panel was not already visible. hideMenu hides the panel
 * and fires onClose only when it was visible, so repeated calls do not repeat a notification.
 */
package com.torbetix.app.photopass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.photopass.model.PhotoPassCalculationResponse;

/**
 * The price detail panel of a photo pass order: it slides over the screen from the bottom total bar
 * and shows the product, unit price and quantity, the coupon and promotion discounts and the total.
 * Tapping the dimmed background closes it; the listener hears each opening and closing.
 */
public final class PhotoDetailMenuView extends RelativeLayout {

    public interface OnStateChangeListener {
        void onOpen();

        void onClose();
    }

    /**
     * May be null, in which case both notifications are skipped.
     */
    public OnStateChangeListener stateChangeListener;

    public PhotoDetailMenuView(Context context) {
        this(context, null);
    }

    public PhotoDetailMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDetailMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_photo_detail_menu, this, true);
        // Tapping the background behind the content closes the panel.
        findViewById(R.id.photo_menu_bg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu();
            }
        });
        // Starts closed, so the first showDetail opens the panel and fires onOpen.
        setVisibility(View.GONE);
    }

    public final void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public final void showDetail(PhotoPassCalculationResponse.PhotoCalculationData data) {
        // Null data changes nothing, neither the texts nor the open state.
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.photo_menu_name)).setText(data.getName());
        ((TextView) findViewById(R.id.photo_menu_price)).setText(getContext().getString(R.string.photo_menu_price, data.getPrice(), data.getQuantity()));
        ((TextView) findViewById(R.id.photo_menu_coupon)).setText(getContext().getString(R.string.photo_menu_coupon, data.getCoupon_discounts()));
        ((TextView) findViewById(R.id.photo_menu_promotion)).setText(getContext().getString(R.string.photo_menu_promotion, data.getPromotion_discounts()));
        ((TextView) findViewById(R.id.photo_menu_total)).setText(getContext().getString(R.string.photo_menu_total, data.getTotal_price()));
        // If the panel is already open, the texts above are refreshed without a second onOpen.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            // Moves the panel to the end of its parent's child order so it is drawn above its
            // siblings.
            bringToFront();
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onOpen();
            }
        }
    }

    public final void hideMenu() {
        // If the panel is already closed, for example on a second tap on the background, nothing
        // happens and no onClose fires.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (this.stateChangeListener != null) {
                this.stateChangeListener.onClose();
            }
        }
    }
}
