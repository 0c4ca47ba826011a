/*
 * Kinds of search suggestion as an Avro enum. The six constants follow the schema's symbol order,
 * which SearchSuggestionAction's and SearchResultAction's schemas repeat, so all three must change
 * together.
 */
package com.talralor.schemas.messages.tracking;

import org.apache.avro.Schema;

@SuppressWarnings("all")
public enum SearchSuggestionType {
  ORIGINAL_QUERY_TO_WEBSEARCH, PAST_BENTO_QUERY, GLOBAL_SEARCH_SUGGESTIONS, SEARCH_HISTORY, BROWSE_HISTORY, PLACES  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"SearchSuggestionType\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"symbols\":[\"ORIGINAL_QUERY_TO_WEBSEARCH\",\"PAST_BENTO_QUERY\",\"GLOBAL_SEARCH_SUGGESTIONS\",\"SEARCH_HISTORY\",\"BROWSE_HISTORY\",\"PLACES\"]}");
  public static Schema getClassSchema() { return SCHEMA$; }
}
