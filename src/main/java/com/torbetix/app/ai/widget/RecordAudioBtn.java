/*
 * A round push-to-record button. While a finger is held, an ObjectAnimator sweeps an arc from 0 to
 * 360 degrees over 15 seconds. Pressing starts the animation and tells the listener onFingerPress.
 * Lifting, a cancelled gesture, or the arc completing calls onFingerUp. A press of 500 ms or less
 * also shows a toast saying it was too short. onMeasure sizes the arc's bounds, and onDraw paints
 * a filled circle, a full track ring and the progress arc on top.
 */
package com.torbetix.app.ai.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import com.torbetix.app.R;

import androidx.core.content.ContextCompat;

import app.util.ToastUtil;
import app.deeplink.RecordGuard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecordAudioBtn extends View {
    /**
     * The arc sweep in degrees, from 0 to 360, written only through setProgress.
     */
    public float progress;
    public interface FingerEventListener {
        void onFingerPress();

        void onFingerUp();
    }

    /**
     * Runs for 15000 ms with a linear interpolator. While it runs, a recording is considered
     * active: a press during that time is ignored, and lifting the finger cancels it.
     */
    public final ObjectAnimator animator;
    public final Paint backgroundPaint;
    /**
     * Set in onMeasure and inset by half the stroke width, so the stroke is not clipped at the
     * view's edges.
     */
    public final RectF arcRect;
    public final Paint progressPaint;

    public int strokeWidth;
    public final Paint trackPaint;
    public FingerEventListener listener;

    /**
     * The wall-clock time of the last accepted press, which showShortPressTip uses to measure how
     * long the press lasted.
     */
    public long pressTimeMillis;

    // Invoked by the "progress" ObjectAnimator through reflection.
    @Keep
    private final void setProgress(float progress) {
        // Every animator frame triggers a redraw with the new sweep.
        this.progress = progress;
        invalidate();
    }

    /**
     * Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
     */
    public RecordAudioBtn(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(ContextCompat.getColor(this.getContext(), R.color.bg_white));
        // Uses the width alone for the radius, so the circle fills the view only when it is
        // square.
        float radius = (float)(this.getMeasuredWidth() / 2);
        canvas.drawCircle((float)(this.getMeasuredWidth() / 2), (float)(this.getMeasuredHeight() / 2), radius, this.backgroundPaint);
        // The track is a full ring. The progress arc then starts at 270 degrees (the top) and
        // sweeps clockwise by progress degrees.
        canvas.drawArc(this.arcRect, 270.0F, 360.0F, false, this.trackPaint);
        canvas.drawArc(this.arcRect, 270.0F, this.progress, false, this.progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        // Example: width 300 and stroke 15 give a rect of (7.5, 7.5, 293, 293). The right and
        // bottom edges use integer division of the stroke width.
        arcRect.set((float) this.strokeWidth / (2), (float) this.strokeWidth / (2), (float) (width - this.strokeWidth / 2), (float) (height - this.strokeWidth / 2));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            // ACTION_DOWN. A press starts a recording only if RecordGuard is not blocking and no
            // recording is already running.
            case 0:
                if (!RecordGuard.Companion.isBlocked()) {
                    if (!this.animator.isRunning()) {
                        this.animator.start();
                        this.pressTimeMillis = System.currentTimeMillis();
                        FingerEventListener fingerListener = this.listener;
                        if (fingerListener != null) {
                            fingerListener.onFingerPress();
                        }
                    }
                }
                break;
            // ACTION_UP. The finger is released only after performClick runs, and the recording
            // stops only if the animator is still running; after a natural finish there is nothing
            // left to cancel.
            case 1:
                this.performClick();
                if (this.animator.isRunning()) {
                    this.cancelRecording();
                }
                break;
            // ACTION_CANCEL. This cancels and notifies onFingerUp whether or not a recording is
            // running.
            case 3:
                this.cancelRecording();
                break;
            default:
                break;
        }

        // Returning true claims the whole gesture, so the later UP and CANCEL events arrive here.
        return true;
    }

    public final void setRecordAudioListener(RecordAudioBtn.FingerEventListener recordAudioListener) {
        this.listener = recordAudioListener;
    }
    
    public RecordAudioBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = this.getResources();
        // Unit 1 is dp, so the default stroke is 5dp converted to pixels. A styled attribute at
        // index 0 can replace it.
        this.strokeWidth = (int) TypedValue.applyDimension(1, 5.0F, resources.getDisplayMetrics());
        if (attrs != null) {
            TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.RecordAudioBtn);
            this.strokeWidth = typedArray.getDimensionPixelSize(0, this.strokeWidth);
            typedArray.recycle();
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.color_0368D9));
        this.backgroundPaint = paint;
        this.arcRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00EC83"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth( this.strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        this.progressPaint = paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.foreground_color_FFE5EFFB));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth( this.strokeWidth);
        this.trackPaint = paint;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", new float[]{0.0F, 360.0F});
        animator.setDuration(15000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A full circle means the maximum recording time was reached
                if (progress == 360.0F) {
                    FingerEventListener fingerListener = listener;
                    if (fingerListener != null) {
                        fingerListener.onFingerUp();
                    }

                    // After a full 15 seconds, this check never finds the press short enough, so
                    // no toast appears.
                    showShortPressTip();
                }

                setProgress(0.0F);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                setProgress(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setProgress(0.0F);
            }
        });
        this.animator = animator;
    }

    public final void showShortPressTip() {
        // Shows the toast only when at most 500 ms have passed since the press. Released at 300
        // ms, the toast appears; at 800 ms it does not.
        if (System.currentTimeMillis() - this.pressTimeMillis > 500L) {
            return;
        }

        ToastUtil.INSTANCE.showToast(this.getContext().getString(R.string.customer_service_short_time_tips));
    }

    public final void cancelRecording() {
        // Cancelling makes the animator reset progress through onAnimationCancel. Only after that
        // is the listener told the finger is up.
        this.animator.cancel();
        FingerEventListener fingerListener = this.listener;
        if (fingerListener != null) {
            fingerListener.onFingerUp();
        }

        this.showShortPressTip();
    }

    public RecordAudioBtn(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public RecordAudioBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }
}
