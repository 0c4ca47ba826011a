package com.talralor.launcher.cards.system.tutorial;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.util.ObjectUtils;

/**
 * A card that walks the user through their first card actions.
 */
public class TutorialCard extends BentoCard {
    /**
     * Built from the name of the class that ObjectUtils.getClass returns for this card.
     */
    private final CardKey cardKey = new CardKey(ObjectUtils.getClass(this).getName());

    public TutorialCard() {
        super(18);
    }

    @Override
    public CardKey getCardKey() {
        return cardKey;
    }
}
