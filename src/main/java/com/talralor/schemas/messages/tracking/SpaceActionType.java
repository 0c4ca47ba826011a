/*
 * Lists the kinds of space action a SpaceAction record carries, with the Avro enum schema that
 * serialization uses to read and write them.
 */
package com.talralor.schemas.messages.tracking;

/**
 * Space操作的类型
 */
public enum SpaceActionType {
  /**
   * Keep these names and their order identical to the symbols in both schema strings, since Avro
   * encodes an enum value as its symbol's index.
   */
  ADDED, REMOVED, RENAMED, SWIPED_TO, CLICKED_TO, REORDER, LONG_PRESS  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"SpaceActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"ADDED\",\"REMOVED\",\"RENAMED\",\"SWIPED_TO\",\"CLICKED_TO\",\"REORDER\",\"LONG_PRESS\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
