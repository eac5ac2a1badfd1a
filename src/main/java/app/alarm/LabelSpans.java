/*
 * Fills a TextView through SpanUtils with the given labels in order, with a 10 dp gap between
 * neighbouring labels.
 */
package app.alarm;

import android.widget.TextView;

import com.torbetix.app.utils.SpanUtils;

import app.extensions.LogUtils;

import java.util.List;

public final class LabelSpans {
    public static final void setupLabel(TextView $this$setupLabel, List<String> labels) {
        SpanUtils spanUtils = SpanUtils.with($this$setupLabel);
        if (labels != null) {
            int nextIndex = 0;

            for (Object item : labels) {
                // The index only serves to skip the gap before the first label. Three labels give
                // label, gap, label, gap, label.
                int index = nextIndex++;

                String element = (String) item;
                if (index > 0) {
                    spanUtils.appendSpace(LogUtils.dp2px(10));
                }

                spanUtils.append(element);
            }
        }

        // create() still runs for a null list, with nothing appended.
        spanUtils.create();
    }

}
