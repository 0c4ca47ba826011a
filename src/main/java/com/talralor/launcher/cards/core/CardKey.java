/*
 * Immutable, non-null string wrapper that identifies a card. Equality, hashing and ordering all go
 * through the string, so keys behave consistently in hash and sorted collections.
 */
package com.talralor.launcher.cards.core;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * Reference to an ID that uniquely identifies a card.
 */
public final class CardKey implements Serializable, Comparable<CardKey> {

    private final String key;
    public CardKey(final String key) {
        Preconditions.checkNotNull(key);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, this matches an instanceof check except for the null case.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CardKey cardKey = (CardKey) o;

        return key.equals(cardKey.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "CardKey{" +
                "key='" + key + '\'' +
                '}';
    }

    @Override
    public int compareTo(final CardKey another) {
        // The identity case returns 0 directly. Otherwise keys use lexicographic String order, and
        // passing null throws NullPointerException.
        return this == another ? 0 : key.compareTo(another.key);
    }
}
