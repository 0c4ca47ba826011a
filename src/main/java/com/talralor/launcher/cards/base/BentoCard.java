/*
 * Card data object with a fixed type and a mutable expand-first flag; equality and hashing use
 * only the subclass-supplied card key, so same-class cards with equal keys match in hashed
 * collections.
 */
package com.talralor.launcher.cards.base;

import com.talralor.launcher.cards.core.CardKey;

public abstract class BentoCard {

    private final int cardType;

    private boolean expandFirst = false;

    protected BentoCard(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public abstract CardKey getCardKey();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class match, so a subclass never equals its parent even with the same key.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BentoCard bentoCard = (BentoCard) o;
        return getCardKey().equals(bentoCard.getCardKey());
    }

    @Override
    public int hashCode() {
        return getCardKey().hashCode();
    }

    public boolean isExpandFirst() {
        return this.expandFirst;
    }

    public void setExpandFirst(boolean expandFirst) {
        this.expandFirst = expandFirst;
    }
}
