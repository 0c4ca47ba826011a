/*
 * Carries a search suggestion's text and its SearchSuggestionType as an Avro specific record; it
 * is one branch of SearchResultAction's resultAction union. Avro code reaches the two fields
 * through get and put by index. Callers create instances directly or through the nested Builder,
 * whose flags decide per field whether build uses the supplied value or the schema default.
 */
package com.talralor.schemas.messages.tracking;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.Schema;
import org.apache.avro.specific.SpecificRecord;
import org.apache.avro.specific.SpecificRecordBase;
import org.apache.avro.specific.SpecificRecordBuilderBase;

@SuppressWarnings("all")
public class SearchSuggestionAction extends SpecificRecordBase implements SpecificRecord {
  /**
   * Must match the SearchSuggestionAction definition embedded in SearchResultAction's schema. The
   * field order fixes index 0 for suggestion and index 1 for type.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SearchSuggestionAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"suggestion\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"SearchSuggestionType\",\"symbols\":[\"ORIGINAL_QUERY_TO_WEBSEARCH\",\"PAST_BENTO_QUERY\",\"GLOBAL_SEARCH_SUGGESTIONS\",\"SEARCH_HISTORY\",\"BROWSE_HISTORY\",\"PLACES\"]}}]}");
  public static Schema getClassSchema() { return SCHEMA$; }
  private String suggestion;
  private SearchSuggestionType type;
  public SearchSuggestionAction() {}
  public SearchSuggestionAction(String suggestion, SearchSuggestionType type) {
    this.suggestion = suggestion;
    this.type = type;
  }
  public Schema getSchema() { return SCHEMA$; }
  /**
   * Index 0 returns suggestion and index 1 returns type; any other index throws
   * AvroRuntimeException.
   */
  public Object get(int field$) {
    switch (field$) {
    case 0: return suggestion;
    case 1: return type;
    default: throw new AvroRuntimeException("Bad index");
    }
  }
  /**
   * Casts without checks, so a value of the wrong type fails with ClassCastException. Null is
   * accepted here for either field.
   */
  public void put(int field$, Object value$) {
    switch (field$) {
    case 0: suggestion = (String)value$; break;
    case 1: type = (SearchSuggestionType)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }
  public String getSuggestion() {
    return suggestion;
  }
  public void setSuggestion(String value) {
    this.suggestion = value;
  }
  public SearchSuggestionType getType() {
    return type;
  }
  public void setType(SearchSuggestionType value) {
    this.type = value;
  }
  public static Builder newBuilder() {
    return new Builder();
  }
  public static Builder newBuilder(Builder other) {
    return new Builder(other);
  }
  public static Builder newBuilder(SearchSuggestionAction other) {
    return new Builder(other);
  }
  public static class Builder extends SpecificRecordBuilderBase<SearchSuggestionAction> {
    private String suggestion;
    private SearchSuggestionType type;
    private Builder() {
      super(SearchSuggestionAction.SCHEMA$);
    }
    /**
     * super(other) carries over the schema and flags. Each field of the other builder that
     * isValidValue accepts is deep-copied and flagged.
     */
    private Builder(Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.suggestion)) {
        this.suggestion = data().deepCopy(fields()[0].schema(), other.suggestion);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.type)) {
        this.type = data().deepCopy(fields()[1].schema(), other.type);
        fieldSetFlags()[1] = true;
      }
    }
    /**
     * Copies from a built record. A field rejected by isValidValue stays unflagged, so build later
     * falls back to the schema default for it.
     */
    private Builder(SearchSuggestionAction other) {
            super(SearchSuggestionAction.SCHEMA$);
      if (isValidValue(fields()[0], other.suggestion)) {
        this.suggestion = data().deepCopy(fields()[0].schema(), other.suggestion);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.type)) {
        this.type = data().deepCopy(fields()[1].schema(), other.type);
        fieldSetFlags()[1] = true;
      }
    }
    public String getSuggestion() {
      return suggestion;
    }
    /**
     * Validation comes first, so a rejected value leaves the previous suggestion and its flag in
     * place.
     */
    public Builder setSuggestion(String value) {
      validate(fields()[0], value);
      this.suggestion = value;
      fieldSetFlags()[0] = true;
      return this;
    }
    public boolean hasSuggestion() {
      return fieldSetFlags()[0];
    }
    /**
     * Nulling the value and dropping the flag together means build no longer uses the old text.
     */
    public Builder clearSuggestion() {
      suggestion = null;
      fieldSetFlags()[0] = false;
      return this;
    }
    public SearchSuggestionType getType() {
      return type;
    }
    public Builder setType(SearchSuggestionType value) {
      validate(fields()[1], value);
      this.type = value;
      fieldSetFlags()[1] = true;
      return this;
    }
    public boolean hasType() {
      return fieldSetFlags()[1];
    }
    public Builder clearType() {
      type = null;
      fieldSetFlags()[1] = false;
      return this;
    }
    /**
     * Builds a fresh record from flagged values and falls back to defaultValue for any unset
     * field. The schema gives neither field a default, and any exception in this path is rethrown
     * as AvroRuntimeException.
     */
    @Override
    public SearchSuggestionAction build() {
      try {
        SearchSuggestionAction record = new SearchSuggestionAction();
        record.suggestion = fieldSetFlags()[0] ? this.suggestion : (String) defaultValue(fields()[0]);
        record.type = fieldSetFlags()[1] ? this.type : (SearchSuggestionType) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new AvroRuntimeException(e);
      }
    }
  }
}
