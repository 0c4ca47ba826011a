package com.talralor.schemas.apps;

@SuppressWarnings("all")
public class CategoriesResponse extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order here fixes the indexes used by get and put. ConstructedFolder is defined in full
   * inside constructedFolders and only referred to by name in additionalFolders, as
   * AppWithScreenPosition is defined inside favorites before ConstructedFolder.apps names it. A
   * name must be defined before its first reference. Only favorites may be null; the two folder
   * arrays have no null branch and no default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"CategoriesResponse\",\"namespace\":\"com.talralor.schemas.apps\",\"fields\":[{\"name\":\"favorites\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppWithScreenPosition\",\"fields\":[{\"name\":\"appComponentName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}},{\"name\":\"screenX\",\"type\":\"int\"},{\"name\":\"screenY\",\"type\":\"int\"}]}}],\"default\":null},{\"name\":\"constructedFolders\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"ConstructedFolder\",\"fields\":[{\"name\":\"title\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"apps\",\"type\":{\"type\":\"array\",\"items\":\"AppWithScreenPosition\"}}]}}},{\"name\":\"additionalFolders\",\"type\":{\"type\":\"array\",\"items\":\"ConstructedFolder\"}}],\"javaAnnotation\":[\"com.bento.schemaregistry.RegisteredSchemaAnnotation(name=\\\"com.bento.schemas.apps.CategoriesResponse\\\")\",\"com.bento.annotations.ClientSchemaAnnotation\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * These hold the list the caller passed. Neither the constructor nor the setters copy it, so
   * later changes to that list show in this record.
   */
  private java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> favorites;
  private java.util.List<com.talralor.schemas.apps.ConstructedFolder> constructedFolders;
  private java.util.List<com.talralor.schemas.apps.ConstructedFolder> additionalFolders;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public CategoriesResponse() {}

  /**
   * All-args constructor.
   */
  public CategoriesResponse(java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> favorites, java.util.List<com.talralor.schemas.apps.ConstructedFolder> constructedFolders, java.util.List<com.talralor.schemas.apps.ConstructedFolder> additionalFolders) {
    this.favorites = favorites;
    this.constructedFolders = constructedFolders;
    this.additionalFolders = additionalFolders;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public Object get(int field$) {
    // Indexes 0 to 2 follow the schema field order; any other index throws AvroRuntimeException.
    switch (field$) {
    case 0: return favorites;
    case 1: return constructedFolders;
    case 2: return additionalFolders;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    // The cast checks only that the value is a List. Element types are erased, so a wrongly typed
    // element only shows up when it is read.
    switch (field$) {
    case 0: favorites = (java.util.List<com.talralor.schemas.apps.AppWithScreenPosition>)value$; break;
    case 1: constructedFolders = (java.util.List<com.talralor.schemas.apps.ConstructedFolder>)value$; break;
    case 2: additionalFolders = (java.util.List<com.talralor.schemas.apps.ConstructedFolder>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'favorites' field.
   */
  public java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> getFavorites() {
    return favorites;
  }

  /**
   * Sets the value of the 'favorites' field.
   * @param value the value to set.
   */
  public void setFavorites(java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> value) {
    this.favorites = value;
  }

  /**
   * Gets the value of the 'constructedFolders' field.
   */
  public java.util.List<com.talralor.schemas.apps.ConstructedFolder> getConstructedFolders() {
    return constructedFolders;
  }

  /**
   * Sets the value of the 'constructedFolders' field.
   * @param value the value to set.
   */
  public void setConstructedFolders(java.util.List<com.talralor.schemas.apps.ConstructedFolder> value) {
    // Unlike the Builder setter, this accepts null even though the schema gives this field no null
    // branch, so writing the record then fails.
    this.constructedFolders = value;
  }

  /**
   * Gets the value of the 'additionalFolders' field.
   */
  public java.util.List<com.talralor.schemas.apps.ConstructedFolder> getAdditionalFolders() {
    return additionalFolders;
  }

  /**
   * Sets the value of the 'additionalFolders' field.
   * @param value the value to set.
   */
  public void setAdditionalFolders(java.util.List<com.talralor.schemas.apps.ConstructedFolder> value) {
    this.additionalFolders = value;
  }

  /** Creates a new CategoriesResponse RecordBuilder */
  public static com.talralor.schemas.apps.CategoriesResponse.Builder newBuilder() {
    return new com.talralor.schemas.apps.CategoriesResponse.Builder();
  }

  /** Creates a new CategoriesResponse RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.apps.CategoriesResponse.Builder newBuilder(com.talralor.schemas.apps.CategoriesResponse.Builder other) {
    return new com.talralor.schemas.apps.CategoriesResponse.Builder(other);
  }

  /** Creates a new CategoriesResponse RecordBuilder by copying an existing CategoriesResponse instance */
  public static com.talralor.schemas.apps.CategoriesResponse.Builder newBuilder(com.talralor.schemas.apps.CategoriesResponse other) {
    return new com.talralor.schemas.apps.CategoriesResponse.Builder(other);
  }

  /**
   * RecordBuilder for CategoriesResponse instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<CategoriesResponse> {

    private java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> favorites;
    private java.util.List<com.talralor.schemas.apps.ConstructedFolder> constructedFolders;
    private java.util.List<com.talralor.schemas.apps.ConstructedFolder> additionalFolders;

    /** Creates a new Builder */
    private Builder() {
      // All set flags start false, so build() falls back to schema defaults for any field not set.
      super(com.talralor.schemas.apps.CategoriesResponse.SCHEMA$);
    }

    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.apps.CategoriesResponse.Builder other) {
      // The parent copies the schema and set flags. Each field is then deep-copied so the two
      // builders share no lists.
      super(other);
      // A null favorites passes because its union allows null. A null folder list does not pass,
      // so its flag stays false.
      if (isValidValue(fields()[0], other.favorites)) {
        this.favorites = data().deepCopy(fields()[0].schema(), other.favorites);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.constructedFolders)) {
        this.constructedFolders = data().deepCopy(fields()[1].schema(), other.constructedFolders);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.additionalFolders)) {
        this.additionalFolders = data().deepCopy(fields()[2].schema(), other.additionalFolders);
        fieldSetFlags()[2] = true;
      }
    }

    /** Creates a Builder by copying an existing CategoriesResponse instance */
    private Builder(com.talralor.schemas.apps.CategoriesResponse other) {
            // This starts from the schema with all flags clear. A field is marked set only when
            // the record's value passes isValidValue, so copying a record whose folder list is
            // null gives a builder whose build() fails for that field.
            super(com.talralor.schemas.apps.CategoriesResponse.SCHEMA$);
      if (isValidValue(fields()[0], other.favorites)) {
        this.favorites = data().deepCopy(fields()[0].schema(), other.favorites);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.constructedFolders)) {
        this.constructedFolders = data().deepCopy(fields()[1].schema(), other.constructedFolders);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.additionalFolders)) {
        this.additionalFolders = data().deepCopy(fields()[2].schema(), other.additionalFolders);
        fieldSetFlags()[2] = true;
      }
    }

    /** Gets the value of the 'favorites' field */
    public java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> getFavorites() {
      return favorites;
    }

    /** Sets the value of the 'favorites' field */
    public com.talralor.schemas.apps.CategoriesResponse.Builder setFavorites(java.util.List<com.talralor.schemas.apps.AppWithScreenPosition> value) {
      // favorites accepts null because its schema is a union with null. The list is stored, not
      // copied.
      validate(fields()[0], value);
      this.favorites = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /** Checks whether the 'favorites' field has been set */
    public boolean hasFavorites() {
      return fieldSetFlags()[0];
    }

    /** Clears the value of the 'favorites' field */
    public com.talralor.schemas.apps.CategoriesResponse.Builder clearFavorites() {
      // Clearing makes build() use the schema default, which is null for favorites.
      favorites = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'constructedFolders' field */
    public java.util.List<com.talralor.schemas.apps.ConstructedFolder> getConstructedFolders() {
      return constructedFolders;
    }

    /** Sets the value of the 'constructedFolders' field */
    public com.talralor.schemas.apps.CategoriesResponse.Builder setConstructedFolders(java.util.List<com.talralor.schemas.apps.ConstructedFolder> value) {
      // validate rejects null here, since this field is not nullable.
      validate(fields()[1], value);
      this.constructedFolders = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /** Checks whether the 'constructedFolders' field has been set */
    public boolean hasConstructedFolders() {
      return fieldSetFlags()[1];
    }

    /** Clears the value of the 'constructedFolders' field */
    public com.talralor.schemas.apps.CategoriesResponse.Builder clearConstructedFolders() {
      // With the flag cleared, build() has no default to fall back on for this field and throws
      // until it is set again.
      constructedFolders = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'additionalFolders' field */
    public java.util.List<com.talralor.schemas.apps.ConstructedFolder> getAdditionalFolders() {
      return additionalFolders;
    }

    /** Sets the value of the 'additionalFolders' field */
    public com.talralor.schemas.apps.CategoriesResponse.Builder setAdditionalFolders(java.util.List<com.talralor.schemas.apps.ConstructedFolder> value) {
      validate(fields()[2], value);
      this.additionalFolders = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /** Checks whether the 'additionalFolders' field has been set */
    public boolean hasAdditionalFolders() {
      return fieldSetFlags()[2];
    }

    /** Clears the value of the 'additionalFolders' field */
    public com.talralor.schemas.apps.CategoriesResponse.Builder clearAdditionalFolders() {
      additionalFolders = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    @Override
    public CategoriesResponse build() {
      try {
        CategoriesResponse record = new CategoriesResponse();
        // Unset fields take the schema default, which is null for favorites. The folder fields
        // have none, so leaving either one unset makes defaultValue throw.
        record.favorites = fieldSetFlags()[0] ? this.favorites : (java.util.List<com.talralor.schemas.apps.AppWithScreenPosition>) defaultValue(fields()[0]);
        record.constructedFolders = fieldSetFlags()[1] ? this.constructedFolders : (java.util.List<com.talralor.schemas.apps.ConstructedFolder>) defaultValue(fields()[1]);
        record.additionalFolders = fieldSetFlags()[2] ? this.additionalFolders : (java.util.List<com.talralor.schemas.apps.ConstructedFolder>) defaultValue(fields()[2]);
        return record;
      } catch (Exception e) {
        // Any failure, including a required field left unset, surfaces as AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
