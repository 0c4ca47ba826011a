package com.talralor.schemas.messages.tracking;

/**
 * Avro record pairing a card action type with a result card type. Both fields are required enums.
 */
@SuppressWarnings("all")
public class SearchCardAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Neither field has a default, so Builder.build() needs both set. The symbol lists must match
   * SearchCardActionType and SearchResultCardType in order, since enums are written by position;
   * PLAY_STORE is written as 3.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SearchCardAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"actionType\",\"type\":{\"type\":\"enum\",\"name\":\"SearchCardActionType\",\"symbols\":[\"EXPAND\",\"COLLAPSE\"]}},{\"name\":\"resultType\",\"type\":{\"type\":\"enum\",\"name\":\"SearchResultCardType\",\"symbols\":[\"SUGGESTION\",\"LOCAL_APP\",\"CONTACT\",\"PLAY_STORE\",\"CALENDAR\",\"SMS\"]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private com.talralor.schemas.messages.tracking.SearchCardActionType actionType;
  private com.talralor.schemas.messages.tracking.SearchResultCardType resultType;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use {@link \#newBuilder()}. 
   */
  public SearchCardAction() {}

  /**
   * All-args constructor.
   */
  public SearchCardAction(com.talralor.schemas.messages.tracking.SearchCardActionType actionType, com.talralor.schemas.messages.tracking.SearchResultCardType resultType) {
    // No checks here. Nulls are accepted, but a record with a null field cannot be written,
    // because neither enum field allows null.
    this.actionType = actionType;
    this.resultType = resultType;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Index 0 is actionType and 1 is resultType, matching the schema field order. Keep in step
    // with put.
    switch (field$) {
    case 0: return actionType;
    case 1: return resultType;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // A value of another class fails here with ClassCastException.
    case 0: actionType = (com.talralor.schemas.messages.tracking.SearchCardActionType)value$; break;
    case 1: resultType = (com.talralor.schemas.messages.tracking.SearchResultCardType)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'actionType' field.
   */
  public com.talralor.schemas.messages.tracking.SearchCardActionType getActionType() {
    return actionType;
  }

  /**
   * Sets the value of the 'actionType' field.
   * @param value the value to set.
   */
  public void setActionType(com.talralor.schemas.messages.tracking.SearchCardActionType value) {
    this.actionType = value;
  }

  /**
   * Gets the value of the 'resultType' field.
   */
  public com.talralor.schemas.messages.tracking.SearchResultCardType getResultType() {
    return resultType;
  }

  /**
   * Sets the value of the 'resultType' field.
   * @param value the value to set.
   */
  public void setResultType(com.talralor.schemas.messages.tracking.SearchResultCardType value) {
    this.resultType = value;
  }

  /**
   * Creates a new SearchCardAction RecordBuilder.
   * @return A new SearchCardAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.SearchCardAction.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.SearchCardAction.Builder();
  }
  
  /**
   * Creates a new SearchCardAction RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new SearchCardAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.SearchCardAction.Builder newBuilder(com.talralor.schemas.messages.tracking.SearchCardAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.SearchCardAction.Builder(other);
  }
  
  /**
   * Creates a new SearchCardAction RecordBuilder by copying an existing SearchCardAction instance.
   * @param other The existing instance to copy.
   * @return A new SearchCardAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.SearchCardAction.Builder newBuilder(com.talralor.schemas.messages.tracking.SearchCardAction other) {
    return new com.talralor.schemas.messages.tracking.SearchCardAction.Builder(other);
  }
  
  /**
   * RecordBuilder for SearchCardAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SearchCardAction> {

    private com.talralor.schemas.messages.tracking.SearchCardActionType actionType;
    private com.talralor.schemas.messages.tracking.SearchResultCardType resultType;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.SearchCardAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.SearchCardAction.Builder other) {
      super(other);
      // Null fields are skipped because neither enum accepts null. They stay unset in the copy,
      // and build() will require them.
      if (isValidValue(fields()[0], other.actionType)) {
        // Enum constants are shared, so the deep copy yields the same constant.
        this.actionType = data().deepCopy(fields()[0].schema(), other.actionType);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.resultType)) {
        this.resultType = data().deepCopy(fields()[1].schema(), other.resultType);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing SearchCardAction instance */
    private Builder(com.talralor.schemas.messages.tracking.SearchCardAction other) {
            // Starts with fresh flags instead of inheriting them, so only non-null fields of the
            // source record count as set.
            super(com.talralor.schemas.messages.tracking.SearchCardAction.SCHEMA$);
      if (isValidValue(fields()[0], other.actionType)) {
        this.actionType = data().deepCopy(fields()[0].schema(), other.actionType);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.resultType)) {
        this.resultType = data().deepCopy(fields()[1].schema(), other.resultType);
        fieldSetFlags()[1] = true;
      }
    }

    /**
      * Gets the value of the 'actionType' field.
      * @return The value.
      */
    public com.talralor.schemas.messages.tracking.SearchCardActionType getActionType() {
      return actionType;
    }

    /**
      * Sets the value of the 'actionType' field.
      * @param value The value of 'actionType'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.SearchCardAction.Builder setActionType(com.talralor.schemas.messages.tracking.SearchCardActionType value) {
      // Throws AvroRuntimeException for null, since actionType neither accepts null nor has a
      // default.
      validate(fields()[0], value);
      this.actionType = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'actionType' field has been set.
      * @return True if the 'actionType' field has been set, false otherwise.
      */
    public boolean hasActionType() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'actionType' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.SearchCardAction.Builder clearActionType() {
      // With no schema default, build() fails after this until setActionType is called again.
      actionType = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'resultType' field.
      * @return The value.
      */
    public com.talralor.schemas.messages.tracking.SearchResultCardType getResultType() {
      return resultType;
    }

    /**
      * Sets the value of the 'resultType' field.
      * @param value The value of 'resultType'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.SearchCardAction.Builder setResultType(com.talralor.schemas.messages.tracking.SearchResultCardType value) {
      validate(fields()[1], value);
      this.resultType = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'resultType' field has been set.
      * @return True if the 'resultType' field has been set, false otherwise.
      */
    public boolean hasResultType() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'resultType' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.SearchCardAction.Builder clearResultType() {
      resultType = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public SearchCardAction build() {
      try {
        SearchCardAction record = new SearchCardAction();
        // Unset fields take defaultValue, which throws because the schema has no defaults. build()
        // rethrows it wrapped in AvroRuntimeException.
        record.actionType = fieldSetFlags()[0] ? this.actionType : (com.talralor.schemas.messages.tracking.SearchCardActionType) defaultValue(fields()[0]);
        record.resultType = fieldSetFlags()[1] ? this.resultType : (com.talralor.schemas.messages.tracking.SearchResultCardType) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
