/*
 * Avro enum of four launcher lifecycle actions, with its schema exposed through SCHEMA$ and
 * getClassSchema().
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
/** Launcher lifecycle actions */
public enum LauncherActionType {
  START, RESUME, DESTROY, LOGIN  ;
  /**
   * The schema string is parsed during class initialization, so a parse failure stops the enum
   * from loading.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"LauncherActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"START\",\"RESUME\",\"DESTROY\",\"LOGIN\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
