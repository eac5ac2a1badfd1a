/*
 * Draws a row of dots, one per badge, joined by short lines, and slides the row as a pager moves.
 * setBadges must run first: it records which badges are earned, computes the row's base offset
 * from the screen width, and builds the paints, colours and radial shaders. onDraw draws nothing
 * until setBadges allocates circleX. setPosition stores the current index in x and a pixel
 * scrollOffset, then invalidates. onDraw recomputes every dot position from scrollOffset and
 * shades each dot and line gold when earned or gray when not, at full, 80 or 50 alpha depending on
 * its distance from x.
 */
package com.torbetix.app.badge.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.badge.model.BadgeHomeResponse;

import app.share.util.ShareUtils;

import java.util.List;
import java.util.Objects;

public class BadgeIndicatorView extends View {

    /**
     * setBadges replaces this with the list size; onDraw stops before reading it while circleX is
     * null.
     */
    public int badgeCount = 7;
    /**
     * setPosition stores the whole page index here, and every shading rule compares badge indices
     * against it.
     */
    public int x = 0;
    /**
     * scrollOffset equals this value at position 0 with no offset.
     */
    public int baseX = 0;
    public int scrollOffset = 0;
    /**
     * These positions leave out the per-index dp shift that onDraw adds; they are rewritten on
     * every draw.
     */
    public int[] circleX;
    /**
     * Holds true for each earned badge, in list order.
     */
    public boolean[] badgeStates;
    public Paint fillPaint;
    public Paint linePaint;
    public int dotSpacing = 0;
    /**
     * This is the number of pixels the row moves per page in setPosition.
     */
    public int pageStep = 0;
    /**
     * Flat line colours; the 80 and 50 variants are used for lines one and two or more steps from
     * x.
     */
    public int grayColor50;
    public int grayColor80;
    public int grayColor;
    public int goldColor50;
    public int goldColor80;
    public int goldColor;
    /**
     * Gold shaders fill earned dots and gray shaders unearned ones, at full, 80 and 50 alpha. Each
     * uses the dot radius and is centred on the canvas origin.
     */
    public RadialGradient goldGradient;
    public RadialGradient goldGradient80;
    public RadialGradient goldGradient50;
    public RadialGradient grayGradient;
    public RadialGradient grayGradient80;
    public RadialGradient grayGradient50;

    public BadgeIndicatorView(Context context) {
        super(context);
    }

    public BadgeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is drawn until this is called; a null isGetBadge throws, and a value other than 0 or
     * 1 leaves the badge unearned.
     */
    public void setBadges(List<BadgeHomeResponse.BadgeDetailResp> badgeDetailResps){
        badgeCount = badgeDetailResps.size();
        int screenWidth = ShareUtils.getScreenWidth(this.getContext());
        // For example, a screen width of 1080 with the two conversions returning 147 and 12 gives
        // baseX = 540 − 147 − 12 = 381.
        baseX = screenWidth / 2 - ShareUtils.dp2px(this.getContext(), 49.0F) - ShareUtils.dp2px(this.getContext(), 4.0F);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint = new Paint();
        // fillPaint must exist before this call, because the reset dereferences it and then sets
        // anti-aliasing and fill style.
        resetCirclePaint();
        linePaint = new Paint();
        resetLinePaint();
        badgeStates = new boolean[badgeDetailResps.size()];
        for (int i = 0; i < badgeDetailResps.size(); i++){
            BadgeHomeResponse.BadgeDetailResp badgeDetailResp = badgeDetailResps.get(i);
            if(Objects.requireNonNull(badgeDetailResp.isGetBadge()).intValue() == 0){
                badgeStates[i] = false;
            }else if(Objects.requireNonNull(badgeDetailResp.isGetBadge()).intValue() == 1){
                badgeStates[i] = true;
            }
        }

        // Once circleX is non-null, onDraw's early return no longer applies.
        circleX = new int[badgeCount];

        grayColor50 = ContextCompat.getColor(this.getContext(), R.color.color_929292_alpha_50);
        grayColor80 = ContextCompat.getColor(this.getContext(), R.color.color_929292_alpha_80);
        grayColor = ContextCompat.getColor(this.getContext(), R.color.color_929292);

        goldColor50 = ContextCompat.getColor(this.getContext(), R.color.color_ECCC88_alpha_50);
        goldColor80 = ContextCompat.getColor(this.getContext(), R.color.color_ECCC88_alpha_80);
        goldColor = ContextCompat.getColor(this.getContext(), R.color.color_ECCC88);

        goldGradient = new RadialGradient(0, 0, ShareUtils.dp2px(this.getContext(), 4.0F), ContextCompat.getColor(this.getContext(), R.color.color_F8EEDB), ContextCompat.getColor(this.getContext(), R.color.color_ECCC88), Shader.TileMode.CLAMP);

        goldGradient80 = new RadialGradient(0, 0, ShareUtils.dp2px(this.getContext(), 4.0F), ContextCompat.getColor(this.getContext(), R.color.color_F8EEDB_alpha_80), ContextCompat.getColor(this.getContext(), R.color.color_ECCC88_alpha_80), Shader.TileMode.CLAMP);

        goldGradient50 = new RadialGradient(0, 0, ShareUtils.dp2px(this.getContext(), 4.0F), ContextCompat.getColor(this.getContext(), R.color.color_F8EEDB_alpha_50), ContextCompat.getColor(this.getContext(), R.color.color_ECCC88_alpha_50), Shader.TileMode.CLAMP);

        grayGradient = new RadialGradient(0, 0, ShareUtils.dp2px(this.getContext(), 4.0F), ContextCompat.getColor(this.getContext(), R.color.color_979797), ContextCompat.getColor(this.getContext(), R.color.color_565656), Shader.TileMode.CLAMP);

        grayGradient80 = new RadialGradient(0, 0, ShareUtils.dp2px(this.getContext(), 4.0F), ContextCompat.getColor(this.getContext(), R.color.color_979797_alpha_80), ContextCompat.getColor(this.getContext(), R.color.color_565656_alpha_80), Shader.TileMode.CLAMP);

        grayGradient50 = new RadialGradient(0, 0, ShareUtils.dp2px(this.getContext(), 4.0F), ContextCompat.getColor(this.getContext(), R.color.color_979797_alpha_50), ContextCompat.getColor(this.getContext(), R.color.color_565656_alpha_50), Shader.TileMode.CLAMP);

        dotSpacing = ShareUtils.dp2px(this.getContext(), 50.0F);
        // Neighbouring dot centres end up dotSpacing + dp apart in onDraw. The 50 and 8 given to
        // dp2px add up to the 58 used for this per-page step.
        pageStep = ShareUtils.dp2px(this.getContext(), 58.0F);

    }

    /**
     * reset clears any shader or colour left from the previous segment, so the stroke width must
     * be set again after it.
     */
    public final void resetLinePaint(){
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(ShareUtils.dp2px(this.getContext(), 2.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleX == null) {
            return;
        }

        // dp comes from the 8 passed to dp2px, twice the 4 used for the dot radius. Each dot gets
        // a dp-wide slot on top of dotSpacing.
        int dp = ShareUtils.dp2px(this.getContext(), 8.0F);

        for (int i = 0 ; i < badgeCount ; i++){
            // Recomputing here makes any setPosition since the last frame take effect.
            circleX[i] = scrollOffset + dotSpacing * i;
        }

        // Each dot and connecting line is shaded by its distance from the current position and whether the badge is earned
        for (int i = 0 ; i < badgeCount ; i++){
            // This is integer division before widening: a dp of 25 gives 12.
            float dotCenterY = dp / 2;
            // Example: with dp 24, dotSpacing 150 and scrollOffset 381, dot 2 has circleX 681 and
            // centre 12 + 681 + 48 = 741.
            float dotCenterX = dp / 2 + circleX[i] + i * dp;
            // Distance from x picks the alpha, and badgeStates picks gold or gray. With x = 3,
            // dots 1 and 6 get a 50 shader, dots 2 and 4 an 80 shader and dot 3 a full one.
            if((badgeStates[i] && (x - i) >= 2) || (badgeStates[i] && (i - x) >= 2)){
                // Each branch resets first so no shader from the previous dot carries over.
                resetCirclePaint();
                fillPaint.setShader(goldGradient50);
            }else if((badgeStates[i] && (x - i) == 1) || (badgeStates[i] && (i - x) == 1)){
                resetCirclePaint();
                fillPaint.setShader(goldGradient80);
            }else if(badgeStates[i] && (x - i) == 0){
                resetCirclePaint();
                fillPaint.setShader(goldGradient);
            }else if((!badgeStates[i] && (x - i) >= 2) || (!badgeStates[i] && (i - x) >= 2)){
                resetCirclePaint();
                fillPaint.setShader(grayGradient50);
            }else if((!badgeStates[i] && (x - i) == 1) || (!badgeStates[i] && (i - x) == 1) ){
                resetCirclePaint();
                fillPaint.setShader(grayGradient80);
            }else if(!badgeStates[i] && (x - i) == 0){
                resetCirclePaint();
                fillPaint.setShader(grayGradient);
            }
            // The radius here matches the one the shaders were built with in setBadges.
            canvas.drawCircle(dotCenterX, dotCenterY, ShareUtils.dp2px(this.getContext(), 4.0F), fillPaint);

            // Segment i joins dot i − 1 to dot i, so dot 0 has no line before it.
            if (i > 0) {

                // The segment starts about half a dp past the previous centre and ends half a dp
                // before this centre, so it spans the gap between the two dots.
                float lineStartX = circleX[i - 1] + i * dp; // Start X of the line
                float lineEndX = circleX[i] + i * dp; // End X of the line

                // The six branch conditions cover every value of i − x, and each inner chain is
                // exhaustive, so linePaint is always set before drawLine. Indices stay inside
                // badgeStates while x runs from 0 to badgeCount − 1. Segments two or more before x
                // take a flat 50-alpha colour from badge x − 2.
                if((x - i) >= 2){
                    if(badgeStates[(x - 2)]){
                        resetLinePaint();
                        linePaint.setColor(goldColor50);
                    }else{
                        resetLinePaint();
                        linePaint.setColor(grayColor50);
                    }
                }else if((i - x) > 2){
                    if(badgeStates[(x + 2)]){
                        resetLinePaint();
                        linePaint.setColor(goldColor50);
                    }else{
                        resetLinePaint();
                        linePaint.setColor(grayColor50);
                    }
                }else if((i - x) == 2){
                    if(badgeStates[(x + 2)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor80, goldColor50, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x + 2)] && badgeStates[(x + 1)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor80, grayColor50, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x + 2)] && !badgeStates[(x + 1)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, grayColor80, grayColor50, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }
                }else if((x - i) == 1){
                    if(badgeStates[(x - 1)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor50, goldColor80, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x - 1)] && ((x - 2) >= 0) && badgeStates[(x - 2)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor50, grayColor80, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x - 1)] && ((x - 2) >= 0) && !badgeStates[(x - 2)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, grayColor50, grayColor80, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }
                }else if((i - x) == 1){
                    if(badgeStates[(x + 1)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor, goldColor80, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x +1)] && badgeStates[(x)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor, grayColor80, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x +1)] && !badgeStates[(x)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, grayColor, grayColor80, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }
                }else if((i ) == x){
                    if(badgeStates[(x)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor80, goldColor, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x)] && ((x - 1) >= 0) && badgeStates[(x - 1)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, goldColor80, grayColor, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }else if(!badgeStates[(x)] && ((x - 1) >= 0) && !badgeStates[(x - 1)]){
                        LinearGradient linearGradient = new LinearGradient(lineStartX, dotCenterY, lineEndX, dotCenterY, grayColor80, grayColor, Shader.TileMode.CLAMP);
                        resetLinePaint();
                        linePaint.setShader(linearGradient);
                    }
                }

                canvas.drawLine(lineStartX, dotCenterY, lineEndX, dotCenterY, linePaint);
            }

        }
    }

    public final void resetCirclePaint(){
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setPosition(int position,float positionOffset){
        // Both branches give the same result when positionOffset is 0, because (int)(0 * pageStep)
        // is 0.
        if (positionOffset == 0f){
            scrollOffset = baseX - position*pageStep;
        }else {
            // The cast truncates toward zero. With baseX 381, pageStep 174, position 2 and offset
            // 0.5, scrollOffset = 381 − 348 − 87 = −54.
            scrollOffset = baseX - position*pageStep - (int)(positionOffset*pageStep);
        }
        // x keeps the whole page index during a swipe, so shading changes only when position
        // changes while the row slides smoothly.
        this.x = position;
        invalidate();
    }
}
