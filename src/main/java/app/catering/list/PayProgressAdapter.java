/*
 * Draws a horizontal step indicator for a payment flow, one row per PayProgressStatus. Each step
 * has a status label, a connector line on each side and a center badge. The left line is hidden on
 * the first step and the right line on the last, so with three steps lines appear only between
 * them. A status code of exactly 0 selects the blue styling, while null or any other value selects
 * the pale e5effb styling.
 */
package app.catering.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

public final class PayProgressAdapter extends BaseRecyclerAdapter<PayProgressStatus> {
	@Override
	public void onBindItem(BaseViewHolder2 holder, PayProgressStatus status, int position, int scrollState) {
		AppTextView progressStatusUI;
		if (status != null) {
			View progressItemLineLeft;
			if (holder != null) {
				// Each view lookup tolerates a null holder, and each view is skipped when it is
				// absent from the layout.
				progressItemLineLeft = holder.getView(R.id.ordering_progress_con_left);
			} else {
				progressItemLineLeft = null;
			}

			View progressItemCon;
			if (holder != null) {
				progressItemCon = holder.getView(R.id.ordering_progress_con);
			} else {
				progressItemCon = null;
			}

			View progressItemLineRight;
			if (holder != null) {
				progressItemLineRight = holder.getView(R.id.ordering_progress_con_right);
			} else {
				progressItemLineRight = null;
			}

			int background;
			if (holder != null && (progressStatusUI = (AppTextView)holder.getView(R.id.ordering_progress_status)) != null) {
				progressStatusUI.setText(status.getPayStatus());
			}

			if (progressItemLineLeft != null) {
				progressItemLineLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
				Integer finishLeftStatus = status.getFinishLeftStatus();
				background = AppNative.getColor(R.color.color_0368D9);
				// Only a left status of exactly 0 keeps the 0368D9 color; null or any other value
				// switches to e5effb.
				if (finishLeftStatus == null || finishLeftStatus != 0) {
					background = AppNative.getColor(R.color.color_e5effb);
				}

				progressItemLineLeft.setBackgroundColor(background);
			}

			if (progressItemCon != null) {
				// background is reused here to hold a drawable resource id rather than a color
				// value.
				background = R.drawable.bg_e5effb_radius_14;
				Integer progressBarStatus = status.getProgressBarStatus();
				if (progressBarStatus != null && progressBarStatus == 0) {
					background = R.drawable.bg_blue_radius_14;
				}

				progressItemCon.setBackgroundResource(background);
			}

			if (progressItemLineRight != null) {
				// Hidden on the last position: with 3 items, position 2 hides its right line while
				// positions 0 and 1 show theirs.
				progressItemLineRight.setVisibility(position == this.getItems().size() - 1 ? View.GONE : View.VISIBLE);
				Integer finishRightStatus = status.getFinishRightStatus();
				int rightColor = AppNative.getColor(R.color.color_0368D9);
				if (finishRightStatus == null || finishRightStatus != 0) {
					rightColor = AppNative.getColor(R.color.color_e5effb);
				}

				progressItemLineRight.setBackgroundColor(rightColor);
			}
		}

	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_pay_ordering_progress;
	}

	public PayProgressAdapter(RecyclerView recyclerView) {
		super(recyclerView);
		Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
	}
}
