/*
 * Adds a small text line to the pull header for the time since the last refresh. stopLoading
 * records when each refresh ends; onPulling shows that time relative to now, and hides the line
 * until a refresh has ended once.
 */
package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/**
 * Pull-to-refresh header that also tells when the list was last refreshed ("5 minutes ago") while
 * the user pulls.
 */
public class PullToRefreshTimeHeader extends PullToRefreshHeader {
    /**
     * 0 means no refresh has ended yet; it is updated each time stopLoading runs.
     */
    private long lastRefreshTime;
    private TextView timeView;

    public PullToRefreshTimeHeader(Context context) {
        super(context);
    }

    public PullToRefreshTimeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshTimeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindHeaderView(View headerView) {
        super.bindHeaderView(headerView);
        // Only a ViewGroup header can hold the extra line; otherwise timeView stays null and no
        // time is ever shown.
        if (headerView instanceof ViewGroup) {
            timeView = new TextView(getContext());
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
            timeView.setTextColor(0xFF999999);
            timeView.setGravity(Gravity.CENTER);
            timeView.setVisibility(View.GONE);
            ((ViewGroup) headerView).addView(timeView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onPulling() {
        super.onPulling();
        if (timeView != null) {
            timeView.setVisibility(lastRefreshTime == 0L ? View.GONE : View.VISIBLE);
            if (lastRefreshTime != 0L) {
                // Recomputed on every pull move, in whole minutes, so the text keeps up with the
                // clock.
                timeView.setText(DateUtils.getRelativeTimeSpanString(lastRefreshTime, System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS));
            }
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // PullToRefreshRecyclerView.finishRefresh calls stopLoading, so this stamp marks the end
        // of each refresh.
        lastRefreshTime = System.currentTimeMillis();
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
