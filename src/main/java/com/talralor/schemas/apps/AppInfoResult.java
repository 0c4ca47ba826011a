package com.talralor.schemas.apps;

/**
 * Avro specific record. appComponentName and category have no schema default and don't accept
 * null. title, iconUrl, importance and creationTime default to null, and the four token lists
 * default to empty.
 */
@SuppressWarnings("all")
public class AppInfoResult extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order in this schema fixes the indices used by get, put, fields() and fieldSetFlags().
   * Reordering the fields means changing every index below.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"AppInfoResult\",\"namespace\":\"com.talralor.schemas.apps\",\"fields\":[{\"name\":\"appComponentName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}},{\"name\":\"title\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"category\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"iconUrl\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"titleTokens\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},\"default\":[]},{\"name\":\"categoryTokens\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},\"default\":[]},{\"name\":\"devTokens\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},\"default\":[]},{\"name\":\"descTokens\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},\"default\":[]},{\"name\":\"importance\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"creationTime\",\"type\":[\"null\",\"long\"],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private com.talralor.schemas.generic.AppComponentName appComponentName;
  private java.lang.String title;
  private java.lang.String category;
  private java.lang.String iconUrl;
  private java.util.List<String> titleTokens;
  private java.util.List<String> categoryTokens;
  private java.util.List<String> devTokens;
  private java.util.List<String> descTokens;
  /**
   * These are boxed so the null branch of the null/double and null/long unions can be held.
   */
  private java.lang.Double importance;
  private java.lang.Long creationTime;

  /**
   * Default constructor.
   */
  public AppInfoResult() {}

  /**
   * All-args constructor.
   */
  public AppInfoResult(com.talralor.schemas.generic.AppComponentName appComponentName, java.lang.String title, java.lang.String category, java.lang.String iconUrl, java.util.List<String> titleTokens, java.util.List<String> categoryTokens, java.util.List<String> devTokens, java.util.List<String> descTokens, java.lang.Double importance, java.lang.Long creationTime) {
    // Stores every argument as given, without validation or copying. Null is accepted even for
    // fields the schema makes non-nullable.
    this.appComponentName = appComponentName;
    this.title = title;
    this.category = category;
    this.iconUrl = iconUrl;
    this.titleTokens = titleTokens;
    this.categoryTokens = categoryTokens;
    this.devTokens = devTokens;
    this.descTokens = descTokens;
    this.importance = importance;
    this.creationTime = creationTime;
  }

  @Override
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  @Override
  public java.lang.Object get(int field$) {
    // Indices 0 to 9 follow the schema's field order. Any other index throws AvroRuntimeException.
    switch (field$) {
    case 0: return appComponentName;
    case 1: return title;
    case 2: return category;
    case 3: return iconUrl;
    case 4: return titleTokens;
    case 5: return categoryTokens;
    case 6: return devTokens;
    case 7: return descTokens;
    case 8: return importance;
    case 9: return creationTime;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @Override
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // The list casts are unchecked, so a list with wrongly typed elements is accepted here and
    // only fails when an element is read.
    switch (field$) {
    case 0: appComponentName = (com.talralor.schemas.generic.AppComponentName)value$; break;
    case 1: title = (java.lang.String)value$; break;
    case 2: category = (java.lang.String)value$; break;
    case 3: iconUrl = (java.lang.String)value$; break;
    case 4: titleTokens = (java.util.List<String>)value$; break;
    case 5: categoryTokens = (java.util.List<String>)value$; break;
    case 6: devTokens = (java.util.List<String>)value$; break;
    case 7: descTokens = (java.util.List<String>)value$; break;
    case 8: importance = (java.lang.Double)value$; break;
    case 9: creationTime = (java.lang.Long)value$; break;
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
    // Record setters skip validation. Only the Builder setters reject null for non-nullable
    // fields.
    this.appComponentName = value;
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
    this.category = value;
  }

  /**
   * Gets the value of the 'iconUrl' field.
   */
  public java.lang.String getIconUrl() {
    return iconUrl;
  }

  /**
   * Sets the value of the 'iconUrl' field.
   * @param value the value to set.
   */
  public void setIconUrl(java.lang.String value) {
    this.iconUrl = value;
  }

  /**
   * Gets the value of the 'titleTokens' field.
   */
  public java.util.List<String> getTitleTokens() {
    // Returns the stored list itself, so changes made through it alter this record.
    return titleTokens;
  }

  /**
   * Sets the value of the 'titleTokens' field.
   * @param value the value to set.
   */
  public void setTitleTokens(java.util.List<String> value) {
    this.titleTokens = value;
  }

  /**
   * Gets the value of the 'categoryTokens' field.
   */
  public java.util.List<String> getCategoryTokens() {
    return categoryTokens;
  }

  /**
   * Sets the value of the 'categoryTokens' field.
   * @param value the value to set.
   */
  public void setCategoryTokens(java.util.List<String> value) {
    this.categoryTokens = value;
  }

  /**
   * Gets the value of the 'devTokens' field.
   */
  public java.util.List<String> getDevTokens() {
    return devTokens;
  }

  /**
   * Sets the value of the 'devTokens' field.
   * @param value the value to set.
   */
  public void setDevTokens(java.util.List<String> value) {
    this.devTokens = value;
  }

  /**
   * Gets the value of the 'descTokens' field.
   */
  public java.util.List<String> getDescTokens() {
    return descTokens;
  }

  /**
   * Sets the value of the 'descTokens' field.
   * @param value the value to set.
   */
  public void setDescTokens(java.util.List<String> value) {
    this.descTokens = value;
  }

  /**
   * Gets the value of the 'importance' field.
   */
  public java.lang.Double getImportance() {
    return importance;
  }

  /**
   * Sets the value of the 'importance' field.
   * @param value the value to set.
   */
  public void setImportance(java.lang.Double value) {
    this.importance = value;
  }

  /**
   * Gets the value of the 'creationTime' field.
   */
  public java.lang.Long getCreationTime() {
    return creationTime;
  }

  /**
   * Sets the value of the 'creationTime' field.
   * @param value the value to set.
   */
  public void setCreationTime(java.lang.Long value) {
    this.creationTime = value;
  }

  /** Creates a new AppInfoResult RecordBuilder */
  public static com.talralor.schemas.apps.AppInfoResult.Builder newBuilder() {
    // Starts with no field set. build() then fills every unset field from its schema default.
    return new com.talralor.schemas.apps.AppInfoResult.Builder();
  }
  
  /** Creates a new AppInfoResult RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.apps.AppInfoResult.Builder newBuilder(com.talralor.schemas.apps.AppInfoResult.Builder other) {
    // The copy takes values, not references; see the Builder copy constructor.
    return new com.talralor.schemas.apps.AppInfoResult.Builder(other);
  }
  
  /** Creates a new AppInfoResult RecordBuilder by copying an existing AppInfoResult instance */
  public static com.talralor.schemas.apps.AppInfoResult.Builder newBuilder(com.talralor.schemas.apps.AppInfoResult other) {
    return new com.talralor.schemas.apps.AppInfoResult.Builder(other);
  }
  
  /**
   * RecordBuilder for AppInfoResult instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<AppInfoResult> {

    /**
     * The builder keeps its own values. fieldSetFlags() records which fields were explicitly set,
     * because a null value alone can't tell "unset" from "set to null".
     */
    private com.talralor.schemas.generic.AppComponentName appComponentName;
    private java.lang.String title;
    private java.lang.String category;
    private java.lang.String iconUrl;
    private java.util.List<String> titleTokens;
    private java.util.List<String> categoryTokens;
    private java.util.List<String> devTokens;
    private java.util.List<String> descTokens;
    private java.lang.Double importance;
    private java.lang.Long creationTime;

    /** Creates a new Builder */
    private Builder() {
      super(AppInfoResult.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.apps.AppInfoResult.Builder other) {
      // super(other) copies the other builder's set-flags. Each valid value is then deep-copied
      // and flagged as set. A null title is valid (nullable union), so it becomes set as null. A
      // null token list is not valid, so it stays unset and build() gives it an empty list.
      super(other);
      if (isValidValue(fields()[0], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[0].schema(), other.appComponentName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.title)) {
        this.title = data().deepCopy(fields()[1].schema(), other.title);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.category)) {
        this.category = data().deepCopy(fields()[2].schema(), other.category);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.iconUrl)) {
        this.iconUrl = data().deepCopy(fields()[3].schema(), other.iconUrl);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.titleTokens)) {
        this.titleTokens = data().deepCopy(fields()[4].schema(), other.titleTokens);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.categoryTokens)) {
        this.categoryTokens = data().deepCopy(fields()[5].schema(), other.categoryTokens);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.devTokens)) {
        this.devTokens = data().deepCopy(fields()[6].schema(), other.devTokens);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.descTokens)) {
        this.descTokens = data().deepCopy(fields()[7].schema(), other.descTokens);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.importance)) {
        this.importance = data().deepCopy(fields()[8].schema(), other.importance);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.creationTime)) {
        this.creationTime = data().deepCopy(fields()[9].schema(), other.creationTime);
        fieldSetFlags()[9] = true;
      }
    }
    
    /** Creates a Builder by copying an existing AppInfoResult instance */
    private Builder(com.talralor.schemas.apps.AppInfoResult other) {
            super(AppInfoResult.SCHEMA$);
      // Applies the same per-field rule, starting from no fields set. A record made with the
      // default constructor leaves appComponentName and category unset, so build() on this copy
      // throws.
      if (isValidValue(fields()[0], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[0].schema(), other.appComponentName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.title)) {
        this.title = data().deepCopy(fields()[1].schema(), other.title);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.category)) {
        this.category = data().deepCopy(fields()[2].schema(), other.category);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.iconUrl)) {
        this.iconUrl = data().deepCopy(fields()[3].schema(), other.iconUrl);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.titleTokens)) {
        this.titleTokens = data().deepCopy(fields()[4].schema(), other.titleTokens);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.categoryTokens)) {
        this.categoryTokens = data().deepCopy(fields()[5].schema(), other.categoryTokens);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.devTokens)) {
        this.devTokens = data().deepCopy(fields()[6].schema(), other.devTokens);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.descTokens)) {
        this.descTokens = data().deepCopy(fields()[7].schema(), other.descTokens);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.importance)) {
        this.importance = data().deepCopy(fields()[8].schema(), other.importance);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.creationTime)) {
        this.creationTime = data().deepCopy(fields()[9].schema(), other.creationTime);
        fieldSetFlags()[9] = true;
      }
    }

    /** Gets the value of the 'appComponentName' field */
    public com.talralor.schemas.generic.AppComponentName getAppComponentName() {
      return appComponentName;
    }
    
    /** Sets the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setAppComponentName(com.talralor.schemas.generic.AppComponentName value) {
      // validate throws AvroRuntimeException when the value is null and the field neither accepts
      // null nor has a default. setAppComponentName(null) therefore fails here.
      validate(fields()[0], value);
      this.appComponentName = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'appComponentName' field has been set */
    public boolean hasAppComponentName() {
      // True only after a setter or a copy constructor flagged the field; the clear method resets
      // it.
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearAppComponentName() {
      // Clearing sends build() back to the schema default. This field has none, so build() throws
      // until the field is set again.
      appComponentName = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'title' field */
    public java.lang.String getTitle() {
      return title;
    }
    
    /** Sets the value of the 'title' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setTitle(java.lang.String value) {
      validate(fields()[1], value);
      this.title = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'title' field has been set */
    public boolean hasTitle() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'title' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearTitle() {
      title = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'category' field */
    public java.lang.String getCategory() {
      return category;
    }
    
    /** Sets the value of the 'category' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setCategory(java.lang.String value) {
      validate(fields()[2], value);
      this.category = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'category' field has been set */
    public boolean hasCategory() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'category' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearCategory() {
      category = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'iconUrl' field */
    public java.lang.String getIconUrl() {
      return iconUrl;
    }
    
    /** Sets the value of the 'iconUrl' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setIconUrl(java.lang.String value) {
      validate(fields()[3], value);
      this.iconUrl = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    
    /** Checks whether the 'iconUrl' field has been set */
    public boolean hasIconUrl() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'iconUrl' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearIconUrl() {
      iconUrl = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'titleTokens' field */
    public java.util.List<String> getTitleTokens() {
      return titleTokens;
    }
    
    /** Sets the value of the 'titleTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setTitleTokens(java.util.List<String> value) {
      // Null passes validate here because the field has a default. The flag is still set, so
      // build() keeps null rather than an empty list.
      validate(fields()[4], value);
      this.titleTokens = value;
      fieldSetFlags()[4] = true;
      return this; 
    }
    
    /** Checks whether the 'titleTokens' field has been set */
    public boolean hasTitleTokens() {
      return fieldSetFlags()[4];
    }
    
    /** Clears the value of the 'titleTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearTitleTokens() {
      // After clearing, build() gives this field an empty list.
      titleTokens = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /** Gets the value of the 'categoryTokens' field */
    public java.util.List<String> getCategoryTokens() {
      return categoryTokens;
    }
    
    /** Sets the value of the 'categoryTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setCategoryTokens(java.util.List<String> value) {
      validate(fields()[5], value);
      this.categoryTokens = value;
      fieldSetFlags()[5] = true;
      return this; 
    }
    
    /** Checks whether the 'categoryTokens' field has been set */
    public boolean hasCategoryTokens() {
      return fieldSetFlags()[5];
    }
    
    /** Clears the value of the 'categoryTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearCategoryTokens() {
      categoryTokens = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /** Gets the value of the 'devTokens' field */
    public java.util.List<String> getDevTokens() {
      return devTokens;
    }
    
    /** Sets the value of the 'devTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setDevTokens(java.util.List<String> value) {
      validate(fields()[6], value);
      this.devTokens = value;
      fieldSetFlags()[6] = true;
      return this; 
    }
    
    /** Checks whether the 'devTokens' field has been set */
    public boolean hasDevTokens() {
      return fieldSetFlags()[6];
    }
    
    /** Clears the value of the 'devTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearDevTokens() {
      devTokens = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /** Gets the value of the 'descTokens' field */
    public java.util.List<String> getDescTokens() {
      return descTokens;
    }
    
    /** Sets the value of the 'descTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setDescTokens(java.util.List<String> value) {
      validate(fields()[7], value);
      this.descTokens = value;
      fieldSetFlags()[7] = true;
      return this; 
    }
    
    /** Checks whether the 'descTokens' field has been set */
    public boolean hasDescTokens() {
      return fieldSetFlags()[7];
    }
    
    /** Clears the value of the 'descTokens' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearDescTokens() {
      descTokens = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /** Gets the value of the 'importance' field */
    public java.lang.Double getImportance() {
      return importance;
    }
    
    /** Sets the value of the 'importance' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setImportance(java.lang.Double value) {
      validate(fields()[8], value);
      this.importance = value;
      fieldSetFlags()[8] = true;
      return this; 
    }
    
    /** Checks whether the 'importance' field has been set */
    public boolean hasImportance() {
      return fieldSetFlags()[8];
    }
    
    /** Clears the value of the 'importance' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearImportance() {
      // After clearing, build() gives null, the schema default.
      importance = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /** Gets the value of the 'creationTime' field */
    public java.lang.Long getCreationTime() {
      return creationTime;
    }
    
    /** Sets the value of the 'creationTime' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder setCreationTime(java.lang.Long value) {
      validate(fields()[9], value);
      this.creationTime = value;
      fieldSetFlags()[9] = true;
      return this; 
    }
    
    /** Checks whether the 'creationTime' field has been set */
    public boolean hasCreationTime() {
      return fieldSetFlags()[9];
    }
    
    /** Clears the value of the 'creationTime' field */
    public com.talralor.schemas.apps.AppInfoResult.Builder clearCreationTime() {
      creationTime = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    @Override
    public AppInfoResult build() {
      try {
        // Set values are passed on by reference, so the record shares list instances with this
        // builder.
        AppInfoResult record = new AppInfoResult();
        // Unset fields take their schema default. defaultValue throws for a field without one,
        // such as appComponentName or category.
        record.appComponentName = fieldSetFlags()[0] ? this.appComponentName : (com.talralor.schemas.generic.AppComponentName) defaultValue(fields()[0]);
        record.title = fieldSetFlags()[1] ? this.title : (java.lang.String) defaultValue(fields()[1]);
        record.category = fieldSetFlags()[2] ? this.category : (java.lang.String) defaultValue(fields()[2]);
        record.iconUrl = fieldSetFlags()[3] ? this.iconUrl : (java.lang.String) defaultValue(fields()[3]);
        record.titleTokens = fieldSetFlags()[4] ? this.titleTokens : (java.util.List<String>) defaultValue(fields()[4]);
        record.categoryTokens = fieldSetFlags()[5] ? this.categoryTokens : (java.util.List<String>) defaultValue(fields()[5]);
        record.devTokens = fieldSetFlags()[6] ? this.devTokens : (java.util.List<String>) defaultValue(fields()[6]);
        record.descTokens = fieldSetFlags()[7] ? this.descTokens : (java.util.List<String>) defaultValue(fields()[7]);
        record.importance = fieldSetFlags()[8] ? this.importance : (java.lang.Double) defaultValue(fields()[8]);
        record.creationTime = fieldSetFlags()[9] ? this.creationTime : (java.lang.Long) defaultValue(fields()[9]);
        return record;
      } catch (Exception e) {
        // Any failure here, including a missing required field or a bad cast, surfaces as
        // AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
