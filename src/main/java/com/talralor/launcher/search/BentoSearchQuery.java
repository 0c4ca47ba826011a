package com.talralor.launcher.search;

/**
 * One state of the search box text. delayed is true once the text has stayed unchanged long
 * enough for the slower look-ups to start.
 */
public class BentoSearchQuery {
    public final String query;
    public final boolean delayed;

    public BentoSearchQuery(String query, boolean delayed) {
        this.query = query;
        this.delayed = delayed;
    }

    /**
     * True for any whitespace character, including a leading or trailing one, so "a " counts.
     */
    public boolean hasWhitespace() {
        for (int i = 0; i < query.length(); i++) {
            if (Character.isWhitespace(query.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any character Character.isDigit accepts counts, so a single digit among letters is enough.
     */
    public boolean hasNumbers() {
        for (int i = 0; i < query.length(); i++) {
            if (Character.isDigit(query.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Words are runs of non-whitespace, so "  a  b " has 2 and an empty or blank query has 0.
     */
    public int numWords() {
        String trimmed = query.trim();
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    @Override
    public String toString() {
        return "BentoSearchQuery{" + query + (delayed ? ", delayed}" : "}");
    }
}
