package com.talralor.launcher.search;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.javatuples.Pair;

/**
 * In-memory term index. A value matches a query when every query word is one of its words; the
 * last query word, which may still be being typed, only has to start one. Case and punctuation
 * are ignored. Safe for use from several threads.
 */
public class InMemoryReverseIndex<T> {

    /**
     * Maps each word to the values indexed under it, each with its best tier.
     */
    private final TreeMap<String, Map<T, ReverseIndexTermInfo<T>>> index = new TreeMap<>();

    /**
     * A value added twice under one word keeps the better tier.
     */
    public synchronized void addToIndex(String text, ReverseIndexTermInfo.TermTier tier, T value) {
        for (String term : InMemoryFTSDB.tokenize(text)) {
            Map<T, ReverseIndexTermInfo<T>> postings = index.get(term);
            if (postings == null) {
                postings = Maps.newLinkedHashMap();
                index.put(term, postings);
            }
            ReverseIndexTermInfo<T> info = postings.get(value);
            if (info == null) {
                postings.put(value, new ReverseIndexTermInfo<>(term, value, tier));
            } else if (tier.compareTo(info.tier) < 0) {
                info.tier = tier;
            }
        }
    }

    /**
     * Returns the matches sorted by score, best (lowest) first. The whole part of a score is the
     * worst tier among the query words' best matches; the fraction, below 1, is the mean share
     * of each matched word left untyped, so whole words rank above partly typed ones.
     */
    public synchronized List<Pair<T, Double>> search(String query) {
        List<String> words = InMemoryFTSDB.tokenize(query);
        List<Pair<T, Double>> results = Lists.newArrayList();
        if (words.isEmpty()) {
            return results;
        }

        Map<T, Integer> worstTiers = null;
        Map<T, Double> untyped = Maps.newHashMap();
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            // Every word but the last must equal a term. The last word matches any term it starts.
            Map<String, Map<T, ReverseIndexTermInfo<T>>> terms = i < words.size() - 1
                    ? index.subMap(word, true, word, true)
                    : index.subMap(word, true, word + Character.MAX_VALUE, false);

            // The best match of this word for each value: lowest tier, then longest share typed.
            Map<T, Pair<Integer, Double>> best = Maps.newLinkedHashMap();
            for (Map<T, ReverseIndexTermInfo<T>> postings : terms.values()) {
                for (ReverseIndexTermInfo<T> info : postings.values()) {
                    int tier = info.tier.score();
                    // This is the share of the term left untyped: "sm" against "smith" gives 1 -
                    // 2/5 = 0.6. It is always below 1.
                    double rest = 1.0 - word.length() / (double) info.term.length();
                    Pair<Integer, Double> known = best.get(info.value);
                    if (known == null || tier < known.getValue0()
                            || (tier == known.getValue0() && rest < known.getValue1())) {
                        best.put(info.value, Pair.with(tier, rest));
                    }
                }
            }

            Map<T, Integer> matched = Maps.newLinkedHashMap();
            for (Map.Entry<T, Pair<Integer, Double>> entry : best.entrySet()) {
                T value = entry.getKey();
                // Only values matched by every earlier word stay in. The first word seeds the set.
                if (worstTiers == null || worstTiers.containsKey(value)) {
                    int tier = entry.getValue().getValue0();
                    // The score's whole part is the worst tier over all the words.
                    matched.put(value, worstTiers == null ? tier : Math.max(tier, worstTiers.get(value)));
                    Double sum = untyped.get(value);
                    untyped.put(value, (sum == null ? 0.0 : sum) + entry.getValue().getValue1());
                }
            }
            // Values that this word did not match drop out here.
            worstTiers = matched;
        }

        // The query has at least one word, so the loop has set worstTiers.
        for (Map.Entry<T, Integer> entry : worstTiers.entrySet()) {
            // This is the mean untyped share: "john sm" on "john smith" gives (0 + 0.6) / 2 = 0.3.
            double fraction = untyped.get(entry.getKey()) / words.size();
            results.add(Pair.with(entry.getKey(), entry.getValue() + fraction));
        }
        Collections.sort(results, new Comparator<Pair<T, Double>>() {
            @Override
            public int compare(Pair<T, Double> lhs, Pair<T, Double> rhs) {
                // The sort is stable, so equal scores keep the order of the last word's matches.
                return lhs.getValue1().compareTo(rhs.getValue1());
            }
        });
        return results;
    }
}
