package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torbetix.app.R;

/**
 * Pull-to-refresh header that also tells when the list was last refreshed ("5 minutes ago") while
 * the user pulls.
 */
public class PullToRefreshTimeHeader extends PullToRefreshHeader {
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
        timeView = headerView.findViewById(R.id.pull_to_refresh_header_time);
    }

    @Override
    public void onPulling() {
        super.onPulling();
        if (timeView != null) {
            timeView.setVisibility(lastRefreshTime == 0L ? View.GONE : View.VISIBLE);
            if (lastRefreshTime != 0L) {
                timeView.setText(DateUtils.getRelativeTimeSpanString(lastRefreshTime, System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS));
            }
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        lastRefreshTime = System.currentTimeMillis();
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
