/*
 * Holds one shortcut entry as an Apache Avro specific record with four fields: an intent URI
 * string, two boolean flags and an optional nested icon resource record. Avro code reaches the
 * fields by position through get and put, using the order fixed by the parsed SCHEMA$. Application
 * code uses the typed getters and setters or the nested Builder. The Builder keeps its own copy of
 * each value plus a per-field "set" flag held by its Avro base class. build() turns these into a
 * new record, taking the schema default for any field whose flag is not set.
 */
package com.talralor.schemas.spaces;

@SuppressWarnings("all")
public class SpacesShortcutInfo extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order in this schema fixes the index each field has in get, put and fields()[i]: 0
   * intentUri, 1 customIcon, 2 usingFallbackIcon, 3 iconResource. Only iconResource is a union
   * with null, so it is the only field that may hold null under the schema.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SpacesShortcutInfo\",\"namespace\":\"com.talralor.schemas.spaces\",\"fields\":[{\"name\":\"intentUri\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"customIcon\",\"type\":\"boolean\"},{\"name\":\"usingFallbackIcon\",\"type\":\"boolean\"},{\"name\":\"iconResource\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"SpacesShortcutIconResource\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"resource\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}]}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String intentUri;
  /**
   * Both flags are stored as primitives, so every Boolean passed in is unboxed and a null argument
   * throws NullPointerException.
   */
  private boolean customIcon;
  private boolean usingFallbackIcon;
  private com.talralor.schemas.spaces.SpacesShortcutIconResource iconResource;

  
  public SpacesShortcutInfo() {}

  
  /**
   * Assigns the arguments directly, with no schema check, unlike the Builder setters that call
   * validate.
   */
  public SpacesShortcutInfo(java.lang.String intentUri, java.lang.Boolean customIcon, java.lang.Boolean usingFallbackIcon, com.talralor.schemas.spaces.SpacesShortcutIconResource iconResource) {
    this.intentUri = intentUri;
    this.customIcon = customIcon;
    this.usingFallbackIcon = usingFallbackIcon;
    this.iconResource = iconResource;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  
  /**
   * Positional read used by Avro's writers. For example, get(1) returns customIcon boxed as a
   * Boolean, and any index outside 0 to 3 throws AvroRuntimeException.
   */
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return intentUri;
    case 1: return customIcon;
    case 2: return usingFallbackIcon;
    case 3: return iconResource;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  
  /**
   * Positional write used by Avro's readers. Each value is cast to that field's type, so a value
   * of the wrong type throws ClassCastException, and null at index 1 or 2 fails when it is
   * unboxed.
   */
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: intentUri = (java.lang.String)value$; break;
    case 1: customIcon = (java.lang.Boolean)value$; break;
    case 2: usingFallbackIcon = (java.lang.Boolean)value$; break;
    case 3: iconResource = (com.talralor.schemas.spaces.SpacesShortcutIconResource)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  
  public java.lang.String getIntentUri() {
    return intentUri;
  }

  
  public void setIntentUri(java.lang.String value) {
    this.intentUri = value;
  }

  
  public java.lang.Boolean getCustomIcon() {
    return customIcon;
  }

  
  public void setCustomIcon(java.lang.Boolean value) {
    this.customIcon = value;
  }

  
  public java.lang.Boolean getUsingFallbackIcon() {
    return usingFallbackIcon;
  }

  
  public void setUsingFallbackIcon(java.lang.Boolean value) {
    this.usingFallbackIcon = value;
  }

  
  public com.talralor.schemas.spaces.SpacesShortcutIconResource getIconResource() {
    return iconResource;
  }

  
  public void setIconResource(com.talralor.schemas.spaces.SpacesShortcutIconResource value) {
    this.iconResource = value;
  }

  
  public static com.talralor.schemas.spaces.SpacesShortcutInfo.Builder newBuilder() {
    return new com.talralor.schemas.spaces.SpacesShortcutInfo.Builder();
  }
  
  /**
   * Starts a builder that copies the values and set flags of an existing builder.
   */
  public static com.talralor.schemas.spaces.SpacesShortcutInfo.Builder newBuilder(com.talralor.schemas.spaces.SpacesShortcutInfo.Builder other) {
    return new com.talralor.schemas.spaces.SpacesShortcutInfo.Builder(other);
  }
  
  /**
   * Starts a builder filled from an existing record. Only fields whose values pass the schema
   * check are marked as set.
   */
  public static com.talralor.schemas.spaces.SpacesShortcutInfo.Builder newBuilder(com.talralor.schemas.spaces.SpacesShortcutInfo other) {
    return new com.talralor.schemas.spaces.SpacesShortcutInfo.Builder(other);
  }
  
  
  /**
   * Collects field values before a record exists. Each setter validates against the field schema
   * and raises that field's flag. build() reads those flags to choose between the stored value and
   * the schema default.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SpacesShortcutInfo>
    implements org.apache.avro.data.RecordBuilder<SpacesShortcutInfo> {

    private java.lang.String intentUri;
    private boolean customIcon;
    private boolean usingFallbackIcon;
    private com.talralor.schemas.spaces.SpacesShortcutIconResource iconResource;

    
    private Builder() {
      super(com.talralor.schemas.spaces.SpacesShortcutInfo.SCHEMA$);
    }

    
    /**
     * super(other) brings across the other builder's state. Each field is then deep-copied only if
     * isValidValue accepts it, so a null intentUri stays unset. The copy gives this builder its
     * own nested iconResource record instead of sharing the other builder's.
     */
    private Builder(com.talralor.schemas.spaces.SpacesShortcutInfo.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.intentUri)) {
        this.intentUri = data().deepCopy(fields()[0].schema(), other.intentUri);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.customIcon)) {
        this.customIcon = data().deepCopy(fields()[1].schema(), other.customIcon);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.usingFallbackIcon)) {
        this.usingFallbackIcon = data().deepCopy(fields()[2].schema(), other.usingFallbackIcon);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.iconResource)) {
        this.iconResource = data().deepCopy(fields()[3].schema(), other.iconResource);
        fieldSetFlags()[3] = true;
      }
    }

    
    /**
     * Starts from a fresh schema state, so a set flag is raised only for the record fields that
     * pass isValidValue.
     */
    private Builder(com.talralor.schemas.spaces.SpacesShortcutInfo other) {
            super(com.talralor.schemas.spaces.SpacesShortcutInfo.SCHEMA$);
      if (isValidValue(fields()[0], other.intentUri)) {
        this.intentUri = data().deepCopy(fields()[0].schema(), other.intentUri);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.customIcon)) {
        this.customIcon = data().deepCopy(fields()[1].schema(), other.customIcon);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.usingFallbackIcon)) {
        this.usingFallbackIcon = data().deepCopy(fields()[2].schema(), other.usingFallbackIcon);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.iconResource)) {
        this.iconResource = data().deepCopy(fields()[3].schema(), other.iconResource);
        fieldSetFlags()[3] = true;
      }
    }

    
    public java.lang.String getIntentUri() {
      return intentUri;
    }

    
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder setIntentUri(java.lang.String value) {
      // Rejects null here because the intentUri schema is a plain string with no null branch.
      validate(fields()[0], value);
      this.intentUri = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    
    public boolean hasIntentUri() {
      return fieldSetFlags()[0];
    }

    
    /**
     * Dropping the flag makes build() fall back to the schema default instead of the stored value.
     */
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder clearIntentUri() {
      intentUri = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    
    public java.lang.Boolean getCustomIcon() {
      return customIcon;
    }

    
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder setCustomIcon(boolean value) {
      validate(fields()[1], value);
      this.customIcon = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    
    public boolean hasCustomIcon() {
      return fieldSetFlags()[1];
    }

    
    /**
     * Only the flag is reset and the old primitive value stays in the field. getCustomIcon still
     * returns it, but build() ignores it because the flag is false.
     */
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder clearCustomIcon() {
      fieldSetFlags()[1] = false;
      return this;
    }

    
    public java.lang.Boolean getUsingFallbackIcon() {
      return usingFallbackIcon;
    }

    
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder setUsingFallbackIcon(boolean value) {
      validate(fields()[2], value);
      this.usingFallbackIcon = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    
    public boolean hasUsingFallbackIcon() {
      return fieldSetFlags()[2];
    }

    
    /**
     * As with clearCustomIcon, the stale value remains and only the flag decides what build()
     * uses.
     */
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder clearUsingFallbackIcon() {
      fieldSetFlags()[2] = false;
      return this;
    }

    
    public com.talralor.schemas.spaces.SpacesShortcutIconResource getIconResource() {
      return iconResource;
    }

    
    /**
     * null passes validate because this field's schema is a union that includes null.
     */
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder setIconResource(com.talralor.schemas.spaces.SpacesShortcutIconResource value) {
      validate(fields()[3], value);
      this.iconResource = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    
    public boolean hasIconResource() {
      return fieldSetFlags()[3];
    }

    
    public com.talralor.schemas.spaces.SpacesShortcutInfo.Builder clearIconResource() {
      iconResource = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    @Override
    public SpacesShortcutInfo build() {
      try {
        SpacesShortcutInfo record = new SpacesShortcutInfo();
        record.intentUri = fieldSetFlags()[0] ? this.intentUri : (java.lang.String) defaultValue(fields()[0]);
        record.customIcon = fieldSetFlags()[1] ? this.customIcon : (java.lang.Boolean) defaultValue(fields()[1]);
        record.usingFallbackIcon = fieldSetFlags()[2] ? this.usingFallbackIcon : (java.lang.Boolean) defaultValue(fields()[2]);
        record.iconResource = fieldSetFlags()[3] ? this.iconResource : (com.talralor.schemas.spaces.SpacesShortcutIconResource) defaultValue(fields()[3]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
