/*
 * Defines the app kinds a DefaultApp record's type field holds, plus the Avro enum schema for
 * reading and writing them.
 */
package com.talralor.schemas.apps;

@SuppressWarnings("all")
public enum DefaultAppType {
  /**
   * Keep this order matching the schema symbols; Avro encodes each value as its symbol index.
   */
  PHONE, SMS, CAMERA, BROWSER, MAPS, WEBSEARCH, EMAIL  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"DefaultAppType\",\"namespace\":\"com.talralor.schemas.apps\",\"symbols\":[\"PHONE\",\"SMS\",\"CAMERA\",\"BROWSER\",\"MAPS\",\"WEBSEARCH\",\"EMAIL\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
