/*
 * Counts, per feature type, how often an event happened for one entity. Each record method bumps a
 * single counter through incrementFeature, and getFeatureValue reads a counter back or returns the
 * caller's default.
 */
package com.talralor.launcher.ranking;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * Keeps track of the features for a particular suggestion entity.
 */
public class FeatureVector {

  public enum FeatureType {
    OPEN,
    SEARCH_VIEW,
    SEARCH_CLICK,
    NOTIF_VIEW,
    NOTIF_CLICK,
    NOTIF_DISMISS,
    CARD_VIEW,
    CARD_CLICK,
    CARD_DISMISS
  }

  private EntityKey key;
  /**
   * A type that was never recorded has no entry here at all, not a zero entry.
   */
  private Map<FeatureType, Long> features = new ArrayMap<>();

  public FeatureVector(EntityKey key) {
    this.key = key;
  }

  public EntityKey getKey() {
    return key;
  }

  /**
   * A missing counter starts at 1; an existing one is read, incremented and stored again.
   */
  private void incrementFeature(FeatureType ft) {
    Long count = features.get(ft);
    if (count == null) {
      features.put(ft, 1L);
    } else {
      features.put(ft, count + 1);
    }
  }

  /**
   * Since absent types have no entry, the default comes back only for types never recorded, e.g.
   * getFeatureValue(OPEN, 0) is 0 before any recordOpen and 1 after the first.
   */
  public long getFeatureValue(FeatureType ft, long defaultValue) {
    return features.containsKey(ft) ? features.get(ft) : defaultValue;
  }

  public void recordOpen() {
    incrementFeature(FeatureType.OPEN);

  }

  public void recordSearchView() {
    incrementFeature(FeatureType.SEARCH_VIEW);
  }

  public void recordSearchClick() {
    incrementFeature(FeatureType.SEARCH_CLICK);
  }

  public void recordNotificationView() {
    incrementFeature(FeatureType.NOTIF_VIEW);
  }

  public void recordNotificationClick() {
    incrementFeature(FeatureType.NOTIF_CLICK);
  }

  public void recordNotificationDismiss() {
    incrementFeature(FeatureType.NOTIF_DISMISS);
  }
}
