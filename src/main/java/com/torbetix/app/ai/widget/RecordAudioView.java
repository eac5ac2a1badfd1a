/*
 * Wraps a RecordAudioBtn taken from the view_record_audio layout and relays its press and release
 * events to this view's own listener. Alongside each event it shows and plays the
 * record_audio_anim view on press, and hides and stops it on release. The outer listener is read
 * when each event happens, so it can be set at any time after construction.
 */
package com.torbetix.app.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.LottieAnimView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class RecordAudioView extends ConstraintLayout {
    /**
     * May stay null; the relays below then only drive the animation view.
     */
    public RecordAudioBtn.FingerEventListener listener;

    /**
     * Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; the one-argument
     * constructor passes 6.
     */
    public RecordAudioView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (AttributeSet) ((mask & 2) != 0 ? null : attrs), (int) ((mask & 4) != 0 ? 0 : defStyleAttr));
    }

    public final void setRecordAudioListener(RecordAudioBtn.FingerEventListener recordAudioListener) {
        this.listener = recordAudioListener;
    }

    public RecordAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_record_audio, this, true);
        RecordAudioBtn recordAudioBtn = (RecordAudioBtn)this.findCachedView(R.id.record_audio_btn);
        if (recordAudioBtn != null) {
            recordAudioBtn.setRecordAudioListener(new RecordAudioBtn.FingerEventListener() {
                @Override
                public void onFingerPress() {
                    RecordAudioBtn.FingerEventListener outerListener = RecordAudioView.this.listener;
                    if (outerListener != null) {
                        // The outer listener is notified before the animation is shown, in both
                        // relays.
                        outerListener.onFingerPress();
                    }

                    LottieAnimView animView = (LottieAnimView) RecordAudioView.this.findCachedView(R.id.record_audio_anim);
                    if (animView != null) {
                        // The animation view is shown before it starts playing.
                        animView.setVisibility(View.VISIBLE);
                        animView.playAnimation();
                    }
                }

                @Override
                public void onFingerUp() {
                    RecordAudioBtn.FingerEventListener outerListener = RecordAudioView.this.listener;
                    if (outerListener != null) {
                        outerListener.onFingerUp();
                    }

                    LottieAnimView animView = (LottieAnimView) RecordAudioView.this.findCachedView(R.id.record_audio_anim);
                    if (animView != null) {
                        // GONE: the view is hidden and takes no layout space, and its animation is
                        // cancelled.
                        animView.setVisibility(View.GONE);
                        animView.cancelAnimation();
                    }
                }
            });
        }

    }

    public RecordAudioView(Context context, AttributeSet attrs) {
        this(context, attrs,0, 4, (DefaultConstructorMarker)null);
    }

    public RecordAudioView(Context context) {
        this(context, (AttributeSet) null,0, 6, (DefaultConstructorMarker)null);
    }

    /**
     * Created lazily and keyed by view id.
     */
    public HashMap viewCache;

    /**
     * A lookup that finds nothing stores null, which reads as a miss, so findViewById runs again
     * on the next call for that id.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
