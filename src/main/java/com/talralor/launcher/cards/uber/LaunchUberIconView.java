/*
 * Shows an icon with a highlight layer over it that can pulse. The view inflates its own layout as
 * children and binds both views in onFinishInflate, so the start methods need that binding first.
 * Each start cancels any running pulse, then builds a fresh animator that swings the highlight's
 * alpha between 0.6 and 1 and back. The icon is hidden while the pulse runs and shown again when
 * it ends or is cancelled. pulseAnimator holds the one current animator, or null.
 */
package com.talralor.launcher.cards.uber;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.core.anim.SimpleAnimatorListener;

public class LaunchUberIconView extends FrameLayout {

    @InjectView(R.id.icon)
    View iconView;

    @InjectView(2131820883)
    View highlightView;

    private ValueAnimator pulseAnimator = null;

    public LaunchUberIconView(Context context) {
        super(context);
        init(context);
    }

    public LaunchUberIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LaunchUberIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LaunchUberIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        init(context);
    }

    /**
     * Passing this as the root attaches the inflated layout's views as children of this
     * FrameLayout.
     */
    private void init(Context context) {
        inflate(context, 2130968671, this);
    }

    public void startSlowPulse() {
        cancelAnimation();
        // 20 repeats of 1000 ms means 21 passes, about 21 s. An odd pass count ends on the forward
        // pass, so alpha finishes at 1.
        pulseAnimator = buildPulseAnimation(20, 1000L);
        highlightView.setVisibility(VISIBLE);
        pulseAnimator.start();
    }

    public void startFastPulse() {
        cancelAnimation();
        // 10 repeats of 600 ms means 11 passes, about 6.6 s, also ending at alpha 1.
        pulseAnimator = buildPulseAnimation(10, 600L);
        highlightView.setVisibility(VISIBLE);
        pulseAnimator.start();
    }

    private ValueAnimator buildPulseAnimation(int count, long duration) {
        final float from = 0.6f;
        final float to = 1f;
        final ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // REVERSE makes every other pass run from 1 back to 0.6, so the glow fades in and out
        // instead of jumping back to 0.6.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(count);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is the animated float between 0.6 and 1, used directly as the
                // highlight's alpha.
                final float alphaValue = (float) animation.getAnimatedValue();
                highlightView.setAlpha(alphaValue);
                highlightView.invalidate();
            }
        });
        // Hiding the icon at start and showing it at end means it returns both after a natural
        // finish and after cancel, since Animator.cancel also reports the end.
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iconView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iconView.setVisibility(VISIBLE);
            }
        });
        return animator;
    }

    private void cancelAnimation() {
        // The icon is shown even when no animator exists, so a later start always begins from a
        // visible icon.
        iconView.setVisibility(VISIBLE);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor no binding happens, so the icon and highlight fields stay null
        // there.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
        }
    }
}
