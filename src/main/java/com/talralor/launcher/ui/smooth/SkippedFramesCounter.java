/*
 * Counts dropped display frames through one shared instance. start posts a Choreographer frame
 * callback that reposts itself every frame; each call compares the frame time with the previous
 * one and turns any gap beyond one frame interval into skipped frames. A weakly referenced dummy
 * object serves as a garbage collection detector, so skips seen in a frame where that reference
 * was cleared are also tallied separately. stop removes the callback, and resetCounts zeroes the
 * totals without touching the frame timing state.
 */
package com.talralor.launcher.ui.smooth;

import android.view.Choreographer;

import com.talralor.launcher.util.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import timber.log.Timber;

public class SkippedFramesCounter {

    private final static SkippedFramesCounter INSTANCE = new SkippedFramesCounter();
    private long frameInterval;
    private long previousFrame = -1L;
    private WeakReference<Object> gcReference;

    private long totalFrames;
    private long totalGCSkippedFrames;
    private long totalSkippedFrames;

    private SkippedFramesCounter() {
        try {
            // Reads the Choreographer's private frame interval by reflection so it matches the
            // display; if that fails, the fixed fallback below is used.
            Field field = Choreographer.getInstance().getClass().getDeclaredField("mFrameIntervalNanos");
            field.setAccessible(true);

            frameInterval = (long) field.get(Choreographer.getInstance());
            Timber.i("Frame interval is %d", frameInterval);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Utils.throwIfNotProd(new IllegalStateException(e));
            // Fall back to the 60 Hz frame interval in nanoseconds
            frameInterval = 16666667L;
        }
        setRef();
    }

    public static SkippedFramesCounter getInstance() {
        return INSTANCE;
    }

    public void start() {
        // Resetting to -1 makes the next callback treat its frame as the first, so time spent
        // stopped is not counted as skipped frames.
        previousFrame = -1;
        Choreographer.getInstance().postFrameCallback(callback);
    }

    public void stop() {
        Choreographer.getInstance().removeFrameCallback(callback);
    }

    public long getTotalGCSkippedFrames() {
        return totalGCSkippedFrames;
    }

    public long getTotalFrames() {
        return totalFrames;
    }

    public long getTotalSkippedFrames() {
        return totalSkippedFrames;
    }

    private boolean hasGCOccurred() {
        boolean gc = false;
        if (gcReference.get() == null) {
            gc = true;
            setRef();
        }
        return gc;
    }

    private void setRef() {
        gcReference = new WeakReference<Object>(new Object());
    }

    public void resetCounts() {
        totalFrames = 0;
        totalGCSkippedFrames = 0;
        totalSkippedFrames = 0;
    }

    private final Choreographer.FrameCallback callback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Get whether gc occurred before anything else is done
            boolean gc = hasGCOccurred();
            if (previousFrame == -1) {
                // This is the first frame
                Choreographer.getInstance().postFrameCallback(callback);
                previousFrame = frameTimeNanos;
            } else {
                long diff = frameTimeNanos - previousFrame;

                // This is the count of whole intervals elapsed minus the one expected frame. With
                // a 16666667 ns interval, a 50 ms gap gives 50000000 / 16666667 = 2, minus 1, so 1
                // skipped frame; integer division drops partial intervals.
                long normalizedDiff = (diff / frameInterval) - 1;

                if (normalizedDiff > 0) {
                    if (gc) {
                        totalGCSkippedFrames += normalizedDiff;
                    }
                    totalSkippedFrames += normalizedDiff;
                    // Skipped frames are added here too, so totalFrames counts both drawn and
                    // dropped frames.
                    totalFrames += normalizedDiff;
                }

                previousFrame = frameTimeNanos;
                Choreographer.getInstance().postFrameCallback(callback);
                totalFrames++;
            }
        }
    };
}
