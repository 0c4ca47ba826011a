/*
 * Animates three white bars from one shared phase. An endlessly reversing animator stores each
 * frame's value in phase and invalidates, and onDraw turns that phase into bar heights.
 * animateBars starts the animator only when it is not already started. stopBars and detaching from
 * the window both cancel it.
 */
package com.talralor.launcher.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three bars that bounce while music plays (animateBars) and rest when it stops (stopBars).
 */
public class EqualizerView extends View {

    private static final int BARS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        // The phase climbs from 0 to 1 in 600 ms, then falls back, and this repeats until cancel
        // is called.
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void animateBars() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopBars() {
        animator.cancel();
        // At phase 0 the bars rest at sine offsets of 0, π/3 and 2π/3, so their heights are 0.25,
        // about 0.90 and about 0.90 of the view.
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three bars and two gaps make five equal slots, so a 100 px wide view gets 20 px bars
        // starting at x = 0, 40 and 80.
        float barWidth = getWidth() / (BARS * 2f - 1f);
        int height = getHeight();
        for (int i = 0; i < BARS; i++) {
            // Each bar runs at its own offset of the shared phase, between a quarter and full height.
            float level = 0.25f + 0.75f * Math.abs((float) Math.sin(Math.PI * (phase + i / (float) BARS)));
            float left = i * 2 * barWidth;
            canvas.drawRect(left, height * (1f - level), left + barWidth, height, paint);
        }
    }
}
