/*
 * Card kinds a search result can belong to, as an Avro enum. The constants mirror the schema's
 * symbols in order, and SearchResultAction's embedded schema repeats them.
 */
package com.talralor.schemas.messages.tracking;

import org.apache.avro.Schema;

@SuppressWarnings("all")
public enum SearchResultCardType {
  SUGGESTION, LOCAL_APP, CONTACT, PLAY_STORE, CALENDAR, SMS  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"SearchResultCardType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"SUGGESTION\",\"LOCAL_APP\",\"CONTACT\",\"PLAY_STORE\",\"CALENDAR\",\"SMS\"]}");
  public static Schema getClassSchema() { return SCHEMA$; }
}
