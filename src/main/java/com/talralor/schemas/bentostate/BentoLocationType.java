/*
 * Five location kinds as an Avro enum; the schema lists the same symbols in constant order.
 */
package com.talralor.schemas.bentostate;

public enum BentoLocationType {
  HOME, WORK, GYM, SCHOOL, OTHER  ;
  /**
   * Avro encodes each value by its symbol index.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"BentoLocationType\",\"namespace\":\"com.talralor.schemas.bentostate\",\"symbols\":[\"HOME\",\"WORK\",\"GYM\",\"SCHOOL\",\"OTHER\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
