/*
 * Nine locations used for both the required source and target fields of SpaceAppAction, paired
 * with their Avro enum schema.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum SpaceAppLocation {
  DOCK, ALPHABETICAL_LIST, SPACE, INDEX, INFO, UNINSTALL, REMOVE, UNDO, WIDGET_LIST  ;
  /**
   * Symbol order must match the constants, since Avro writes an enum as its index.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"SpaceAppLocation\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"DOCK\",\"ALPHABETICAL_LIST\",\"SPACE\",\"INDEX\",\"INFO\",\"UNINSTALL\",\"REMOVE\",\"UNDO\",\"WIDGET_LIST\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
