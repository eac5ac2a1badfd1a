package com.torbetix.app.widget.coundownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Locale;

/**
 * Text view counting down to zero once a second, shown as "mm:ss" (or "HH:mm:ss" from one hour
 * up). The listener hears when zero is reached. Added as a lifecycle observer it stops with its
 * screen.
 */
public class CountdownView extends AppCompatTextView implements DefaultLifecycleObserver {

    /** Told once when the countdown reaches zero. */
    public interface CountdownListener {
        void onCountdownEnd(CountdownView countdownView);
    }

    private CountDownTimer timer;
    private CountdownListener listener;
    private long remainTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountdownEndListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** Starts counting down from the given milliseconds; zero or less ends at once. */
    public void start(long millis) {
        stop();
        remainTime = Math.max(millis, 0L);
        updateText(remainTime);
        if (remainTime <= 0L) {
            onEnd();
            return;
        }
        timer = new CountDownTimer(remainTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                updateText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainTime = 0L;
                updateText(0L);
                onEnd();
            }
        };
        timer.start();
    }

    public void setTime(long millis) {
        start(millis);
    }

    public void setCountdownMillis(long millis) {
        start(millis);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public long getRemainTime() {
        return remainTime;
    }

    private void onEnd() {
        if (listener != null) {
            listener.onCountdownEnd(this);
        }
    }

    private void updateText(long millis) {
        long seconds = (millis + 999L) / 1000L;
        long hours = seconds / 3600L;
        long minutes = seconds % 3600L / 60L;
        long secs = seconds % 60L;
        setText(hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs));
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stop();
    }
}
