package com.talralor.schemas.bentostate;

/**
 * Record for a folder, with fields title, originalTitle and appList at indexes 0 to 2 in that
 * order.
 */
public class BentoFolder extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Items in appList are AppComponentName records of packageName and className. Only originalTitle
   * has a default, null, which is allowed because null is the first union branch.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"BentoFolder\",\"namespace\":\"com.talralor.schemas.bentostate\",\"fields\":[{\"name\":\"title\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"originalTitle\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"appList\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String title;
  private java.lang.String originalTitle;
  private java.util.List<com.talralor.schemas.generic.AppComponentName> appList;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public BentoFolder() {}

  /**
   * All-args constructor.
   */
  public BentoFolder(java.lang.String title, java.lang.String originalTitle, java.util.List<com.talralor.schemas.generic.AppComponentName> appList) {
    this.title = title;
    this.originalTitle = originalTitle;
    this.appList = appList;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indexes follow SCHEMA$ field order, so a change to the field list must be mirrored here and
    // in put.
    switch (field$) {
    case 0: return title;
    case 1: return originalTitle;
    case 2: return appList;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: title = (java.lang.String)value$; break;
    case 1: originalTitle = (java.lang.String)value$; break;
    // The unchecked cast only checks for a List. A wrong element type shows up later, when an
    // element is read as AppComponentName.
    case 2: appList = (java.util.List<com.talralor.schemas.generic.AppComponentName>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'title' field.
   */
  public java.lang.String getTitle() {
    return title;
  }

  /**
   * Sets the value of the 'title' field.
   * @param value the value to set.
   */
  public void setTitle(java.lang.String value) {
    this.title = value;
  }

  /**
   * Gets the value of the 'originalTitle' field.
   */
  public java.lang.String getOriginalTitle() {
    return originalTitle;
  }

  /**
   * Sets the value of the 'originalTitle' field.
   * @param value the value to set.
   */
  public void setOriginalTitle(java.lang.String value) {
    this.originalTitle = value;
  }

  /**
   * Gets the value of the 'appList' field.
   */
  public java.util.List<com.talralor.schemas.generic.AppComponentName> getAppList() {
    // Returns the held list itself, so changes made through it change this record.
    return appList;
  }

  /**
   * Sets the value of the 'appList' field.
   * @param value the value to set.
   */
  public void setAppList(java.util.List<com.talralor.schemas.generic.AppComponentName> value) {
    // Stores the list as given with no check, so null is accepted here even though the schema
    // requires appList.
    this.appList = value;
  }

  /**
   * Creates a new BentoFolder RecordBuilder.
   * @return A new BentoFolder RecordBuilder
   */
  public static com.talralor.schemas.bentostate.BentoFolder.Builder newBuilder() {
    return new com.talralor.schemas.bentostate.BentoFolder.Builder();
  }
  
  /**
   * Creates a new BentoFolder RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new BentoFolder RecordBuilder
   */
  public static com.talralor.schemas.bentostate.BentoFolder.Builder newBuilder(com.talralor.schemas.bentostate.BentoFolder.Builder other) {
    return new com.talralor.schemas.bentostate.BentoFolder.Builder(other);
  }
  
  /**
   * Creates a new BentoFolder RecordBuilder by copying an existing BentoFolder instance.
   * @param other The existing instance to copy.
   * @return A new BentoFolder RecordBuilder
   */
  public static com.talralor.schemas.bentostate.BentoFolder.Builder newBuilder(com.talralor.schemas.bentostate.BentoFolder other) {
    return new com.talralor.schemas.bentostate.BentoFolder.Builder(other);
  }
  
  /**
   * RecordBuilder for BentoFolder instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<BentoFolder> {

    private java.lang.String title;
    private java.lang.String originalTitle;
    private java.util.List<com.talralor.schemas.generic.AppComponentName> appList;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.bentostate.BentoFolder.SCHEMA$);
    }
    
    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.bentostate.BentoFolder.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.title)) {
        this.title = data().deepCopy(fields()[0].schema(), other.title);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.originalTitle)) {
        this.originalTitle = data().deepCopy(fields()[1].schema(), other.originalTitle);
        fieldSetFlags()[1] = true;
      }
      // deepCopy copies the list and its elements, so the new builder does not share appList with
      // other.
      if (isValidValue(fields()[2], other.appList)) {
        this.appList = data().deepCopy(fields()[2].schema(), other.appList);
        fieldSetFlags()[2] = true;
      }
    }
    
    /**
     * Creates a Builder by copying an existing BentoFolder instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.bentostate.BentoFolder other) {
            super(com.talralor.schemas.bentostate.BentoFolder.SCHEMA$);
      if (isValidValue(fields()[0], other.title)) {
        this.title = data().deepCopy(fields()[0].schema(), other.title);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.originalTitle)) {
        this.originalTitle = data().deepCopy(fields()[1].schema(), other.originalTitle);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.appList)) {
        // The builder gets its own copy of the record's list, so editing one does not affect the
        // other.
        this.appList = data().deepCopy(fields()[2].schema(), other.appList);
        fieldSetFlags()[2] = true;
      }
    }

    /**
      * Gets the value of the 'title' field.
      * @return The value.
      */
    public java.lang.String getTitle() {
      return title;
    }

    /**
      * Sets the value of the 'title' field.
      * @param value The value of 'title'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoFolder.Builder setTitle(java.lang.String value) {
      // A null title throws from validate, since title is neither nullable nor defaulted.
      validate(fields()[0], value);
      this.title = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'title' field has been set.
      * @return True if the 'title' field has been set, false otherwise.
      */
    public boolean hasTitle() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'title' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoFolder.Builder clearTitle() {
      title = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'originalTitle' field.
      * @return The value.
      */
    public java.lang.String getOriginalTitle() {
      return originalTitle;
    }

    /**
      * Sets the value of the 'originalTitle' field.
      * @param value The value of 'originalTitle'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoFolder.Builder setOriginalTitle(java.lang.String value) {
      // null passes validate because the originalTitle union includes null.
      validate(fields()[1], value);
      this.originalTitle = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'originalTitle' field has been set.
      * @return True if the 'originalTitle' field has been set, false otherwise.
      */
    public boolean hasOriginalTitle() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'originalTitle' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoFolder.Builder clearOriginalTitle() {
      originalTitle = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'appList' field.
      * @return The value.
      */
    public java.util.List<com.talralor.schemas.generic.AppComponentName> getAppList() {
      return appList;
    }

    /**
      * Sets the value of the 'appList' field.
      * @param value The value of 'appList'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoFolder.Builder setAppList(java.util.List<com.talralor.schemas.generic.AppComponentName> value) {
      // null fails validate. A non-null list is kept by reference, so later changes to it reach
      // both the builder and any record built from it.
      validate(fields()[2], value);
      this.appList = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'appList' field has been set.
      * @return True if the 'appList' field has been set, false otherwise.
      */
    public boolean hasAppList() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'appList' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoFolder.Builder clearAppList() {
      // After clearing, build throws until appList is set again, because appList has no default.
      appList = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    @Override
    public BentoFolder build() {
      try {
        BentoFolder record = new BentoFolder();
        // An unset title or appList has no default to fall back on and makes build throw. An unset
        // originalTitle becomes null.
        record.title = fieldSetFlags()[0] ? this.title : (java.lang.String) defaultValue(fields()[0]);
        record.originalTitle = fieldSetFlags()[1] ? this.originalTitle : (java.lang.String) defaultValue(fields()[1]);
        // appList goes in by reference, so two records built from one builder share the same list.
        record.appList = fieldSetFlags()[2] ? this.appList : (java.util.List<com.talralor.schemas.generic.AppComponentName>) defaultValue(fields()[2]);
        return record;
      } catch (Exception e) {
        // A missing required field surfaces here as AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
