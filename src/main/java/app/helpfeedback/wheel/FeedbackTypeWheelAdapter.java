package app.helpfeedback.wheel;

import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;

import app.helpfeedback.wheel.adapter.WheelAdapter;

/**
 * Wheel adapter over feedback type entries.
 */
public class FeedbackTypeWheelAdapter implements WheelAdapter<FeedbackTypeListResponse.FeedbackTypeListData> {

    public int getItemCount() {
        throw null;
    }
}
