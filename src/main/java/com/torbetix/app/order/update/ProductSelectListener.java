package com.torbetix.app.order.update;

import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse;

import app.cart.list.UpgradeGuestChooseAdapter;

import java.util.ArrayList;

/**
 * Keeps at most one chosen product, taken from the activity's list at the reported position.
 */
public final class ProductSelectListener implements UpgradeGuestChooseAdapter.ChooseListener {
    public final UpdateProductActivity activity;

    @Override
    public void onChoose(int position, OrderUpgradeGuestResponse.OrderUpgradeGuestData data, boolean isChoose) {
        // An out-of-range position is treated like deselecting, which guards against the list
        // having been replaced by a newer response.
        if (isChoose && position < this.activity.mNetData.size()) {
            ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> chosen = new ArrayList<>();
            chosen.add(this.activity.mNetData.get(position));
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
