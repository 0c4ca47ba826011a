/*
 * Attendee statuses as an Avro enum, with the schema parsed once at class load.
 */
package com.talralor.schemas.calendar;

@SuppressWarnings("all")
public enum AttendeeStatus {
  ACCEPTED, DECLINED, INVITED, TENTATIVE, UNKNOWN  ;
  /**
   * Avro encodes a value as its index in these symbols, so reordering them changes the encoded
   * data.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"AttendeeStatus\",\"namespace\":\"com.talralor.schemas.calendar\",\"symbols\":[\"ACCEPTED\",\"DECLINED\",\"INVITED\",\"TENTATIVE\",\"UNKNOWN\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
