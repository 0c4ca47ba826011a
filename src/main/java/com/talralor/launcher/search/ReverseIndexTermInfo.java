package com.talralor.launcher.search;

/**
 * One entry of a reverse index: a value that holds a term, in the best tier it holds it in.
 */
public class ReverseIndexTermInfo<T> {

    /**
     * How much a term counts for its value, TIER1 most. A match scores the number of its tier.
     */
    public enum TermTier {
        TIER1,
        TIER2,
        TIER3,
        TIER4;

        public int score() {
            // Scores come from declaration order, so reordering the constants changes every score.
            return ordinal() + 1;
        }
    }

    public final String term;
    public final T value;
    /**
     * Not final, so an entry can be moved to the best tier found for its term.
     */
    public TermTier tier;

    public ReverseIndexTermInfo(String term, T value, TermTier tier) {
        this.term = term;
        this.value = value;
        this.tier = tier;
    }
}
