/*
 * Holds one widget entry as an Apache Avro specific record: an integer widget id and a required
 * nested AppComponentName naming its provider. Avro reads and writes it by field position through
 * get and put, in the order set by SCHEMA$. Callers use the typed accessors or the nested Builder.
 * The Builder tracks which fields were set, and build() takes a schema default for any field left
 * unset.
 */
package com.talralor.schemas.spaces;

@SuppressWarnings("all")
public class SpacesWidgetInfo extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Index 0 is appWidgetId and index 1 is providerName. Neither is a union with null, so the
   * Builder's validate rejects a null provider.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SpacesWidgetInfo\",\"namespace\":\"com.talralor.schemas.spaces\",\"fields\":[{\"name\":\"appWidgetId\",\"type\":\"int\"},{\"name\":\"providerName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * Kept as a primitive int, so the Integer constructor and setter arguments are unboxed and null
   * throws NullPointerException.
   */
  private int appWidgetId;
  private com.talralor.schemas.generic.AppComponentName providerName;

  
  public SpacesWidgetInfo() {}

  
  public SpacesWidgetInfo(java.lang.Integer appWidgetId, com.talralor.schemas.generic.AppComponentName providerName) {
    this.appWidgetId = appWidgetId;
    this.providerName = providerName;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  
  /**
   * Index 0 returns the id boxed as an Integer and index 1 returns the nested record. Any other
   * index throws AvroRuntimeException.
   */
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return appWidgetId;
    case 1: return providerName;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  
  /**
   * Casts each value to the field type. A mismatched type throws ClassCastException, and null at
   * index 0 fails on unboxing.
   */
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: appWidgetId = (java.lang.Integer)value$; break;
    case 1: providerName = (com.talralor.schemas.generic.AppComponentName)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  
  public java.lang.Integer getAppWidgetId() {
    return appWidgetId;
  }

  
  public void setAppWidgetId(java.lang.Integer value) {
    this.appWidgetId = value;
  }

  
  public com.talralor.schemas.generic.AppComponentName getProviderName() {
    return providerName;
  }

  
  public void setProviderName(com.talralor.schemas.generic.AppComponentName value) {
    this.providerName = value;
  }

  
  public static com.talralor.schemas.spaces.SpacesWidgetInfo.Builder newBuilder() {
    return new com.talralor.schemas.spaces.SpacesWidgetInfo.Builder();
  }
  
  public static com.talralor.schemas.spaces.SpacesWidgetInfo.Builder newBuilder(com.talralor.schemas.spaces.SpacesWidgetInfo.Builder other) {
    return new com.talralor.schemas.spaces.SpacesWidgetInfo.Builder(other);
  }
  
  public static com.talralor.schemas.spaces.SpacesWidgetInfo.Builder newBuilder(com.talralor.schemas.spaces.SpacesWidgetInfo other) {
    return new com.talralor.schemas.spaces.SpacesWidgetInfo.Builder(other);
  }
  
  
  /**
   * Stores candidate values beside per-field set flags kept in the Avro base class. Setters
   * validate and raise the flags, and build() consults them.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SpacesWidgetInfo>
    implements org.apache.avro.data.RecordBuilder<SpacesWidgetInfo> {

    private int appWidgetId;
    private com.talralor.schemas.generic.AppComponentName providerName;

    
    private Builder() {
      super(com.talralor.schemas.spaces.SpacesWidgetInfo.SCHEMA$);
    }

    
    /**
     * Copies each field only if isValidValue accepts it. The deep copy keeps this builder's
     * providerName independent of the other builder's.
     */
    private Builder(com.talralor.schemas.spaces.SpacesWidgetInfo.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.appWidgetId)) {
        this.appWidgetId = data().deepCopy(fields()[0].schema(), other.appWidgetId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.providerName)) {
        this.providerName = data().deepCopy(fields()[1].schema(), other.providerName);
        fieldSetFlags()[1] = true;
      }
    }

    
    /**
     * Flags start clear from the schema and are raised only for valid fields of the source record.
     */
    private Builder(com.talralor.schemas.spaces.SpacesWidgetInfo other) {
            super(com.talralor.schemas.spaces.SpacesWidgetInfo.SCHEMA$);
      if (isValidValue(fields()[0], other.appWidgetId)) {
        this.appWidgetId = data().deepCopy(fields()[0].schema(), other.appWidgetId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.providerName)) {
        this.providerName = data().deepCopy(fields()[1].schema(), other.providerName);
        fieldSetFlags()[1] = true;
      }
    }

    
    public java.lang.Integer getAppWidgetId() {
      return appWidgetId;
    }

    
    public com.talralor.schemas.spaces.SpacesWidgetInfo.Builder setAppWidgetId(int value) {
      validate(fields()[0], value);
      this.appWidgetId = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    
    public boolean hasAppWidgetId() {
      return fieldSetFlags()[0];
    }

    
    /**
     * The old int value stays in the field, but build() ignores it once the flag is cleared.
     */
    public com.talralor.schemas.spaces.SpacesWidgetInfo.Builder clearAppWidgetId() {
      fieldSetFlags()[0] = false;
      return this;
    }

    
    public com.talralor.schemas.generic.AppComponentName getProviderName() {
      return providerName;
    }

    
    public com.talralor.schemas.spaces.SpacesWidgetInfo.Builder setProviderName(com.talralor.schemas.generic.AppComponentName value) {
      // Throws for null because providerName is a required record.
      validate(fields()[1], value);
      this.providerName = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    
    public boolean hasProviderName() {
      return fieldSetFlags()[1];
    }

    
    public com.talralor.schemas.spaces.SpacesWidgetInfo.Builder clearProviderName() {
      providerName = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public SpacesWidgetInfo build() {
      try {
        SpacesWidgetInfo record = new SpacesWidgetInfo();
        record.appWidgetId = fieldSetFlags()[0] ? this.appWidgetId : (java.lang.Integer) defaultValue(fields()[0]);
        record.providerName = fieldSetFlags()[1] ? this.providerName : (com.talralor.schemas.generic.AppComponentName) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
