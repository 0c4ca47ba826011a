package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
public class HeadphonesAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The only field, connected, has no default, so a builder must set it before build.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"HeadphonesAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"connected\",\"type\":\"boolean\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * This is a primitive boolean. It is false after the no-arg constructor and cannot hold null.
   */
  private boolean connected;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public HeadphonesAction() {}

  /**
   * All-args constructor.
   */
  public HeadphonesAction(java.lang.Boolean connected) {
    // A null argument throws NullPointerException when it is unboxed.
    this.connected = connected;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    switch (field$) {
    // Index 0 is the schema's only field; any other index throws.
    case 0: return connected;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // A null value$ throws NullPointerException on unboxing.
    case 0: connected = (java.lang.Boolean)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'connected' field.
   */
  public java.lang.Boolean getConnected() {
    return connected;
  }

  /**
   * Sets the value of the 'connected' field.
   * @param value the value to set.
   */
  public void setConnected(java.lang.Boolean value) {
    // The value is unboxed, so null throws NullPointerException.
    this.connected = value;
  }

  /** Creates a new HeadphonesAction RecordBuilder */
  public static com.talralor.schemas.messages.tracking.HeadphonesAction.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.HeadphonesAction.Builder();
  }
  
  /** Creates a new HeadphonesAction RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.messages.tracking.HeadphonesAction.Builder newBuilder(com.talralor.schemas.messages.tracking.HeadphonesAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.HeadphonesAction.Builder(other);
  }
  
  /** Creates a new HeadphonesAction RecordBuilder by copying an existing HeadphonesAction instance */
  public static com.talralor.schemas.messages.tracking.HeadphonesAction.Builder newBuilder(com.talralor.schemas.messages.tracking.HeadphonesAction other) {
    return new com.talralor.schemas.messages.tracking.HeadphonesAction.Builder(other);
  }
  
  /**
   * RecordBuilder for HeadphonesAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<HeadphonesAction> {

    private boolean connected;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.HeadphonesAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.HeadphonesAction.Builder other) {
      super(other);
      // A boxed boolean is never null, so this check always passes and connected is flagged as set
      // after the copy.
      if (isValidValue(fields()[0], other.connected)) {
        this.connected = data().deepCopy(fields()[0].schema(), other.connected);
        fieldSetFlags()[0] = true;
      }
    }
    
    /** Creates a Builder by copying an existing HeadphonesAction instance */
    private Builder(com.talralor.schemas.messages.tracking.HeadphonesAction other) {
            super(com.talralor.schemas.messages.tracking.HeadphonesAction.SCHEMA$);
      if (isValidValue(fields()[0], other.connected)) {
        this.connected = data().deepCopy(fields()[0].schema(), other.connected);
        fieldSetFlags()[0] = true;
      }
    }

    /** Gets the value of the 'connected' field */
    public java.lang.Boolean getConnected() {
      return connected;
    }
    
    /** Sets the value of the 'connected' field */
    public com.talralor.schemas.messages.tracking.HeadphonesAction.Builder setConnected(boolean value) {
      validate(fields()[0], value);
      this.connected = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'connected' field has been set */
    public boolean hasConnected() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'connected' field */
    public com.talralor.schemas.messages.tracking.HeadphonesAction.Builder clearConnected() {
      // The stored value is kept, but build ignores it while the flag is false.
      fieldSetFlags()[0] = false;
      return this;
    }

    @Override
    public HeadphonesAction build() {
      try {
        HeadphonesAction record = new HeadphonesAction();
        // When the flag is false, build asks for connected's schema default. There is none, so
        // build throws AvroRuntimeException.
        record.connected = fieldSetFlags()[0] ? this.connected : (java.lang.Boolean) defaultValue(fields()[0]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
