// A stand-in for Google Play services' AutocompletePrediction: one place that a query may mean, with
// the parts of its text that the query matched.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.List;

public final class AutocompletePrediction {
    /** A matched range of the description. */
    public static final class Substring {
        private final int offset;
        private final int length;

        Substring(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        public int getOffset() {
            return offset;
        }

        public int getLength() {
            return length;
        }
    }

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<Substring> matchedSubstrings;

    AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<Substring> matchedSubstrings) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.matchedSubstrings = matchedSubstrings;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The primary text, then ", " and the secondary text if there is one. */
    public String getDescription() {
        return secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
    }

    public List<Substring> getMatchedSubstrings() {
        return matchedSubstrings;
    }

    /** The place's name; matched ranges carry the style, if one is given. */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, 0, matchStyle);
    }

    /** The rest of the description (locality, region, country); matches styled as above. */
    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, secondaryText.isEmpty() ? 0 : primaryText.length() + 2, matchStyle);
    }

    private CharSequence styled(String text, int start, CharacterStyle matchStyle) {
        if (matchStyle == null) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        for (Substring match : matchedSubstrings) {
            int from = Math.max(match.offset - start, 0);
            int to = Math.min(match.offset + match.length - start, text.length());
            if (from < to) {
                spannable.setSpan(CharacterStyle.wrap(matchStyle), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
