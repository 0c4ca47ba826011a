/*
 * Avro enum of the four contact-search action kinds; ContactSearchAction embeds the same symbol
 * list in its own schema for its type field.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
/** Type of action performed in the contact search */
public enum ContactSearchActionType {
  CONTACT, PHONE, EMAIL, SMS  ;
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"ContactSearchActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"CONTACT\",\"PHONE\",\"EMAIL\",\"SMS\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
