package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
/** Type of device state event */
public enum DeviceStateEventType {
  /**
   * Avro binary data stores each constant as its index in the symbols list, so reordering or
   * removing constants changes how stored data decodes.
   */
  SCREEN_ON, SCREEN_OFF, USER_PRESENT, BATTERY_LOW, BATTERY_LEVEL_CHANGED, POWER_CONNECTED, POWER_DISCONNECTED  ;
  /**
   * The schema is parsed once, when the enum class initializes.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"DeviceStateEventType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"SCREEN_ON\",\"SCREEN_OFF\",\"USER_PRESENT\",\"BATTERY_LOW\",\"BATTERY_LEVEL_CHANGED\",\"POWER_CONNECTED\",\"POWER_DISCONNECTED\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
