package com.talralor.schemas.bentostate.sync;

@SuppressWarnings("all")
/** Version of the underlying Data */
public class BentoStateDataVersion extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order fixes the indexes used by get and put: 0 is serial, 1 is uniqHash. Neither field
   * has a default. avro.java.string makes readers return java.lang.String, and the cast in put
   * depends on that.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"BentoStateDataVersion\",\"namespace\":\"com.talralor.schemas.bentostate.sync\",\"fields\":[{\"name\":\"serial\",\"type\":\"int\"},{\"name\":\"uniqHash\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private int serial;
  private java.lang.String uniqHash;

  /**
   * Default constructor.
   */
  public BentoStateDataVersion() {}

  /**
   * All-args constructor.
   */
  public BentoStateDataVersion(java.lang.Integer serial, java.lang.String uniqHash) {
    // Unboxing a null serial throws NullPointerException here.
    this.serial = serial;
    this.uniqHash = uniqHash;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return serial;
    case 1: return uniqHash;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast is followed by unboxing into an int, so a null value$ throws NullPointerException.
    case 0: serial = (java.lang.Integer)value$; break;
    case 1: uniqHash = (java.lang.String)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'serial' field.
   */
  public java.lang.Integer getSerial() {
    return serial;
  }

  /**
   * Sets the value of the 'serial' field.
   * @param value the value to set.
   */
  public void setSerial(java.lang.Integer value) {
    // This setter also unboxes, so null throws NullPointerException instead of clearing the field.
    this.serial = value;
  }

  /**
   * Gets the value of the 'uniqHash' field.
   */
  public java.lang.String getUniqHash() {
    return uniqHash;
  }

  /**
   * Sets the value of the 'uniqHash' field.
   * @param value the value to set.
   */
  public void setUniqHash(java.lang.String value) {
    this.uniqHash = value;
  }

  /** Creates a new BentoStateDataVersion RecordBuilder */
  public static com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder newBuilder() {
    return new com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder();
  }
  
  /** Creates a new BentoStateDataVersion RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder newBuilder(com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder other) {
    return new com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder(other);
  }
  
  /** Creates a new BentoStateDataVersion RecordBuilder by copying an existing BentoStateDataVersion instance */
  public static com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder newBuilder(com.talralor.schemas.bentostate.sync.BentoStateDataVersion other) {
    return new com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder(other);
  }
  
  /**
   * RecordBuilder for BentoStateDataVersion instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<BentoStateDataVersion> {

    private int serial;
    private java.lang.String uniqHash;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.bentostate.sync.BentoStateDataVersion.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder other) {
      super(other);
      // other.serial is a primitive, so the checked value is never null. It is copied and flagged
      // even if the other builder never set it.
      if (isValidValue(fields()[0], other.serial)) {
        this.serial = data().deepCopy(fields()[0].schema(), other.serial);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.uniqHash)) {
        this.uniqHash = data().deepCopy(fields()[1].schema(), other.uniqHash);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing BentoStateDataVersion instance */
    private Builder(com.talralor.schemas.bentostate.sync.BentoStateDataVersion other) {
            // A record carries no set flags, so the builder starts from the schema and flags each
            // field it copies.
            super(com.talralor.schemas.bentostate.sync.BentoStateDataVersion.SCHEMA$);
      if (isValidValue(fields()[0], other.serial)) {
        this.serial = data().deepCopy(fields()[0].schema(), other.serial);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.uniqHash)) {
        this.uniqHash = data().deepCopy(fields()[1].schema(), other.uniqHash);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'serial' field */
    public java.lang.Integer getSerial() {
      return serial;
    }
    
    /** Sets the value of the 'serial' field */
    public com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder setSerial(int value) {
      validate(fields()[0], value);
      this.serial = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'serial' field has been set */
    public boolean hasSerial() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'serial' field */
    public com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder clearSerial() {
      // Only the flag drops. The stale int stays, but build() ignores it and falls back to the
      // default.
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'uniqHash' field */
    public java.lang.String getUniqHash() {
      return uniqHash;
    }
    
    /** Sets the value of the 'uniqHash' field */
    public com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder setUniqHash(java.lang.String value) {
      validate(fields()[1], value);
      this.uniqHash = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'uniqHash' field has been set */
    public boolean hasUniqHash() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'uniqHash' field */
    public com.talralor.schemas.bentostate.sync.BentoStateDataVersion.Builder clearUniqHash() {
      uniqHash = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public BentoStateDataVersion build() {
      try {
        BentoStateDataVersion record = new BentoStateDataVersion();
        // An unset field is read from the schema default. Both fields here lack one, so building
        // without them fails, and the catch below reports every such failure as
        // AvroRuntimeException.
        record.serial = fieldSetFlags()[0] ? this.serial : (java.lang.Integer) defaultValue(fields()[0]);
        record.uniqHash = fieldSetFlags()[1] ? this.uniqHash : (java.lang.String) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
