/*
 * Defines the activity types that AndroidUserActivityEvent carries, paired with an Avro enum
 * schema that lists the same eight symbols in the same order.
 */
package com.talralor.schemas.messages.tracking;

import org.apache.avro.Schema;

@SuppressWarnings("all")
/** Type of a user activity detected on Android. */
public enum AndroidUserActivityEventType {
  IN_VEHICLE, ON_BICYCLE, ON_FOOT, STILL, UNKNOWN, TILTING, WALKING, RUNNING  ;
  /**
   * Parsed once when the enum loads; getClassSchema returns this same shared instance.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"AndroidUserActivityEventType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"IN_VEHICLE\",\"ON_BICYCLE\",\"ON_FOOT\",\"STILL\",\"UNKNOWN\",\"TILTING\",\"WALKING\",\"RUNNING\"]}");
  public static Schema getClassSchema() { return SCHEMA$; }
}
