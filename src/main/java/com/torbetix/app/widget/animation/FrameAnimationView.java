/*
 * Keeps the frames, the shown index and a running flag. start shows frame 0 and posts nextFrame
 * after that frame's duration; each run of nextFrame advances the index, redraws and posts itself
 * again with the new frame's duration. onDraw paints the frame at the index, so invalidate is what
 * makes a step visible. stop, setFrames and detaching cancel the pending post.
 */
package com.torbetix.app.widget.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.loading.anim.AnimFrame;

/**
 * Plays a list of frames (decoded from assets) one after the other, each for its own duration,
 * looping unless one-shot.
 */
public class FrameAnimationView extends View {

    /** Told when a one-shot animation has shown its last frame. */
    public interface OnFrameListener {
        void onFrameEnd();
    }

    private final List<AnimFrame> frames = new ArrayList<>();
    private boolean oneShot;
    private boolean running;
    private int index;
    private OnFrameListener onFrameListener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Guards against a run that slipped in after stop or after the frames were emptied.
            if (!running || frames.isEmpty()) {
                return;
            }
            if (index + 1 >= frames.size()) {
                // On the last frame a one-shot play ends without advancing, so the last frame
                // stays drawn; a looping play wraps, e.g. with 3 frames index 2 goes back to 0.
                if (oneShot) {
                    running = false;
                    if (onFrameListener != null) {
                        onFrameListener.onFrameEnd();
                    }
                    return;
                }
                index = 0;
            } else {
                index++;
            }
            invalidate();
            postDelayed(this, frames.get(index).durationMs);
        }
    };

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrames(List<AnimFrame> frames) {
        stop();
        this.frames.clear();
        if (frames != null) {
            this.frames.addAll(frames);
        }
        index = 0;
        invalidate();
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setOnFrameListener(OnFrameListener listener) {
        this.onFrameListener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /** Plays from the first frame. */
    public void start() {
        // Dropping any pending step keeps a second start from running two chains at once.
        removeCallbacks(nextFrame);
        if (frames.isEmpty()) {
            return;
        }
        running = true;
        index = 0;
        invalidate();
        postDelayed(nextFrame, frames.get(0).durationMs);
    }

    public void stop() {
        running = false;
        removeCallbacks(nextFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when the list is empty, where index 0 is out of range.
        if (index < frames.size()) {
            frames.get(index).drawFrame(canvas, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
