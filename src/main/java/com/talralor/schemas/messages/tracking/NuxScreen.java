/*
 * Enum for the screen field of NuxAction, with the Avro schema used to read and write it.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum NuxScreen {
  /**
   * Names and order must match the schema's symbols list below.
   */
  INTRO, LOGIN, LOCATIONS, SPACES, LOGIN_INTRO, LOCATIONS_INTRO, SPACES_INTRO, FINAL  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"NuxScreen\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"INTRO\",\"LOGIN\",\"LOCATIONS\",\"SPACES\",\"LOGIN_INTRO\",\"LOCATIONS_INTRO\",\"SPACES_INTRO\",\"FINAL\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
