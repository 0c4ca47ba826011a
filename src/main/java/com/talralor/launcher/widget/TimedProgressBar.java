/*
 * Progress bar that shows made-up progress across a fixed time budget. play chains ObjectAnimators
 * on the progress property through preset ranges, and resumes partway through the chain when the
 * budget started in the past. The first three ranges have fixed lengths and the last takes
 * whatever time is left, so progress moves quickly at first and reaches 100 at the deadline.
 * completeProgress jumps to 100 and fades the bar out through fadeAnim. show cancels that fade,
 * and hide leaves a running fade alone so the fade can finish and hide the bar itself.
 */
package com.talralor.launcher.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TimedProgressBar extends ProgressBar {
	private static final List<SegmentDef> SEGMENTS = new ArrayList<>(3);
	static {
		SEGMENTS.add(new SegmentDef(0, 20, 400));
		SEGMENTS.add(new SegmentDef(20, 50, 2000));
		SEGMENTS.add(new SegmentDef(50, 70, 2000));
		// Long.MAX_VALUE marks this segment as open-ended: buildSequence gives it the total
		// duration minus the 4400 ms used by the segments before it.
		SEGMENTS.add(new SegmentDef(71, 100, Long.MAX_VALUE));
	}

	private AnimatorSet progressAnimator;

	private Animator fadeAnim = null;

	public TimedProgressBar(Context context) {
		this(context, null);
	}

	public TimedProgressBar(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public TimedProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TimedProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		super(context, attributeSet, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// An interpolator already set by a style is kept; linear is used only when there is none.
		if (null == getInterpolator()) {
			setInterpolator(new LinearInterpolator());
		}
	}

	/**
	 * Begin playing this progress bar.
	 *
	 * @param startedTimeMillis time at which the total duration started.
	 * @param durationMillis total duration allotted to show progress.
	 */
	public void play(long startedTimeMillis, long durationMillis) {
		cancel();
		final long now = System.currentTimeMillis();
		// A negative value means the budget has already run out. For example, a start 10000 ms ago
		// with 5000 ms total gives -5000.
		if (startedTimeMillis + durationMillis - now < 0) {
			// the animation has already expired, just snap there
			setProgress(100);
		} else {
			// The elapsed time is passed so that segments already finished are dropped and the
			// current one starts partway through.
			progressAnimator = buildSequence(durationMillis, now - startedTimeMillis);
			progressAnimator.start();
		}
	}

	/**
	 * Cancel playing the animation.
	 */
	public void cancel() {
		if (progressAnimator != null) {
			progressAnimator.cancel();
			progressAnimator = null;
		}
	}

	/**
	 * Hide the progress bar immediately, unless it is fading out.
	 */
	public void hide() {
		// While a fade is running, the bar is left for the fade's end listener to hide, and that
		// listener also restores alpha.
		if ((this.fadeAnim == null) ||
				!this.fadeAnim.isRunning()) {
			this.setVisibility(GONE);
		}
	}

	/**
	 * Show the progress bar immediately.
	 */
	public void show() {
		if (this.fadeAnim != null) {
			this.fadeAnim.cancel();
			this.fadeAnim = null;
		}
		// A cancelled fade leaves alpha partway because onAnimationCancel does nothing, so alpha
		// is reset here.
		this.setAlpha(1.0f);
		this.setVisibility(VISIBLE);
	}

	/**
	 * Complete this progress bar.
	 *
	 * Sets the progress bar to completed, then fades it out.
	 */
	public void completeProgress() {
		// A bar that is not visible is left as it is, with no jump to 100 and no fade.
		if (this.getVisibility() == View.VISIBLE) {
			cancel();
			setProgress(100);
			this.fadeAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
			fadeAnim.setDuration(getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime));
			fadeAnim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					TimedProgressBar.this.setVisibility(View.GONE);
					// Alpha goes back to 1 so the bar is opaque again the next time it is made
					// visible.
					TimedProgressBar.this.setAlpha(1.0f);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			fadeAnim.start();
		}
	}

	/**
	 * Build animation sequence
	 */
	private AnimatorSet buildSequence(long totalDuration, long elapsedTime) {
		final List<Animator> anims = new ArrayList<>(SEGMENTS.size());
		long targetTimeStart = 0;
		for (SegmentDef def : SEGMENTS) {
			// the open-ended segment takes whatever time remains, never less than none
			final long duration = (def.duration == Long.MAX_VALUE ? Math.max(0L, totalDuration - targetTimeStart) : def.duration);
			final long targetTimeEnd = targetTimeStart + duration;
			// Example with total 10000 and elapsed 3000: the segments ending at 400 and 2400 are
			// skipped, 50 to 70 (2400 to 4400) starts 600 ms in, and the last segment gets 5600 ms
			// and starts at 0.
			if (elapsedTime < targetTimeEnd) {
				// Only the segment that contains the elapsed time gets a nonzero offset; later
				// segments start from their beginning.
				final long startAt = (targetTimeStart < elapsedTime ? elapsedTime - targetTimeStart : 0);
				final Animator anim = buildSegment(def.start, def.end, duration, startAt);
				anims.add(anim);
			}
			targetTimeStart += duration;
		}
		final AnimatorSet set = new AnimatorSet();
		set.playSequentially(anims);
		return set;
	}

	/**
	 * Build progress animator for progress given start value to end value.
	 */
	private Animator buildSegment(int start, int end, long duration, long startAt) {
		final ObjectAnimator oa = ObjectAnimator.ofInt(this, "progress", start, end);
		oa.setDuration(duration);
		oa.setInterpolator(new AccelerateDecelerateInterpolator());
		// Puts the animator startAt ms into its duration, so the first kept segment does not
		// replay the part already covered.
		oa.setCurrentPlayTime(startAt);
		return oa;
	}

	/**
	 * Segment definition.
	 */
	private static final class SegmentDef {
		/**
		 * start and end are progress values from 0 to 100, and duration is in milliseconds.
		 */
		private final int start;

		private final int end;

		private final long duration;

		private SegmentDef(int start, int end, long duration) {
			this.start = start;
			this.end = end;
			this.duration = duration;
		}
	}
}
