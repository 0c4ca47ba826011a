/*
 * Frame that slides up out of view and back as content scrolls underneath it. Callers feed scroll
 * deltas through `addSearchTranslationY`, which moves it at once. `animateToStreamPosition`,
 * `show` and `hide` animate instead. The running total `totalDy` is shared by these paths.
 * `resetTotalDy` zeroes the total and brings the frame fully back.
 */
package com.talralor.launcher.ui.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.talralor.launcher.widget.SystemBarConfig;

public class SearchFrameLayout extends FrameLayout
{

    private ValueAnimator   mAnimator;
    private int             totalDy;

    public SearchFrameLayout(Context context)
    {
        this(context, null);
    }

    public SearchFrameLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SearchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Top padding grows by the status bar inset so the content starts below the system bar.
        SystemBarConfig config = SystemBarConfig.create(context);
        setPadding(getPaddingLeft(), getPaddingTop() + config.getPixelInsetTop(),
                getPaddingRight(), getPaddingBottom());
    }

    /**
     * One animator is created lazily and reused. It always starts from the current translation, so
     * a move that is interrupted carries on smoothly from where it stopped.
     */
    private void animateOffsetTo(int offset)
    {
        if (mAnimator == null)
        {
            mAnimator = new ValueAnimator();
            mAnimator.setInterpolator(new DecelerateInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation)
                {
                    setTranslationY((Integer) animation.getAnimatedValue());
                }
            });
        }
        else
        {
            // Cancelling first stops an older animation from continuing to write `translationY`
            // alongside the new one.
            mAnimator.cancel();
        }
        mAnimator.setIntValues((int) getTranslationY(), offset);
        mAnimator.start();
    }

    @Override
    public void clearFocus()
    {
        super.clearFocus();
    }

    public void show()
    {
        animateOffsetTo(0);
    }

    public void hide()
    {
        // Moving up by the full height puts the frame just off the top of its area.
        animateOffsetTo(-getHeight());
    }

    /**
     * `totalDy` is never clamped, but the translation applied is kept between `-height` and 0. For
     * example, with height 100: a total of 30 gives -30, a total of 120 gives -100, and a total of
     * -10 gives 0.
     */
    public void addSearchTranslationY(int dy)
    {
        totalDy += dy;
        if (totalDy >= getHeight())
        {
            setTranslationY(-getHeight());
        }
        else
        {
            if (totalDy < 0)
            {
                setTranslationY(0);
            }
            else
            {
                setTranslationY(-totalDy);
            }
        }
    }

    /**
     * This uses the same clamping as `addSearchTranslationY` but animates to the value instead of
     * jumping to it.
     */
    public void animateToStreamPosition()
    {
        if (totalDy >= getHeight())
        {
            animateOffsetTo(-getHeight());
        }
        else
        {
            if (totalDy < 0)
            {
                animateOffsetTo(0);
            }
            else
            {
                animateOffsetTo(-totalDy);
            }
        }
    }

    /**
     * Without this reset, later deltas would keep adding to the old total.
     */
    public void resetTotalDy()
    {
        totalDy = 0;
        show();
    }
}
