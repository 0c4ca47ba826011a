/*
 * Avro enum of seven feedback actions, three yes/no pairs plus closing the modal, backed by a
 * schema that is parsed once when the class loads.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
/** Represents an action performed in the feedback module */
public enum FeedbackActionType {
  YES_ENJOYING_BENTO, NOT_ENJOYING_BENTO, YES_RATE_FIVE_STARS, NOT_RATE_FIVE_STARS, YES_SEND_FEEDBACK, NOT_SEND_FEEDBACK, CLOSE_MODAL  ;
  /**
   * The symbols must keep the same names in the same order as the constants above.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"FeedbackActionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"YES_ENJOYING_BENTO\",\"NOT_ENJOYING_BENTO\",\"YES_RATE_FIVE_STARS\",\"NOT_RATE_FIVE_STARS\",\"YES_SEND_FEEDBACK\",\"NOT_SEND_FEEDBACK\",\"CLOSE_MODAL\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
