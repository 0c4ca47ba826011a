/*
 * Shows one tag as a single text line whose leading characters are coloured, and hides the whole
 * row when there is no tag. line1 and the highlight colour are set in onFinishInflate, so
 * populateResult needs an inflated view.
 */
package com.talralor.launcher.widget.location;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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

public class TagSuggestionView extends LinearLayout {

    @InjectView(R.id.line1)
    TextView line1;

    /**
     * Zero until onFinishInflate reads it from resources.
     */
    private int highlightColor;

    public TagSuggestionView(Context context) {
        super(context);
    }

    public TagSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagSuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TagSuggestionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        highlightColor = getContext().getResources().getColor(2131755219);
    }

    public void populateResult(String tagValue, String filterText, boolean isNewTag) {
        if (tagValue == null) {
            line1.setText(null);
            setVisibility(View.GONE);
        } else {
            // Made visible again because an earlier null tag may have hidden this view.
            setVisibility(View.VISIBLE);

            SpannableString spannableString = new SpannableString(tagValue);
            ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);

            int start = 0;
            // The coloured run starts at 0 and spans the filter text's length, and no filter text
            // gives an empty run. With tag "Home" and filter "ho" it covers 0..2; a filter of
            // "homes" or a new tag covers all 4 characters.
            int end = (filterText == null) ? start : start + filterText.length();
            if (isNewTag || (end > tagValue.length())) end = tagValue.length();

            spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            line1.setText(spannableString);
        }
    }
}
