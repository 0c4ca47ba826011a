/*
 * Three-value Avro enum of saved-location actions, with its parsed schema.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum SavedLocationActionType {
  /**
   * A new symbol must also go into the schema string, at the same position.
   */
  ADD, REMOVE, EDIT  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"SavedLocationActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"ADD\",\"REMOVE\",\"EDIT\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
