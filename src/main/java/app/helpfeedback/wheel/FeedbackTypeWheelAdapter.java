/*
 * Supplies feedback types to a wheel: the row count is the list size, and each row shows a type's
 * content text.
 */
package app.helpfeedback.wheel;

import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;

import app.helpfeedback.wheel.adapter.WheelAdapter;

import java.util.List;

public class FeedbackTypeWheelAdapter implements WheelAdapter<FeedbackTypeListResponse.FeedbackTypeListData> {

    public final List<FeedbackTypeListResponse.FeedbackTypeListData> items;

    public FeedbackTypeWheelAdapter(List<FeedbackTypeListResponse.FeedbackTypeListData> items) {
        this.items = items;
    }

    public int getItemCount() {
        return getItemsCount();
    }

    @Override
    public int getItemsCount() {
        // A null list is treated as empty, so the wheel gets zero rows.
        return items == null ? 0 : items.size();
    }

    /** The type's text; an index outside the list shows nothing. */
    @Override
    public Object getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        String text = items.get(index).getType_content();
        // A type with null content shows as an empty row.
        return text == null ? "" : text;
    }
}
