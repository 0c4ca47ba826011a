package com.talralor.schemas.spaces;

@SuppressWarnings("all")
public class SpacesShortcutIconResource extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * This schema must stay identical to the nested record of the same full name inside
   * SpacesItemInfo's schema. Readers map that nested record to this class by name and fill it
   * through put by index.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SpacesShortcutIconResource\",\"namespace\":\"com.talralor.schemas.spaces\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"resource\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * Both fields are plain strings in the schema with no null branch, yet these fields and the
   * plain setters accept null. Null is rejected only by the builder and by writers.
   */
  private java.lang.String packageName;
  private java.lang.String resource;

  /**
   * Default constructor.
   */
  public SpacesShortcutIconResource() {}

  /**
   * All-args constructor.
   */
  public SpacesShortcutIconResource(java.lang.String packageName, java.lang.String resource) {
    this.packageName = packageName;
    this.resource = resource;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Index 0 is packageName and 1 is resource, following the schema field order.
    switch (field$) {
    case 0: return packageName;
    case 1: return resource;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // This cast relies on avro.java.string being String in the schema. Otherwise readers supply
    // Utf8 and the cast fails.
    case 0: packageName = (java.lang.String)value$; break;
    case 1: resource = (java.lang.String)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'packageName' field.
   */
  public java.lang.String getPackageName() {
    return packageName;
  }

  /**
   * Sets the value of the 'packageName' field.
   * @param value the value to set.
   */
  public void setPackageName(java.lang.String value) {
    this.packageName = value;
  }

  /**
   * Gets the value of the 'resource' field.
   */
  public java.lang.String getResource() {
    return resource;
  }

  /**
   * Sets the value of the 'resource' field.
   * @param value the value to set.
   */
  public void setResource(java.lang.String value) {
    this.resource = value;
  }

  /** Creates a new SpacesShortcutIconResource RecordBuilder */
  public static com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder newBuilder() {
    return new com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder();
  }
  
  /** Creates a new SpacesShortcutIconResource RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder newBuilder(com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder other) {
    return new com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder(other);
  }
  
  /** Creates a new SpacesShortcutIconResource RecordBuilder by copying an existing SpacesShortcutIconResource instance */
  public static com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder newBuilder(com.talralor.schemas.spaces.SpacesShortcutIconResource other) {
    return new com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder(other);
  }
  
  /**
   * RecordBuilder for SpacesShortcutIconResource instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SpacesShortcutIconResource> {

    private java.lang.String packageName;
    private java.lang.String resource;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.spaces.SpacesShortcutIconResource.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder other) {
      super(other);
      // A null source value fails isValidValue, since neither field accepts null, so that field
      // stays unset in the copy.
      if (isValidValue(fields()[0], other.packageName)) {
        this.packageName = data().deepCopy(fields()[0].schema(), other.packageName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.resource)) {
        this.resource = data().deepCopy(fields()[1].schema(), other.resource);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing SpacesShortcutIconResource instance */
    private Builder(com.talralor.schemas.spaces.SpacesShortcutIconResource other) {
            super(com.talralor.schemas.spaces.SpacesShortcutIconResource.SCHEMA$);
      if (isValidValue(fields()[0], other.packageName)) {
        this.packageName = data().deepCopy(fields()[0].schema(), other.packageName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.resource)) {
        this.resource = data().deepCopy(fields()[1].schema(), other.resource);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'packageName' field */
    public java.lang.String getPackageName() {
      return packageName;
    }
    
    /** Sets the value of the 'packageName' field */
    public com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder setPackageName(java.lang.String value) {
      // A null argument throws AvroRuntimeException here, because the field neither accepts null
      // nor has a default.
      validate(fields()[0], value);
      this.packageName = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'packageName' field has been set */
    public boolean hasPackageName() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'packageName' field */
    public com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder clearPackageName() {
      // After clearing, build throws until the field is set again, because the schema gives it no
      // default.
      packageName = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'resource' field */
    public java.lang.String getResource() {
      return resource;
    }
    
    /** Sets the value of the 'resource' field */
    public com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder setResource(java.lang.String value) {
      validate(fields()[1], value);
      this.resource = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'resource' field has been set */
    public boolean hasResource() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'resource' field */
    public com.talralor.schemas.spaces.SpacesShortcutIconResource.Builder clearResource() {
      resource = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public SpacesShortcutIconResource build() {
      try {
        SpacesShortcutIconResource record = new SpacesShortcutIconResource();
        // Neither field has a schema default, so building with either one unset throws
        // AvroRuntimeException.
        record.packageName = fieldSetFlags()[0] ? this.packageName : (java.lang.String) defaultValue(fields()[0]);
        record.resource = fieldSetFlags()[1] ? this.resource : (java.lang.String) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
