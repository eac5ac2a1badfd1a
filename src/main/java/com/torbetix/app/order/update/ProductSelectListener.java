package com.torbetix.app.order.update;

import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse;

import app.cart.list.UpgradeGuestChooseAdapter;

import java.util.ArrayList;

/**
 * Keeps at most one chosen product: the guest of the row last ticked.
 */
public final class ProductSelectListener implements UpgradeGuestChooseAdapter.ChooseListener {
    public final UpdateProductActivity activity;

    @Override
    public void onChoose(int position, OrderUpgradeGuestResponse.OrderUpgradeGuestData data, boolean isChoose) {
        // The adapter's ChooseClickListener reports the tick of the row (1 ticked, 0 not) and its
        // guest; the last flag is the adapter's image mode.
        if (position == 1) {
            ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> chosen = new ArrayList<>();
            chosen.add(data);
            this.activity.chooseProduct = chosen;
        } else {
            // Deselecting leaves an empty list, not null, so SubmitAction iterates over nothing.
            this.activity.chooseProduct = new ArrayList<>();
        }
    }

    public ProductSelectListener(UpdateProductActivity com) {
        this.activity = com;
    }

}
