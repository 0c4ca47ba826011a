package com.talralor.schemas.sync;

/**
 * Field positions 0 (syncRequested) and 1 (cardIds) are shared by the schema, get, put and the
 * Builder, so reordering the schema's fields means changing all of them together.
 */
@SuppressWarnings("all")
public class ServerPushRequest extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The "avro.java.string":"String" property makes decoded array items java.lang.String rather
   * than Utf8, matching the List<String> field. cardIds defaults to an empty array, but
   * syncRequested has no default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ServerPushRequest\",\"namespace\":\"com.talralor.schemas.sync\",\"fields\":[{\"name\":\"syncRequested\",\"type\":\"boolean\"},{\"name\":\"cardIds\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},\"default\":[]}],\"javaAnnotation\":[\"com.bento.schemaregistry.RegisteredSchemaAnnotation(name=\\\"com.bento.schemas.sync.ServerPushRequest\\\")\",\"com.bento.annotations.ClientSchemaAnnotation\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private boolean syncRequested;
  private java.util.List<String> cardIds;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>. 
   */
  public ServerPushRequest() {}

  /**
   * All-args constructor.
   */
  public ServerPushRequest(java.lang.Boolean syncRequested, java.util.List<String> cardIds) {
    // syncRequested is a primitive, so passing a null Boolean throws NullPointerException on
    // unboxing.
    this.syncRequested = syncRequested;
    // The caller's list is stored without copying, so later changes to it show in this record.
    this.cardIds = cardIds;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return syncRequested;
    case 1: return cardIds;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Same unboxing rule: a null value for index 0 throws NullPointerException.
    case 0: syncRequested = (java.lang.Boolean)value$; break;
    case 1: cardIds = (java.util.List<String>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'syncRequested' field.
   */
  public java.lang.Boolean getSyncRequested() {
    return syncRequested;
  }

  /**
   * Sets the value of the 'syncRequested' field.
   * @param value the value to set.
   */
  public void setSyncRequested(java.lang.Boolean value) {
    this.syncRequested = value;
  }

  /**
   * Gets the value of the 'cardIds' field.
   */
  public java.util.List<String> getCardIds() {
    return cardIds;
  }

  /**
   * Sets the value of the 'cardIds' field.
   * @param value the value to set.
   */
  public void setCardIds(java.util.List<String> value) {
    this.cardIds = value;
  }

  /** Creates a new ServerPushRequest RecordBuilder */
  public static com.talralor.schemas.sync.ServerPushRequest.Builder newBuilder() {
    return new com.talralor.schemas.sync.ServerPushRequest.Builder();
  }
  
  /** Creates a new ServerPushRequest RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.sync.ServerPushRequest.Builder newBuilder(com.talralor.schemas.sync.ServerPushRequest.Builder other) {
    return new com.talralor.schemas.sync.ServerPushRequest.Builder(other);
  }
  
  /** Creates a new ServerPushRequest RecordBuilder by copying an existing ServerPushRequest instance */
  public static com.talralor.schemas.sync.ServerPushRequest.Builder newBuilder(com.talralor.schemas.sync.ServerPushRequest other) {
    return new com.talralor.schemas.sync.ServerPushRequest.Builder(other);
  }
  
  /**
   * RecordBuilder for ServerPushRequest instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ServerPushRequest> {

    private boolean syncRequested;
    private java.util.List<String> cardIds;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.sync.ServerPushRequest.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.sync.ServerPushRequest.Builder other) {
      super(other);
      // Deep copies keep the new builder from sharing the cardIds list with the source.
      if (isValidValue(fields()[0], other.syncRequested)) {
        this.syncRequested = data().deepCopy(fields()[0].schema(), other.syncRequested);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.cardIds)) {
        this.cardIds = data().deepCopy(fields()[1].schema(), other.cardIds);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing ServerPushRequest instance */
    private Builder(com.talralor.schemas.sync.ServerPushRequest other) {
            super(com.talralor.schemas.sync.ServerPushRequest.SCHEMA$);
      if (isValidValue(fields()[0], other.syncRequested)) {
        this.syncRequested = data().deepCopy(fields()[0].schema(), other.syncRequested);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.cardIds)) {
        this.cardIds = data().deepCopy(fields()[1].schema(), other.cardIds);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'syncRequested' field */
    public java.lang.Boolean getSyncRequested() {
      return syncRequested;
    }
    
    /** Sets the value of the 'syncRequested' field */
    public com.talralor.schemas.sync.ServerPushRequest.Builder setSyncRequested(boolean value) {
      validate(fields()[0], value);
      this.syncRequested = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'syncRequested' field has been set */
    public boolean hasSyncRequested() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'syncRequested' field */
    public com.talralor.schemas.sync.ServerPushRequest.Builder clearSyncRequested() {
      // Only the flag is reset. build() then falls back to the schema default, and syncRequested
      // has none, so build() fails until it is set again.
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'cardIds' field */
    public java.util.List<String> getCardIds() {
      return cardIds;
    }
    
    /** Sets the value of the 'cardIds' field */
    public com.talralor.schemas.sync.ServerPushRequest.Builder setCardIds(java.util.List<String> value) {
      validate(fields()[1], value);
      this.cardIds = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'cardIds' field has been set */
    public boolean hasCardIds() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'cardIds' field */
    public com.talralor.schemas.sync.ServerPushRequest.Builder clearCardIds() {
      cardIds = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public ServerPushRequest build() {
      try {
        ServerPushRequest record = new ServerPushRequest();
        // Unset fields take schema defaults. An unset cardIds becomes an empty list, while an
        // unset syncRequested makes defaultValue fail, which surfaces as AvroRuntimeException.
        record.syncRequested = fieldSetFlags()[0] ? this.syncRequested : (java.lang.Boolean) defaultValue(fields()[0]);
        record.cardIds = fieldSetFlags()[1] ? this.cardIds : (java.util.List<String>) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

}
