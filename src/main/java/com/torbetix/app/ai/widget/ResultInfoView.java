package com.torbetix.app.ai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.AiResultBean;
import com.torbetix.app.widget.AsyncImageView;

/**
 * The head card of an AI scan result: the matched picture, the name and up to two key/value lines
 * (e.g. family and genus of a flower). A line without a value is hidden.
 */
public final class ResultInfoView extends LinearLayout {

    public ResultInfoView(Context context) {
        this(context, null);
    }

    public ResultInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_ai_result_info, this, true);
    }

    public final void setData(AiResultBean info) {
        if (info == null) {
            return;
        }
        ((AsyncImageView) findViewById(R.id.ai_result_info_avatar)).loadUrl(info.getAvatarImage(), 0);
        ((TextView) findViewById(R.id.ai_result_info_name)).setText(info.getName());
        setLine((TextView) findViewById(R.id.ai_result_info_one), info.getOneKey(), info.getOneValue());
        setLine((TextView) findViewById(R.id.ai_result_info_two), info.getTwoKey(), info.getTwoValue());
    }

    private void setLine(TextView view, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(TextUtils.isEmpty(key) ? value : key + " " + value);
    }
}
