package com.talralor.schemas.apps;

/**
 * Avro record pairing an AppComponentName with a category string. Avro reads and writes it through
 * get and put by field position. Neither field allows null, and neither has a default.
 */
@SuppressWarnings("all")
public class AppWithCategory extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The nested AppComponentName record is defined inline in this schema. Parsing happens when the
   * class loads, so invalid schema text makes class initialization fail.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"AppWithCategory\",\"namespace\":\"com.talralor.schemas.apps\",\"fields\":[{\"name\":\"appComponentName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}},{\"name\":\"category\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  private com.talralor.schemas.generic.AppComponentName appComponentName;
  private java.lang.String category;

  /**
   * Default constructor.
   */
  public AppWithCategory() {}

  /**
   * All-args constructor.
   */
  public AppWithCategory(com.talralor.schemas.generic.AppComponentName appComponentName, java.lang.String category) {
    this.appComponentName = appComponentName;
    this.category = category;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Indexes must follow the schema's field order: 0 is appComponentName and 1 is category. Any
    // other index throws.
    switch (field$) {
    case 0: return appComponentName;
    case 1: return category;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Uses the same positions as get. A value of the wrong type fails the cast with
    // ClassCastException.
    switch (field$) {
    case 0: appComponentName = (com.talralor.schemas.generic.AppComponentName)value$; break;
    case 1: category = (java.lang.String)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'appComponentName' field.
   */
  public com.talralor.schemas.generic.AppComponentName getAppComponentName() {
    return appComponentName;
  }

  /**
   * Sets the value of the 'appComponentName' field.
   * @param value the value to set.
   */
  public void setAppComponentName(com.talralor.schemas.generic.AppComponentName value) {
    this.appComponentName = value;
  }

  /**
   * Gets the value of the 'category' field.
   */
  public java.lang.String getCategory() {
    return category;
  }

  /**
   * Sets the value of the 'category' field.
   * @param value the value to set.
   */
  public void setCategory(java.lang.String value) {
    // Unlike Builder.setCategory, this runs no schema check, so null is stored as given.
    this.category = value;
  }

  /** Creates a new AppWithCategory RecordBuilder */
  public static com.talralor.schemas.apps.AppWithCategory.Builder newBuilder() {
    return new com.talralor.schemas.apps.AppWithCategory.Builder();
  }

  /** Creates a new AppWithCategory RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.apps.AppWithCategory.Builder newBuilder(com.talralor.schemas.apps.AppWithCategory.Builder other) {
    return new com.talralor.schemas.apps.AppWithCategory.Builder(other);
  }

  /** Creates a new AppWithCategory RecordBuilder by copying an existing AppWithCategory instance */
  public static com.talralor.schemas.apps.AppWithCategory.Builder newBuilder(com.talralor.schemas.apps.AppWithCategory other) {
    return new com.talralor.schemas.apps.AppWithCategory.Builder(other);
  }

  /**
   * RecordBuilder for AppWithCategory instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<AppWithCategory> {

    private com.talralor.schemas.generic.AppComponentName appComponentName;
    private java.lang.String category;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.apps.AppWithCategory.SCHEMA$);
    }

    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.apps.AppWithCategory.Builder other) {
      super(other);
      // A field is deep-copied and marked set only if its value passes isValidValue. A null in
      // either non-nullable field stays unset in the new Builder.
      if (isValidValue(fields()[0], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[0].schema(), other.appComponentName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.category)) {
        this.category = data().deepCopy(fields()[1].schema(), other.category);
        fieldSetFlags()[1] = true;
      }
    }

    /** Creates a Builder by copying an existing AppWithCategory instance */
    private Builder(com.talralor.schemas.apps.AppWithCategory other) {
            // Starts with every flag clear. Each field is deep-copied, so later changes to the
            // source record do not reach this Builder.
            super(com.talralor.schemas.apps.AppWithCategory.SCHEMA$);
      if (isValidValue(fields()[0], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[0].schema(), other.appComponentName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.category)) {
        this.category = data().deepCopy(fields()[1].schema(), other.category);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'appComponentName' field */
    public com.talralor.schemas.generic.AppComponentName getAppComponentName() {
      return appComponentName;
    }

    /** Sets the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.AppWithCategory.Builder setAppComponentName(com.talralor.schemas.generic.AppComponentName value) {
      // validate runs before the assignment. A value it rejects, such as null for this
      // non-nullable field, leaves both the field and its flag unchanged.
      validate(fields()[0], value);
      this.appComponentName = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /** Checks whether the 'appComponentName' field has been set */
    public boolean hasAppComponentName() {
      return fieldSetFlags()[0];
    }

    /** Clears the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.AppWithCategory.Builder clearAppComponentName() {
      // Clears the flag as well as the value, so build() falls back to the schema default, which
      // this field lacks.
      appComponentName = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'category' field */
    public java.lang.String getCategory() {
      return category;
    }

    /** Sets the value of the 'category' field */
    public com.talralor.schemas.apps.AppWithCategory.Builder setCategory(java.lang.String value) {
      validate(fields()[1], value);
      this.category = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /** Checks whether the 'category' field has been set */
    public boolean hasCategory() {
      return fieldSetFlags()[1];
    }

    /** Clears the value of the 'category' field */
    public com.talralor.schemas.apps.AppWithCategory.Builder clearCategory() {
      category = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public AppWithCategory build() {
      try {
        AppWithCategory record = new AppWithCategory();
        // An unset field takes its schema default. Both fields lack one, so defaultValue fails and
        // the error is rethrown as AvroRuntimeException. The record shares the Builder's objects
        // rather than copies.
        record.appComponentName = fieldSetFlags()[0] ? this.appComponentName : (com.talralor.schemas.generic.AppComponentName) defaultValue(fields()[0]);
        record.category = fieldSetFlags()[1] ? this.category : (java.lang.String) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
