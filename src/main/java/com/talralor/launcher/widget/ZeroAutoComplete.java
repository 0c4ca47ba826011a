/*
 * Autocomplete text field that keeps its own threshold, and that threshold can be 0 so filtering
 * runs even on empty text.
 */
package com.talralor.launcher.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

/**
 * An AutoCompleteTextView whose threshold can be 0
 */
public class ZeroAutoComplete extends AppCompatAutoCompleteTextView {

	private int threshold = 0;

	public ZeroAutoComplete(Context context) {
		super(context);
	}

	public ZeroAutoComplete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZeroAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setThreshold(int thresh) {
		// Negative values are clamped to 0.
		threshold = (thresh < 0) ? 0 : thresh;
	}

	@Override
	public boolean enoughToFilter() {
		// With a threshold of 0, any text length is enough to filter, including empty text.
		return getText().length() >= threshold;
	}

	@Override
	public int getThreshold() {
		return threshold;
	}
}
