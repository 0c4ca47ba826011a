package com.talralor.schemas.messages.tracking;

/**
 * Avro record with a single required boolean, afterDelay.
 */
@SuppressWarnings("all")
public class SearchQueryAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SearchQueryAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"afterDelay\",\"type\":\"boolean\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * Held as a primitive, so a default-constructed record reads false, not null.
   */
  private boolean afterDelay;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use {@link \#newBuilder()}. 
   */
  public SearchQueryAction() {}

  /**
   * All-args constructor.
   */
  public SearchQueryAction(java.lang.Boolean afterDelay) {
    // Unboxes the argument, so passing null throws NullPointerException.
    this.afterDelay = afterDelay;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    switch (field$) {
    // Autoboxed to Boolean for the writer.
    case 0: return afterDelay;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Unboxes after the cast, so a null from the reader throws NullPointerException.
    case 0: afterDelay = (java.lang.Boolean)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'afterDelay' field.
   */
  public java.lang.Boolean getAfterDelay() {
    return afterDelay;
  }

  /**
   * Sets the value of the 'afterDelay' field.
   * @param value the value to set.
   */
  public void setAfterDelay(java.lang.Boolean value) {
    this.afterDelay = value;
  }

  /**
   * Creates a new SearchQueryAction RecordBuilder.
   * @return A new SearchQueryAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.SearchQueryAction.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.SearchQueryAction.Builder();
  }
  
  /**
   * Creates a new SearchQueryAction RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new SearchQueryAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.SearchQueryAction.Builder newBuilder(com.talralor.schemas.messages.tracking.SearchQueryAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.SearchQueryAction.Builder(other);
  }
  
  /**
   * Creates a new SearchQueryAction RecordBuilder by copying an existing SearchQueryAction instance.
   * @param other The existing instance to copy.
   * @return A new SearchQueryAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.SearchQueryAction.Builder newBuilder(com.talralor.schemas.messages.tracking.SearchQueryAction other) {
    return new com.talralor.schemas.messages.tracking.SearchQueryAction.Builder(other);
  }
  
  /**
   * RecordBuilder for SearchQueryAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SearchQueryAction> {

    private boolean afterDelay;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.SearchQueryAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.SearchQueryAction.Builder other) {
      super(other);
      // A boxed primitive is never null, so this check always passes.
      if (isValidValue(fields()[0], other.afterDelay)) {
        this.afterDelay = data().deepCopy(fields()[0].schema(), other.afterDelay);
        fieldSetFlags()[0] = true;
      }
    }
    
    /** Creates a Builder by copying an existing SearchQueryAction instance */
    private Builder(com.talralor.schemas.messages.tracking.SearchQueryAction other) {
            super(com.talralor.schemas.messages.tracking.SearchQueryAction.SCHEMA$);
      if (isValidValue(fields()[0], other.afterDelay)) {
        this.afterDelay = data().deepCopy(fields()[0].schema(), other.afterDelay);
        fieldSetFlags()[0] = true;
      }
    }

    /**
      * Gets the value of the 'afterDelay' field.
      * @return The value.
      */
    public java.lang.Boolean getAfterDelay() {
      return afterDelay;
    }

    /**
      * Sets the value of the 'afterDelay' field.
      * @param value The value of 'afterDelay'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.SearchQueryAction.Builder setAfterDelay(boolean value) {
      // validate never rejects this value, since a primitive boxes to a non-null Boolean.
      validate(fields()[0], value);
      this.afterDelay = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'afterDelay' field has been set.
      * @return True if the 'afterDelay' field has been set, false otherwise.
      */
    public boolean hasAfterDelay() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'afterDelay' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.SearchQueryAction.Builder clearAfterDelay() {
      // Only the flag is reset and the stored value stays. build() ignores that value and asks for
      // the schema default, which afterDelay lacks, so build() fails until setAfterDelay is
      // called.
      fieldSetFlags()[0] = false;
      return this;
    }

    @Override
    public SearchQueryAction build() {
      try {
        SearchQueryAction record = new SearchQueryAction();
        // An unset afterDelay has no schema default, so defaultValue throws and build() rethrows
        // it wrapped in AvroRuntimeException.
        record.afterDelay = fieldSetFlags()[0] ? this.afterDelay : (java.lang.Boolean) defaultValue(fields()[0]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
