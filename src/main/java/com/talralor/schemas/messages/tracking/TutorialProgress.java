/*
 * Nine tutorial steps stored in the required progress field of TutorialAction, alongside the Avro
 * enum schema that serialises them.
 */
package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public enum TutorialProgress {
  STREAM_INTRO, DOCK_INTRO, SWIPE_SPACES, CARD_START, SELECTOR, SELECTOR_PICK, CARD_EXPAND, PREFERENCES, CARD_DONE  ;
  /**
   * Encoded data holds only the symbol index (CARD_START is 3), so reordering changes what old
   * data decodes to.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"TutorialProgress\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"STREAM_INTRO\",\"DOCK_INTRO\",\"SWIPE_SPACES\",\"CARD_START\",\"SELECTOR\",\"SELECTOR_PICK\",\"CARD_EXPAND\",\"PREFERENCES\",\"CARD_DONE\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
}
