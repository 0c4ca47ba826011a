/*
 * Card request statuses as an Avro enum, with the schema parsed once at class load.
 */
package com.talralor.schemas.cards;

@SuppressWarnings("all")
public enum ClientCardRequestStatus {
  SUCCESS, FAILURE, AUTH_FAILURE, CLIENT_TIMEOUT  ;
  /**
   * Avro writes each value as its position in this symbols list, so new symbols belong at the end.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"ClientCardRequestStatus\",\"namespace\":\"com.talralor.schemas.cards\",\"symbols\":[\"SUCCESS\",\"FAILURE\",\"AUTH_FAILURE\",\"CLIENT_TIMEOUT\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
