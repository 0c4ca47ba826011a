/*
 * Holds one search-result tracking event as an Avro specific record: two int positions, a card
 * type, an action type and a resultAction whose schema is a union of six action record types. Avro
 * readers and writers reach the fields through get and put by index. Application code uses the
 * typed accessors or the nested Builder instead. The Builder keeps its own copy of each field plus
 * a set flag per index, and build copies flagged values into a fresh record, asking the schema for
 * a default for any unset field. The parsed SCHEMA$ is shared by the record, its Builder and
 * getSchema.
 */
package com.talralor.schemas.messages.tracking;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.Schema;
import org.apache.avro.specific.SpecificRecord;
import org.apache.avro.specific.SpecificRecordBase;
import org.apache.avro.specific.SpecificRecordBuilderBase;

@SuppressWarnings("all")
public class SearchResultAction extends SpecificRecordBase implements SpecificRecord {
  /**
   * Parsed once when the class loads. The field order here fixes the indexes used by get, put and
   * the Builder's fieldSetFlags. The SearchSuggestionAction and SearchSuggestionType definitions
   * embedded in the union repeat their own classes' schemas and must stay identical to them.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SearchResultAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"resultCardPosition\",\"type\":\"int\"},{\"name\":\"resultItemPosition\",\"type\":\"int\"},{\"name\":\"resultType\",\"type\":{\"type\":\"enum\",\"name\":\"SearchResultCardType\",\"symbols\":[\"SUGGESTION\",\"LOCAL_APP\",\"CONTACT\",\"PLAY_STORE\",\"CALENDAR\",\"SMS\"]}},{\"name\":\"actionType\",\"type\":{\"type\":\"enum\",\"name\":\"SearchActionType\",\"symbols\":[\"VIEW\",\"CLICK\"]}},{\"name\":\"resultAction\",\"type\":[{\"type\":\"record\",\"name\":\"LocalAppSearchAction\",\"fields\":[{\"name\":\"componentName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}]},{\"type\":\"record\",\"name\":\"ContactSearchAction\",\"fields\":[{\"name\":\"contactId\",\"type\":\"int\"},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"ContactSearchActionType\",\"symbols\":[\"CONTACT\",\"PHONE\",\"EMAIL\",\"SMS\"]}}]},{\"type\":\"record\",\"name\":\"SearchSuggestionAction\",\"fields\":[{\"name\":\"suggestion\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"SearchSuggestionType\",\"symbols\":[\"ORIGINAL_QUERY_TO_WEBSEARCH\",\"PAST_BENTO_QUERY\",\"GLOBAL_SEARCH_SUGGESTIONS\",\"SEARCH_HISTORY\",\"BROWSE_HISTORY\",\"PLACES\"]}}]},{\"type\":\"record\",\"name\":\"PlaystoreSearchAction\",\"fields\":[{\"name\":\"appId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"PlaystoreSearchActionType\",\"symbols\":[\"APP\",\"PREVIEW\"]}}]},{\"type\":\"record\",\"name\":\"CalendarSearchAction\",\"fields\":[{\"name\":\"eventId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"CalendarSearchActionType\",\"symbols\":[\"EVENT\",\"EMAIL\",\"DIRECTIONS\"]}}]},{\"type\":\"record\",\"name\":\"SmsSearchAction\",\"fields\":[{\"name\":\"messageId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}]}]}");
  public static Schema getClassSchema() { return SCHEMA$; }
  /**
   * Stored as primitive ints, so they are 0 in a record made by the no-arg constructor. Any boxed
   * null passed in through the constructor, put or the setters fails with a NullPointerException
   * on unboxing.
   */
  private int resultCardPosition;
  private int resultItemPosition;
  private SearchResultCardType resultType;
  private SearchActionType actionType;
  /**
   * Typed as Object because the schema makes this field a union of the six action records, such as
   * SearchSuggestionAction. Nothing in this class checks which type is stored.
   */
  private Object resultAction;
  /**
   * Leaves every field at its Java default (0 or null); build below uses it before assigning each
   * field.
   */
  public SearchResultAction() {}
  public SearchResultAction(Integer resultCardPosition, Integer resultItemPosition, SearchResultCardType resultType, SearchActionType actionType, Object resultAction) {
    this.resultCardPosition = resultCardPosition;
    this.resultItemPosition = resultItemPosition;
    this.resultType = resultType;
    this.actionType = actionType;
    this.resultAction = resultAction;
  }
  public Schema getSchema() { return SCHEMA$; }
  /**
   * Index-based access follows the schema's field order, so get(2) returns resultType. Any index
   * outside 0 to 4, such as 5 or -1, throws.
   */
  public Object get(int field$) {
    switch (field$) {
    case 0: return resultCardPosition;
    case 1: return resultItemPosition;
    case 2: return resultType;
    case 3: return actionType;
    case 4: return resultAction;
    default: throw new AvroRuntimeException("Bad index");
    }
  }
  public void put(int field$, Object value$) {
    switch (field$) {
    // put casts without checks: a value of the wrong type raises ClassCastException, and null at
    // index 0 or 1 fails on unboxing.
    case 0: resultCardPosition = (Integer)value$; break;
    case 1: resultItemPosition = (Integer)value$; break;
    case 2: resultType = (SearchResultCardType)value$; break;
    case 3: actionType = (SearchActionType)value$; break;
    case 4: resultAction = (Object)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }
  public Integer getResultCardPosition() {
    return resultCardPosition;
  }
  public void setResultCardPosition(Integer value) {
    this.resultCardPosition = value;
  }
  public Integer getResultItemPosition() {
    return resultItemPosition;
  }
  public void setResultItemPosition(Integer value) {
    this.resultItemPosition = value;
  }
  public SearchResultCardType getResultType() {
    return resultType;
  }
  public void setResultType(SearchResultCardType value) {
    this.resultType = value;
  }
  public SearchActionType getActionType() {
    return actionType;
  }
  public void setActionType(SearchActionType value) {
    this.actionType = value;
  }
  public Object getResultAction() {
    return resultAction;
  }
  public void setResultAction(Object value) {
    this.resultAction = value;
  }
  public static Builder newBuilder() {
    return new Builder();
  }
  public static Builder newBuilder(Builder other) {
    return new Builder(other);
  }
  public static Builder newBuilder(SearchResultAction other) {
    return new Builder(other);
  }
  /**
   * Accumulates field values with a per-index set flag so a record can be assembled step by step.
   * Setters validate before storing and return this for chaining.
   */
  public static class Builder extends SpecificRecordBuilderBase<SearchResultAction> {
    private int resultCardPosition;
    private int resultItemPosition;
    private SearchResultCardType resultType;
    private SearchActionType actionType;
    private Object resultAction;
    private Builder() {
      super(SearchResultAction.SCHEMA$);
    }
    /**
     * super(other) brings over the schema and flags. Then each field that isValidValue accepts is
     * deep-copied through data() and has its flag set.
     */
    private Builder(Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.resultCardPosition)) {
        this.resultCardPosition = data().deepCopy(fields()[0].schema(), other.resultCardPosition);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.resultItemPosition)) {
        this.resultItemPosition = data().deepCopy(fields()[1].schema(), other.resultItemPosition);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.resultType)) {
        this.resultType = data().deepCopy(fields()[2].schema(), other.resultType);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.actionType)) {
        this.actionType = data().deepCopy(fields()[3].schema(), other.actionType);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.resultAction)) {
        this.resultAction = data().deepCopy(fields()[4].schema(), other.resultAction);
        fieldSetFlags()[4] = true;
      }
    }
    /**
     * Starts from a fresh builder for SCHEMA$ and copies the record's fields the same way. A field
     * the check rejects keeps its flag false, so build falls back to the schema default for it.
     */
    private Builder(SearchResultAction other) {
            super(SearchResultAction.SCHEMA$);
      if (isValidValue(fields()[0], other.resultCardPosition)) {
        this.resultCardPosition = data().deepCopy(fields()[0].schema(), other.resultCardPosition);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.resultItemPosition)) {
        this.resultItemPosition = data().deepCopy(fields()[1].schema(), other.resultItemPosition);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.resultType)) {
        this.resultType = data().deepCopy(fields()[2].schema(), other.resultType);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.actionType)) {
        this.actionType = data().deepCopy(fields()[3].schema(), other.actionType);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.resultAction)) {
        this.resultAction = data().deepCopy(fields()[4].schema(), other.resultAction);
        fieldSetFlags()[4] = true;
      }
    }
    public Integer getResultCardPosition() {
      return resultCardPosition;
    }
    /**
     * validate runs before the assignment, so if it throws, both the stored value and the flag
     * stay as they were.
     */
    public Builder setResultCardPosition(int value) {
      validate(fields()[0], value);
      this.resultCardPosition = value;
      fieldSetFlags()[0] = true;
      return this;
    }
    public boolean hasResultCardPosition() {
      return fieldSetFlags()[0];
    }
    /**
     * Only clears the flag. The old int stays in the field and getResultCardPosition still returns
     * it, but build ignores it and asks for the schema default.
     */
    public Builder clearResultCardPosition() {
      fieldSetFlags()[0] = false;
      return this;
    }
    public Integer getResultItemPosition() {
      return resultItemPosition;
    }
    public Builder setResultItemPosition(int value) {
      validate(fields()[1], value);
      this.resultItemPosition = value;
      fieldSetFlags()[1] = true;
      return this;
    }
    public boolean hasResultItemPosition() {
      return fieldSetFlags()[1];
    }
    public Builder clearResultItemPosition() {
      fieldSetFlags()[1] = false;
      return this;
    }
    public SearchResultCardType getResultType() {
      return resultType;
    }
    public Builder setResultType(SearchResultCardType value) {
      validate(fields()[2], value);
      this.resultType = value;
      fieldSetFlags()[2] = true;
      return this;
    }
    public boolean hasResultType() {
      return fieldSetFlags()[2];
    }
    /**
     * Reference fields are nulled as well as unflagged, so the getter returns null after a clear.
     */
    public Builder clearResultType() {
      resultType = null;
      fieldSetFlags()[2] = false;
      return this;
    }
    public SearchActionType getActionType() {
      return actionType;
    }
    public Builder setActionType(SearchActionType value) {
      validate(fields()[3], value);
      this.actionType = value;
      fieldSetFlags()[3] = true;
      return this;
    }
    public boolean hasActionType() {
      return fieldSetFlags()[3];
    }
    public Builder clearActionType() {
      actionType = null;
      fieldSetFlags()[3] = false;
      return this;
    }
    public Object getResultAction() {
      return resultAction;
    }
    /**
     * The value is stored as given, not copied, and build assigns the same reference. Later
     * changes to the passed record therefore show through in the built one.
     */
    public Builder setResultAction(Object value) {
      validate(fields()[4], value);
      this.resultAction = value;
      fieldSetFlags()[4] = true;
      return this;
    }
    public boolean hasResultAction() {
      return fieldSetFlags()[4];
    }
    public Builder clearResultAction() {
      resultAction = null;
      fieldSetFlags()[4] = false;
      return this;
    }
    /**
     * For each index, a set flag picks the builder's value, and an unset one asks defaultValue for
     * the schema default. None of these fields declares a default in SCHEMA$. Any exception along
     * the way, including a failed cast, is rethrown wrapped in AvroRuntimeException.
     */
    @Override
    public SearchResultAction build() {
      try {
        SearchResultAction record = new SearchResultAction();
        record.resultCardPosition = fieldSetFlags()[0] ? this.resultCardPosition : (Integer) defaultValue(fields()[0]);
        record.resultItemPosition = fieldSetFlags()[1] ? this.resultItemPosition : (Integer) defaultValue(fields()[1]);
        record.resultType = fieldSetFlags()[2] ? this.resultType : (SearchResultCardType) defaultValue(fields()[2]);
        record.actionType = fieldSetFlags()[3] ? this.actionType : (SearchActionType) defaultValue(fields()[3]);
        record.resultAction = fieldSetFlags()[4] ? this.resultAction : (Object) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        throw new AvroRuntimeException(e);
      }
    }
  }
}
