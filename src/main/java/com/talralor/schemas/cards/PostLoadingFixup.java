package com.talralor.schemas.cards;

/**
 * Record with two required fields, extrasJsKey and afterProgress. Neither has a schema default, so
 * both must be set before build.
 */
@SuppressWarnings("all")
public class PostLoadingFixup extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * afterProgress is a plain Avro int with no null branch, which is why it is held as a primitive
   * int.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"PostLoadingFixup\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"extrasJsKey\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"afterProgress\",\"type\":\"int\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String extrasJsKey;
  /**
   * The default constructor leaves this at 0 and extrasJsKey at null.
   */
  private int afterProgress;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public PostLoadingFixup() {}

  /**
   * All-args constructor.
   * @param extrasJsKey The new value for extrasJsKey
   * @param afterProgress The new value for afterProgress
   */
  public PostLoadingFixup(java.lang.String extrasJsKey, java.lang.Integer afterProgress) {
    this.extrasJsKey = extrasJsKey;
    // afterProgress is unboxed here, so a null Integer throws NullPointerException.
    this.afterProgress = afterProgress;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return extrasJsKey;
    case 1: return afterProgress;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: extrasJsKey = (java.lang.String)value$; break;
    // The value is unboxed the same way, so put(1, null) throws NullPointerException.
    case 1: afterProgress = (java.lang.Integer)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'extrasJsKey' field.
   * @return The value of the 'extrasJsKey' field.
   */
  public java.lang.String getExtrasJsKey() {
    return extrasJsKey;
  }

  /**
   * Sets the value of the 'extrasJsKey' field.
   * @param value the value to set.
   */
  public void setExtrasJsKey(java.lang.String value) {
    this.extrasJsKey = value;
  }

  /**
   * Gets the value of the 'afterProgress' field.
   * @return The value of the 'afterProgress' field.
   */
  public java.lang.Integer getAfterProgress() {
    // This value is boxed from the int, so the getter never returns null.
    return afterProgress;
  }

  /**
   * Sets the value of the 'afterProgress' field.
   * @param value the value to set.
   */
  public void setAfterProgress(java.lang.Integer value) {
    // The value is unboxed, so null throws NullPointerException.
    this.afterProgress = value;
  }

  /**
   * Creates a new PostLoadingFixup RecordBuilder.
   * @return A new PostLoadingFixup RecordBuilder
   */
  public static com.talralor.schemas.cards.PostLoadingFixup.Builder newBuilder() {
    return new com.talralor.schemas.cards.PostLoadingFixup.Builder();
  }

  /**
   * Creates a new PostLoadingFixup RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new PostLoadingFixup RecordBuilder
   */
  public static com.talralor.schemas.cards.PostLoadingFixup.Builder newBuilder(com.talralor.schemas.cards.PostLoadingFixup.Builder other) {
    return new com.talralor.schemas.cards.PostLoadingFixup.Builder(other);
  }

  /**
   * Creates a new PostLoadingFixup RecordBuilder by copying an existing PostLoadingFixup instance.
   * @param other The existing instance to copy.
   * @return A new PostLoadingFixup RecordBuilder
   */
  public static com.talralor.schemas.cards.PostLoadingFixup.Builder newBuilder(com.talralor.schemas.cards.PostLoadingFixup other) {
    return new com.talralor.schemas.cards.PostLoadingFixup.Builder(other);
  }

  /**
   * RecordBuilder for PostLoadingFixup instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<PostLoadingFixup> {

    private java.lang.String extrasJsKey;
    private int afterProgress;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.PostLoadingFixup.SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.cards.PostLoadingFixup.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.extrasJsKey)) {
        this.extrasJsKey = data().deepCopy(fields()[0].schema(), other.extrasJsKey);
        fieldSetFlags()[0] = true;
      }
      // An int is never null, so this check always passes and the copy marks afterProgress set
      // even if other never set it. For example, copying a fresh builder gives afterProgress 0,
      // and build no longer throws for that field.
      if (isValidValue(fields()[1], other.afterProgress)) {
        this.afterProgress = data().deepCopy(fields()[1].schema(), other.afterProgress);
        fieldSetFlags()[1] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing PostLoadingFixup instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.cards.PostLoadingFixup other) {
            super(com.talralor.schemas.cards.PostLoadingFixup.SCHEMA$);
      if (isValidValue(fields()[0], other.extrasJsKey)) {
        this.extrasJsKey = data().deepCopy(fields()[0].schema(), other.extrasJsKey);
        fieldSetFlags()[0] = true;
      }
      // The same holds when copying a record. One made with the default constructor copies over
      // with afterProgress set to 0.
      if (isValidValue(fields()[1], other.afterProgress)) {
        this.afterProgress = data().deepCopy(fields()[1].schema(), other.afterProgress);
        fieldSetFlags()[1] = true;
      }
    }

    /**
      * Gets the value of the 'extrasJsKey' field.
      * @return The value.
      */
    public java.lang.String getExtrasJsKey() {
      return extrasJsKey;
    }

    /**
      * Sets the value of the 'extrasJsKey' field.
      * @param value The value of 'extrasJsKey'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.PostLoadingFixup.Builder setExtrasJsKey(java.lang.String value) {
      validate(fields()[0], value);
      this.extrasJsKey = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'extrasJsKey' field has been set.
      * @return True if the 'extrasJsKey' field has been set, false otherwise.
      */
    public boolean hasExtrasJsKey() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'extrasJsKey' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.PostLoadingFixup.Builder clearExtrasJsKey() {
      extrasJsKey = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'afterProgress' field.
      * @return The value.
      */
    public java.lang.Integer getAfterProgress() {
      return afterProgress;
    }

    /**
      * Sets the value of the 'afterProgress' field.
      * @param value The value of 'afterProgress'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.PostLoadingFixup.Builder setAfterProgress(int value) {
      // validate receives a boxed int and never rejects it, so any int is accepted, including 0
      // and negatives.
      validate(fields()[1], value);
      this.afterProgress = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'afterProgress' field has been set.
      * @return True if the 'afterProgress' field has been set, false otherwise.
      */
    public boolean hasAfterProgress() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'afterProgress' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.PostLoadingFixup.Builder clearAfterProgress() {
      // Only the flag is reset. The old int stays in the field, but build ignores it while the
      // flag is false.
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public PostLoadingFixup build() {
      try {
        PostLoadingFixup record = new PostLoadingFixup();
        // An unset extrasJsKey has no default, so defaultValue throws and the catch rewraps it.
        record.extrasJsKey = fieldSetFlags()[0] ? this.extrasJsKey : (java.lang.String) defaultValue(fields()[0]);
        // An unset afterProgress also has no default, so defaultValue throws before the cast and
        // unboxing are reached.
        record.afterProgress = fieldSetFlags()[1] ? this.afterProgress : (java.lang.Integer) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
