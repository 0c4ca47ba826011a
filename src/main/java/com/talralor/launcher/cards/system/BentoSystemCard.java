/*
 * Wraps a SystemRequest as a card. Its CardKey is built from the request's runtime class name, so
 * two requests of the same class get keys made from the same string.
 */
package com.talralor.launcher.cards.system;

import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.system.requests.SystemRequest;
import com.talralor.launcher.util.ObjectUtils;

public class BentoSystemCard extends BentoCard {
  private final SystemRequest request;

  private final CardKey cardKey;

  BentoSystemCard(SystemRequest request) {
    super(1);

    this.request = request;
    this.cardKey = new CardKey(ObjectUtils.getClass(request).getName());
  }

  public SystemRequest getRequest() {
    return request;
  }

  @Override public CardKey getCardKey() {
    return cardKey;
  }
}
