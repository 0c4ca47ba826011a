/*
 * Avro enum naming eight kinds of state data, with a schema whose symbols match the constants one
 * for one and in the same order.
 */
package com.talralor.schemas.bentostate;

public enum BentoStateDataType {
  SAVED_LOCATIONS, MINED_LOCATIONS, FOLDERS, INSTALLED_APPS, FAVORITE_APPS, CARD_SETTINGS_LIST, SPACES, HIDDEN_APPS  ;
  /**
   * Reordering symbols changes the encoded indices.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"BentoStateDataType\",\"namespace\":\"com.talralor.schemas.bentostate\",\"symbols\":[\"SAVED_LOCATIONS\",\"MINED_LOCATIONS\",\"FOLDERS\",\"INSTALLED_APPS\",\"FAVORITE_APPS\",\"CARD_SETTINGS_LIST\",\"SPACES\",\"HIDDEN_APPS\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
