/*
 * Three item kinds for the nullable itemType field of SpaceAppAction, with their Avro enum schema.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum SpaceItemType {
  /**
   * Reordering these constants shifts each encoded index.
   */
  APP, SHORTCUT, WIDGET  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"SpaceItemType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"APP\",\"SHORTCUT\",\"WIDGET\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
