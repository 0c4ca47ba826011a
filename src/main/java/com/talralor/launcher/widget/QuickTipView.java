package com.talralor.launcher.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * A one-line hint inside a card. It shows until the user acts on what it suggests; that is
 * remembered per view id, so the tip stays hidden afterwards.
 */
public class QuickTipView extends TextView {

    /** Observable of whether tips show even after they were acted on (UIModule). */
    @Qualifier @Retention(RUNTIME)
    public @interface ForceQuickTip {
    }

    private static final String PREFS = "quick_tips";

    public QuickTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until showTip decides.
        setVisibility(GONE);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key() {
        // Keyed by view id, so tips that share an id share the acted-on state.
        return "acted_on_" + getId();
    }

    public void showTip() {
        // Once acted on, the tip is never shown again from here.
        if (!prefs().getBoolean(key(), false)) {
            setVisibility(VISIBLE);
        }
    }

    public void hideTip() {
        setVisibility(GONE);
    }

    public void actedOnTip() {
        // Only records the action and does not hide the tip. apply writes asynchronously.
        prefs().edit().putBoolean(key(), true).apply();
    }
}
