package com.talralor.schemas.cards;

/**
 * Record with one required field, contexts, a list of BentoContextType values. The schema gives
 * contexts no default, so a builder that never sets it cannot build. An empty list is a valid
 * value.
 */
@SuppressWarnings("all")
public class ContextMatchPredicate extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Avro writes an enum value as its position in the symbols list. Reordering or removing symbols
   * changes what stored or sent data means. Appending a symbol keeps existing positions intact.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ContextMatchPredicate\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"contexts\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"enum\",\"name\":\"BentoContextType\",\"namespace\":\"com.talralor.schemas.context\",\"symbols\":[\"HOME\",\"HOME_WAKEUP\",\"HOME_EVENING\",\"HOME_WEEKEND\",\"WORK\",\"OUT\",\"OUT_COMMUTE_WORK\",\"OUT_COMMUTE_HOME\",\"OUT_NIGHT\",\"OUT_WEEKEND\",\"OUT_OF_TOWN\",\"OUT_DRIVING\",\"MUSIC\",\"GAMES\",\"FOOD\"]}}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.util.List<com.talralor.schemas.context.BentoContextType> contexts;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ContextMatchPredicate() {}

  /**
   * All-args constructor.
   * @param contexts The new value for contexts
   */
  public ContextMatchPredicate(java.util.List<com.talralor.schemas.context.BentoContextType> contexts) {
    this.contexts = contexts;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Index 0 is contexts, following field order in SCHEMA$. The switches in get and put, and the
    // flag indexes in Builder, must change together with the schema.
    switch (field$) {
    case 0: return contexts;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast is unchecked, so the list's elements are not checked against BentoContextType here.
    case 0: contexts = (java.util.List<com.talralor.schemas.context.BentoContextType>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'contexts' field.
   * @return The value of the 'contexts' field.
   */
  public java.util.List<com.talralor.schemas.context.BentoContextType> getContexts() {
    return contexts;
  }

  /**
   * Sets the value of the 'contexts' field.
   * @param value the value to set.
   */
  public void setContexts(java.util.List<com.talralor.schemas.context.BentoContextType> value) {
    this.contexts = value;
  }

  /**
   * Creates a new ContextMatchPredicate RecordBuilder.
   * @return A new ContextMatchPredicate RecordBuilder
   */
  public static com.talralor.schemas.cards.ContextMatchPredicate.Builder newBuilder() {
    return new com.talralor.schemas.cards.ContextMatchPredicate.Builder();
  }

  /**
   * Creates a new ContextMatchPredicate RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new ContextMatchPredicate RecordBuilder
   */
  public static com.talralor.schemas.cards.ContextMatchPredicate.Builder newBuilder(com.talralor.schemas.cards.ContextMatchPredicate.Builder other) {
    return new com.talralor.schemas.cards.ContextMatchPredicate.Builder(other);
  }

  /**
   * Creates a new ContextMatchPredicate RecordBuilder by copying an existing ContextMatchPredicate instance.
   * @param other The existing instance to copy.
   * @return A new ContextMatchPredicate RecordBuilder
   */
  public static com.talralor.schemas.cards.ContextMatchPredicate.Builder newBuilder(com.talralor.schemas.cards.ContextMatchPredicate other) {
    return new com.talralor.schemas.cards.ContextMatchPredicate.Builder(other);
  }

  /**
   * RecordBuilder for ContextMatchPredicate instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ContextMatchPredicate> {

    private java.util.List<com.talralor.schemas.context.BentoContextType> contexts;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.ContextMatchPredicate.SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.cards.ContextMatchPredicate.Builder other) {
      super(other);
      // A null list fails this check because the array has no null branch. The field then stays
      // unset, and build on the copy throws.
      if (isValidValue(fields()[0], other.contexts)) {
        // The list is copied into a new one, so the two builders never share a list.
        this.contexts = data().deepCopy(fields()[0].schema(), other.contexts);
        fieldSetFlags()[0] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing ContextMatchPredicate instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.cards.ContextMatchPredicate other) {
            super(com.talralor.schemas.cards.ContextMatchPredicate.SCHEMA$);
      if (isValidValue(fields()[0], other.contexts)) {
        this.contexts = data().deepCopy(fields()[0].schema(), other.contexts);
        fieldSetFlags()[0] = true;
      }
    }

    /**
      * Gets the value of the 'contexts' field.
      * @return The value.
      */
    public java.util.List<com.talralor.schemas.context.BentoContextType> getContexts() {
      return contexts;
    }

    /**
      * Sets the value of the 'contexts' field.
      * @param value The value of 'contexts'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.ContextMatchPredicate.Builder setContexts(java.util.List<com.talralor.schemas.context.BentoContextType> value) {
      // Null throws AvroRuntimeException, since contexts is neither nullable nor defaulted.
      validate(fields()[0], value);
      this.contexts = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'contexts' field has been set.
      * @return True if the 'contexts' field has been set, false otherwise.
      */
    public boolean hasContexts() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'contexts' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.ContextMatchPredicate.Builder clearContexts() {
      contexts = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    @Override
    public ContextMatchPredicate build() {
      try {
        ContextMatchPredicate record = new ContextMatchPredicate();
        // An unset contexts has no default, so defaultValue throws and the catch rewraps it. A set
        // list is passed by reference, so the record and the builder share it.
        record.contexts = fieldSetFlags()[0] ? this.contexts : (java.util.List<com.talralor.schemas.context.BentoContextType>) defaultValue(fields()[0]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
