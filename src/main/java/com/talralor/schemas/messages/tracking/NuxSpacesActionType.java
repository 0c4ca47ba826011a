/*
 * Enum for the actionType field of NuxSpacesAction, a record that NuxAction can hold as its
 * specificAction.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum NuxSpacesActionType {
  VIEW_RECOMMEND, VIEW_ADDITIONAL, SELECT, UNSELECT, SAVE  ;
  /**
   * Parsed once when the class loads; getClassSchema returns this same instance.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"NuxSpacesActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"VIEW_RECOMMEND\",\"VIEW_ADDITIONAL\",\"SELECT\",\"UNSELECT\",\"SAVE\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
