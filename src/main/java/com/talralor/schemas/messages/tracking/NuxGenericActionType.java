/*
 * Enum for the type field of NuxAction, paired with its own Avro enum schema.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum NuxGenericActionType {
  /**
   * Avro writes each value as its index in the schema's symbol list, so reordering these breaks
   * existing data.
   */
  VIEW, SKIP, SPECIFIC, NEXT  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"NuxGenericActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"VIEW\",\"SKIP\",\"SPECIFIC\",\"NEXT\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
