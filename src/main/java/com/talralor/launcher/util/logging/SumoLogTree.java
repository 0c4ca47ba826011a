/*
 * A Timber tree that turns log calls into tracking events on a shared PublishSubject. isLoggable
 * filters priorities: on staging it drops anything below INFO, and otherwise it drops INFO and
 * below. For accepted calls, log formats a "P/tag message" string with any throwable's stack trace
 * appended. track wraps that string through TrackingUtils and emits it to the subject's
 * subscribers.
 */
package com.talralor.launcher.util.logging;

import android.util.Log;

import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

import timber.log.Timber;

@Singleton
public class SumoLogTree extends Timber.Tree {

    private final PublishSubject<TrackingEvent> trackingSubject;

    @Inject
    public SumoLogTree(@TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        this.trackingSubject = trackingSubject;
    }

    private void track(String message) {
        TrackingEvent event = TrackingUtils.newLoggingEvent(message);
        // onNext delivers to the current subscribers on the logging thread, and a PublishSubject
        // does not replay events emitted before a subscriber arrives.
        trackingSubject.onNext(event);
    }

    /** Prevents spamming of logs - skips INFO, VERBOSE, and DEBUG logs in prod */
    @Override
    protected boolean isLoggable(int priority) {
        boolean isLoggable = true;

        // Any flavor other than staging takes the stricter branch, not only prod. There, only
        // WARN, ERROR and ASSERT pass, while staging also lets INFO through.
        if (Utils.isStaging()) {
            // Send all higher than debug for staging
            if (priority < Log.INFO) {
                isLoggable = false;
            }
        } else {
            // Send all higher than info for prod
            if (priority <= Log.INFO) {
                isLoggable = false;
            }
        }

        return isLoggable;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        track(formatString(priority, tag, message, t));
    }

    private static String formatString(int level,
                                       String tag,
                                       String message,
                                       Throwable t) {
        String finalTag;
        if (tag == null) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Skipping past Timber's frames passes over this tree's own frames and Timber's
            // dispatch frames, so the label names the code that called Timber, for example
            // MainActivity.onCreate.
            finalTag = LoggingUtils.getCallerClassAndMethod(stack, Timber.class);
        } else {
            finalTag = tag;
        }

        String priority = getStringForPriority(level);

        // For example, WARN with tag Net and message timeout gives W/Net timeout.
        StringBuilder str = new StringBuilder(priority)
                .append('/')
                .append(finalTag)
                .append(' ')
                .append(message);

        if (t != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            t.printStackTrace(printWriter);
            // Flushing ensures everything printStackTrace wrote reaches the StringWriter before it
            // is read.
            printWriter.flush();
            str.append('\n').append(writer.toString());
        }

        return str.toString();
    }

    private static String getStringForPriority(int priority) {
        String priorityString;
        switch (priority) {
            case Log.VERBOSE:
                priorityString = "V";
                break;
            case Log.DEBUG:
                priorityString = "D";
                break;
            case Log.INFO:
                priorityString = "I";
                break;
            case Log.WARN:
                priorityString = "W";
                break;
            case Log.ERROR:
                priorityString = "E";
                break;
            case Log.ASSERT:
                priorityString = "WTF";
                break;
            default:
                // A priority outside the six Log constants throws here, inside log, after
                // isLoggable has already accepted it.
                throw new IllegalStateException("wrong log level");
        }
        return priorityString;
    }
}
