package com.talralor.schemas.spaces;

@SuppressWarnings("all")
public class SpacesItemInfo extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The schema is parsed once, when the class loads. Its field order fixes the indices 0 to 8 that
   * get, put and the builder's fields() use, so reordering fields means renumbering all of them.
   * SpacesShortcutInfo is defined inside the union before SpacesFolderInfo refers to it by name,
   * and the parser needs a named type defined before it is referenced. The avro.java.string
   * property makes readers produce java.lang.String instead of Utf8, which the casts in put depend
   * on.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SpacesItemInfo\",\"namespace\":\"com.talralor.schemas.spaces\",\"fields\":[{\"name\":\"container\",\"type\":\"long\"},{\"name\":\"screenId\",\"type\":\"long\"},{\"name\":\"cellX\",\"type\":\"int\"},{\"name\":\"cellY\",\"type\":\"int\"},{\"name\":\"spanX\",\"type\":\"int\"},{\"name\":\"spanY\",\"type\":\"int\"},{\"name\":\"title\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"contentDescription\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"specificItem\",\"type\":[{\"type\":\"record\",\"name\":\"SpacesWidgetInfo\",\"fields\":[{\"name\":\"appWidgetId\",\"type\":\"int\"},{\"name\":\"providerName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}]},{\"type\":\"record\",\"name\":\"SpacesShortcutInfo\",\"fields\":[{\"name\":\"intentUri\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"customIcon\",\"type\":\"boolean\"},{\"name\":\"usingFallbackIcon\",\"type\":\"boolean\"},{\"name\":\"iconResource\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"SpacesShortcutIconResource\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"resource\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}]}]},{\"type\":\"record\",\"name\":\"SpacesFolderInfo\",\"fields\":[{\"name\":\"contents\",\"type\":{\"type\":\"array\",\"items\":\"SpacesShortcutInfo\"}}]}]}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * The first six fields are primitives and can never hold null. Only title and contentDescription
   * are unions with null and default to null.
   */
  private long container;
  private long screenId;
  private int cellX;
  private int cellY;
  private int spanX;
  private int spanY;
  private java.lang.String title;
  private java.lang.String contentDescription;
  /**
   * This is declared as Object because the schema field is a union of three records:
   * SpacesWidgetInfo, SpacesShortcutInfo or SpacesFolderInfo. The union has no null branch.
   */
  private java.lang.Object specificItem;

  /**
   * Default constructor.
   */
  public SpacesItemInfo() {}

  /**
   * All-args constructor.
   */
  public SpacesItemInfo(java.lang.Long container, java.lang.Long screenId, java.lang.Integer cellX, java.lang.Integer cellY, java.lang.Integer spanX, java.lang.Integer spanY, java.lang.String title, java.lang.String contentDescription, java.lang.Object specificItem) {
    // Unboxing a null wrapper for any of the first six arguments throws NullPointerException.
    this.container = container;
    this.screenId = screenId;
    this.cellX = cellX;
    this.cellY = cellY;
    this.spanX = spanX;
    this.spanY = spanY;
    this.title = title;
    this.contentDescription = contentDescription;
    this.specificItem = specificItem;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Each case index must match the field's position in SCHEMA$. Readers and writers address
    // fields only by this number.
    switch (field$) {
    case 0: return container;
    case 1: return screenId;
    case 2: return cellX;
    case 3: return cellY;
    case 4: return spanX;
    case 5: return spanY;
    case 6: return title;
    case 7: return contentDescription;
    case 8: return specificItem;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Readers pass boxed values here. A null for any of cases 0 to 5 throws NullPointerException
    // on unboxing.
    case 0: container = (java.lang.Long)value$; break;
    case 1: screenId = (java.lang.Long)value$; break;
    case 2: cellX = (java.lang.Integer)value$; break;
    case 3: cellY = (java.lang.Integer)value$; break;
    case 4: spanX = (java.lang.Integer)value$; break;
    case 5: spanY = (java.lang.Integer)value$; break;
    // This cast holds only while the schema keeps avro.java.string as String. Without it, readers
    // supply Utf8 and this line throws ClassCastException.
    case 6: title = (java.lang.String)value$; break;
    case 7: contentDescription = (java.lang.String)value$; break;
    // No type check happens here. A value that matches none of the three union records fails only
    // when the record is written.
    case 8: specificItem = (java.lang.Object)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'container' field.
   */
  public java.lang.Long getContainer() {
    // The value is boxed from a primitive, so this getter never returns null.
    return container;
  }

  /**
   * Sets the value of the 'container' field.
   * @param value the value to set.
   */
  public void setContainer(java.lang.Long value) {
    // A null argument throws NullPointerException when it is unboxed into the primitive field.
    this.container = value;
  }

  /**
   * Gets the value of the 'screenId' field.
   */
  public java.lang.Long getScreenId() {
    return screenId;
  }

  /**
   * Sets the value of the 'screenId' field.
   * @param value the value to set.
   */
  public void setScreenId(java.lang.Long value) {
    this.screenId = value;
  }

  /**
   * Gets the value of the 'cellX' field.
   */
  public java.lang.Integer getCellX() {
    return cellX;
  }

  /**
   * Sets the value of the 'cellX' field.
   * @param value the value to set.
   */
  public void setCellX(java.lang.Integer value) {
    this.cellX = value;
  }

  /**
   * Gets the value of the 'cellY' field.
   */
  public java.lang.Integer getCellY() {
    return cellY;
  }

  /**
   * Sets the value of the 'cellY' field.
   * @param value the value to set.
   */
  public void setCellY(java.lang.Integer value) {
    this.cellY = value;
  }

  /**
   * Gets the value of the 'spanX' field.
   */
  public java.lang.Integer getSpanX() {
    return spanX;
  }

  /**
   * Sets the value of the 'spanX' field.
   * @param value the value to set.
   */
  public void setSpanX(java.lang.Integer value) {
    this.spanX = value;
  }

  /**
   * Gets the value of the 'spanY' field.
   */
  public java.lang.Integer getSpanY() {
    return spanY;
  }

  /**
   * Sets the value of the 'spanY' field.
   * @param value the value to set.
   */
  public void setSpanY(java.lang.Integer value) {
    this.spanY = value;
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
   * Gets the value of the 'contentDescription' field.
   */
  public java.lang.String getContentDescription() {
    return contentDescription;
  }

  /**
   * Sets the value of the 'contentDescription' field.
   * @param value the value to set.
   */
  public void setContentDescription(java.lang.String value) {
    this.contentDescription = value;
  }

  /**
   * Gets the value of the 'specificItem' field.
   */
  public java.lang.Object getSpecificItem() {
    return specificItem;
  }

  /**
   * Sets the value of the 'specificItem' field.
   * @param value the value to set.
   */
  public void setSpecificItem(java.lang.Object value) {
    // Unlike the builder's setter, this performs no validation, so null or a non-union type is
    // accepted until the record is written.
    this.specificItem = value;
  }

  /** Creates a new SpacesItemInfo RecordBuilder */
  public static com.talralor.schemas.spaces.SpacesItemInfo.Builder newBuilder() {
    return new com.talralor.schemas.spaces.SpacesItemInfo.Builder();
  }
  
  /** Creates a new SpacesItemInfo RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.spaces.SpacesItemInfo.Builder newBuilder(com.talralor.schemas.spaces.SpacesItemInfo.Builder other) {
    return new com.talralor.schemas.spaces.SpacesItemInfo.Builder(other);
  }
  
  /** Creates a new SpacesItemInfo RecordBuilder by copying an existing SpacesItemInfo instance */
  public static com.talralor.schemas.spaces.SpacesItemInfo.Builder newBuilder(com.talralor.schemas.spaces.SpacesItemInfo other) {
    return new com.talralor.schemas.spaces.SpacesItemInfo.Builder(other);
  }
  
  /**
   * RecordBuilder for SpacesItemInfo instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SpacesItemInfo> {

    private long container;
    private long screenId;
    private int cellX;
    private int cellY;
    private int spanX;
    private int spanY;
    private java.lang.String title;
    private java.lang.String contentDescription;
    private java.lang.Object specificItem;

    /** Creates a new Builder */
    private Builder() {
      // A new builder starts with every field flagged unset.
      super(com.talralor.schemas.spaces.SpacesItemInfo.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.spaces.SpacesItemInfo.Builder other) {
      // super(other) takes over the other builder's schema and set flags. Each value that passes
      // isValidValue is deep-copied by its field schema, so the two builders share no nested
      // records or lists.
      super(other);
      if (isValidValue(fields()[0], other.container)) {
        this.container = data().deepCopy(fields()[0].schema(), other.container);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.screenId)) {
        this.screenId = data().deepCopy(fields()[1].schema(), other.screenId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.cellX)) {
        this.cellX = data().deepCopy(fields()[2].schema(), other.cellX);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.cellY)) {
        this.cellY = data().deepCopy(fields()[3].schema(), other.cellY);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.spanX)) {
        this.spanX = data().deepCopy(fields()[4].schema(), other.spanX);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.spanY)) {
        this.spanY = data().deepCopy(fields()[5].schema(), other.spanY);
        fieldSetFlags()[5] = true;
      }
      // Null is valid for title because of its null branch, so a null title is still copied and
      // flagged set.
      if (isValidValue(fields()[6], other.title)) {
        this.title = data().deepCopy(fields()[6].schema(), other.title);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.contentDescription)) {
        this.contentDescription = data().deepCopy(fields()[7].schema(), other.contentDescription);
        fieldSetFlags()[7] = true;
      }
      // Null fails isValidValue here because the union has no null branch, so a null source value
      // leaves the field unset.
      if (isValidValue(fields()[8], other.specificItem)) {
        this.specificItem = data().deepCopy(fields()[8].schema(), other.specificItem);
        fieldSetFlags()[8] = true;
      }
    }
    
    /** Creates a Builder by copying an existing SpacesItemInfo instance */
    private Builder(com.talralor.schemas.spaces.SpacesItemInfo other) {
            // Copying from a record deep-copies each valid value, so later changes to the built
            // record do not affect the source instance.
            super(com.talralor.schemas.spaces.SpacesItemInfo.SCHEMA$);
      if (isValidValue(fields()[0], other.container)) {
        this.container = data().deepCopy(fields()[0].schema(), other.container);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.screenId)) {
        this.screenId = data().deepCopy(fields()[1].schema(), other.screenId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.cellX)) {
        this.cellX = data().deepCopy(fields()[2].schema(), other.cellX);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.cellY)) {
        this.cellY = data().deepCopy(fields()[3].schema(), other.cellY);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.spanX)) {
        this.spanX = data().deepCopy(fields()[4].schema(), other.spanX);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.spanY)) {
        this.spanY = data().deepCopy(fields()[5].schema(), other.spanY);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.title)) {
        this.title = data().deepCopy(fields()[6].schema(), other.title);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.contentDescription)) {
        this.contentDescription = data().deepCopy(fields()[7].schema(), other.contentDescription);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.specificItem)) {
        this.specificItem = data().deepCopy(fields()[8].schema(), other.specificItem);
        fieldSetFlags()[8] = true;
      }
    }

    /** Gets the value of the 'container' field */
    public java.lang.Long getContainer() {
      return container;
    }
    
    /** Sets the value of the 'container' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setContainer(long value) {
      // For primitive fields this check never fails, because the boxed argument is never null.
      validate(fields()[0], value);
      this.container = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'container' field has been set */
    public boolean hasContainer() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'container' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearContainer() {
      // Only the flag is reset; the primitive value stays and getContainer still returns it. build
      // ignores it and falls back to the schema default, which this field lacks.
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'screenId' field */
    public java.lang.Long getScreenId() {
      return screenId;
    }
    
    /** Sets the value of the 'screenId' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setScreenId(long value) {
      validate(fields()[1], value);
      this.screenId = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'screenId' field has been set */
    public boolean hasScreenId() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'screenId' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearScreenId() {
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'cellX' field */
    public java.lang.Integer getCellX() {
      return cellX;
    }
    
    /** Sets the value of the 'cellX' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setCellX(int value) {
      validate(fields()[2], value);
      this.cellX = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'cellX' field has been set */
    public boolean hasCellX() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'cellX' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearCellX() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'cellY' field */
    public java.lang.Integer getCellY() {
      return cellY;
    }
    
    /** Sets the value of the 'cellY' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setCellY(int value) {
      validate(fields()[3], value);
      this.cellY = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    
    /** Checks whether the 'cellY' field has been set */
    public boolean hasCellY() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'cellY' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearCellY() {
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'spanX' field */
    public java.lang.Integer getSpanX() {
      return spanX;
    }
    
    /** Sets the value of the 'spanX' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setSpanX(int value) {
      validate(fields()[4], value);
      this.spanX = value;
      fieldSetFlags()[4] = true;
      return this; 
    }
    
    /** Checks whether the 'spanX' field has been set */
    public boolean hasSpanX() {
      return fieldSetFlags()[4];
    }
    
    /** Clears the value of the 'spanX' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearSpanX() {
      fieldSetFlags()[4] = false;
      return this;
    }

    /** Gets the value of the 'spanY' field */
    public java.lang.Integer getSpanY() {
      return spanY;
    }
    
    /** Sets the value of the 'spanY' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setSpanY(int value) {
      validate(fields()[5], value);
      this.spanY = value;
      fieldSetFlags()[5] = true;
      return this; 
    }
    
    /** Checks whether the 'spanY' field has been set */
    public boolean hasSpanY() {
      return fieldSetFlags()[5];
    }
    
    /** Clears the value of the 'spanY' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearSpanY() {
      fieldSetFlags()[5] = false;
      return this;
    }

    /** Gets the value of the 'title' field */
    public java.lang.String getTitle() {
      return title;
    }
    
    /** Sets the value of the 'title' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setTitle(java.lang.String value) {
      // Null passes validation because the field is a union with null.
      validate(fields()[6], value);
      this.title = value;
      fieldSetFlags()[6] = true;
      return this; 
    }
    
    /** Checks whether the 'title' field has been set */
    public boolean hasTitle() {
      return fieldSetFlags()[6];
    }
    
    /** Clears the value of the 'title' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearTitle() {
      // The value is nulled as well as unflagged, so the getter returns null and build uses the
      // schema default of null.
      title = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /** Gets the value of the 'contentDescription' field */
    public java.lang.String getContentDescription() {
      return contentDescription;
    }
    
    /** Sets the value of the 'contentDescription' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setContentDescription(java.lang.String value) {
      validate(fields()[7], value);
      this.contentDescription = value;
      fieldSetFlags()[7] = true;
      return this; 
    }
    
    /** Checks whether the 'contentDescription' field has been set */
    public boolean hasContentDescription() {
      return fieldSetFlags()[7];
    }
    
    /** Clears the value of the 'contentDescription' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearContentDescription() {
      contentDescription = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /** Gets the value of the 'specificItem' field */
    public java.lang.Object getSpecificItem() {
      return specificItem;
    }
    
    /** Sets the value of the 'specificItem' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder setSpecificItem(java.lang.Object value) {
      // Null fails here with AvroRuntimeException, because the union has no null branch and the
      // field has no default.
      validate(fields()[8], value);
      this.specificItem = value;
      fieldSetFlags()[8] = true;
      return this; 
    }
    
    /** Checks whether the 'specificItem' field has been set */
    public boolean hasSpecificItem() {
      return fieldSetFlags()[8];
    }
    
    /** Clears the value of the 'specificItem' field */
    public com.talralor.schemas.spaces.SpacesItemInfo.Builder clearSpecificItem() {
      // After clearing, build throws, because specificItem has no schema default to fall back on.
      specificItem = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    @Override
    public SpacesItemInfo build() {
      try {
        SpacesItemInfo record = new SpacesItemInfo();
        // An unset field takes its schema default. Only title and contentDescription have one
        // (null). Building with any other field unset throws, and the error surfaces wrapped in
        // AvroRuntimeException.
        record.container = fieldSetFlags()[0] ? this.container : (java.lang.Long) defaultValue(fields()[0]);
        record.screenId = fieldSetFlags()[1] ? this.screenId : (java.lang.Long) defaultValue(fields()[1]);
        record.cellX = fieldSetFlags()[2] ? this.cellX : (java.lang.Integer) defaultValue(fields()[2]);
        record.cellY = fieldSetFlags()[3] ? this.cellY : (java.lang.Integer) defaultValue(fields()[3]);
        record.spanX = fieldSetFlags()[4] ? this.spanX : (java.lang.Integer) defaultValue(fields()[4]);
        record.spanY = fieldSetFlags()[5] ? this.spanY : (java.lang.Integer) defaultValue(fields()[5]);
        record.title = fieldSetFlags()[6] ? this.title : (java.lang.String) defaultValue(fields()[6]);
        record.contentDescription = fieldSetFlags()[7] ? this.contentDescription : (java.lang.String) defaultValue(fields()[7]);
        record.specificItem = fieldSetFlags()[8] ? this.specificItem : (java.lang.Object) defaultValue(fields()[8]);
        return record;
      } catch (Exception e) {
        // Failures are wrapped so that build only ever throws an unchecked exception.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
