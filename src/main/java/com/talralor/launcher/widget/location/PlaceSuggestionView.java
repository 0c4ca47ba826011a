/*
 * Shows one place suggestion as a title line and an optional subtitle line, colouring the ranges
 * that the suggestion reports as matched. The text views are bound in onFinishInflate, so
 * populateResult only works on an inflated view.
 */
package com.talralor.launcher.widget.location;

import android.content.Context;
import android.support.design.R;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.google.common.base.MoreObjects;

public class PlaceSuggestionView extends LinearLayout {

    @InjectView(R.id.line1)
    TextView line1;
    @InjectView(2131820904)
    TextView line2;

    /**
     * Used only to hold a colour: each match gets its own span with this colour, because setting
     * one span object again would move it rather than add a second range.
     */
    private final ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(2131755219));

    public PlaceSuggestionView(Context context) {
        this(context, null);
    }

    public PlaceSuggestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    /**
     * Null clears both lines but leaves line2's visibility as it was.
     */
    public void populateResult(PlaceSuggestion place) {
        if (place == null) {
            line1.setText(null);
            line2.setText(null);
        } else {
            SpannableString title = new SpannableString(MoreObjects.firstNonNull(place.getTitle(), ""));
            SpannableString subtitle = new SpannableString(MoreObjects.firstNonNull(place.getSubtitle(), ""));

            // Match offsets count across title and subtitle as one string. With title "Main St"
            // (length 7), a match at offset 9 of length 3 colours subtitle 2..5, clipped to the
            // subtitle's length. A match that starts in the title is cut at the title's end.
            for (PlaceSuggestion.SubstringMatch substring : place.getMatchedSubstrings()) {
                if (substring.getOffset() < title.length()) {
                    int end = Math.min(substring.getLength() + substring.getOffset(), title.length());
                    title.setSpan(new ForegroundColorSpan(span.getForegroundColor()), substring.getOffset(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    int start = substring.getOffset() - title.length();
                    int end = Math.min(substring.getLength() + start, subtitle.length());
                    subtitle.setSpan(new ForegroundColorSpan(span.getForegroundColor()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            line1.setText(title);
            // An empty subtitle hides line2, so the row shows one line.
            if (subtitle.length() == 0) {
                line2.setVisibility(View.GONE);
            } else {
                line2.setVisibility(View.VISIBLE);
                line2.setText(subtitle);
            }
        }
    }
}
