package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
/** Represents an action performed in the contact search */
public class ContactSearchAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order here fixes the indices that get and put use: contactId is 0 and type is 1. Neither
   * field has a default, so a builder must set both before build.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ContactSearchAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"contactId\",\"type\":\"int\"},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"ContactSearchActionType\",\"symbols\":[\"CONTACT\",\"PHONE\",\"EMAIL\",\"SMS\"]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * This is a primitive int, so it can never hold null. A null Integer passed to the constructor,
   * setContactId or put throws NullPointerException on unboxing.
   */
  private int contactId;
  private ContactSearchActionType type;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public ContactSearchAction() {}

  /**
   * All-args constructor.
   */
  public ContactSearchAction(java.lang.Integer contactId, ContactSearchActionType type) {
    // Unboxing happens here, so a null contactId throws NullPointerException.
    this.contactId = contactId;
    this.type = type;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indices follow the schema's field order. Reordering fields in SCHEMA$ means changing this
    // switch and the one in put together.
    switch (field$) {
    case 0: return contactId;
    case 1: return type;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // A null value$ throws NullPointerException when it is unboxed into the int field.
    case 0: contactId = (java.lang.Integer)value$; break;
    case 1: type = (ContactSearchActionType)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'contactId' field.
   */
  public java.lang.Integer getContactId() {
    return contactId;
  }

  /**
   * Sets the value of the 'contactId' field.
   * @param value the value to set.
   */
  public void setContactId(java.lang.Integer value) {
    this.contactId = value;
  }

  /**
   * Gets the value of the 'type' field.
   */
  public ContactSearchActionType getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(ContactSearchActionType value) {
    this.type = value;
  }

  /** Creates a new ContactSearchAction RecordBuilder */
  public static com.talralor.schemas.messages.tracking.ContactSearchAction.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.ContactSearchAction.Builder();
  }
  
  /** Creates a new ContactSearchAction RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.messages.tracking.ContactSearchAction.Builder newBuilder(com.talralor.schemas.messages.tracking.ContactSearchAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.ContactSearchAction.Builder(other);
  }
  
  /** Creates a new ContactSearchAction RecordBuilder by copying an existing ContactSearchAction instance */
  public static com.talralor.schemas.messages.tracking.ContactSearchAction.Builder newBuilder(com.talralor.schemas.messages.tracking.ContactSearchAction other) {
    return new com.talralor.schemas.messages.tracking.ContactSearchAction.Builder(other);
  }
  
  /**
   * RecordBuilder for ContactSearchAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ContactSearchAction> {

    private int contactId;
    private ContactSearchActionType type;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.ContactSearchAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.ContactSearchAction.Builder other) {
      super(other);
      // An int is never null, so this check always passes and contactId is flagged as set after
      // the copy.
      if (isValidValue(fields()[0], other.contactId)) {
        this.contactId = data().deepCopy(fields()[0].schema(), other.contactId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.type)) {
        this.type = data().deepCopy(fields()[1].schema(), other.type);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing ContactSearchAction instance */
    private Builder(com.talralor.schemas.messages.tracking.ContactSearchAction other) {
            super(com.talralor.schemas.messages.tracking.ContactSearchAction.SCHEMA$);
      if (isValidValue(fields()[0], other.contactId)) {
        this.contactId = data().deepCopy(fields()[0].schema(), other.contactId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.type)) {
        this.type = data().deepCopy(fields()[1].schema(), other.type);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'contactId' field */
    public java.lang.Integer getContactId() {
      return contactId;
    }
    
    /** Sets the value of the 'contactId' field */
    public com.talralor.schemas.messages.tracking.ContactSearchAction.Builder setContactId(int value) {
      // validate rejects only null for a non-nullable field, so any int passes.
      validate(fields()[0], value);
      this.contactId = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'contactId' field has been set */
    public boolean hasContactId() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'contactId' field */
    public com.talralor.schemas.messages.tracking.ContactSearchAction.Builder clearContactId() {
      // Only the flag is reset. The old int stays in the field, but build ignores it while the
      // flag is false.
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'type' field */
    public ContactSearchActionType getType() {
      return type;
    }
    
    /** Sets the value of the 'type' field */
    public com.talralor.schemas.messages.tracking.ContactSearchAction.Builder setType(ContactSearchActionType value) {
      // type is a non-nullable enum, so validate throws if value is null.
      validate(fields()[1], value);
      this.type = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'type' field has been set */
    public boolean hasType() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'type' field */
    public com.talralor.schemas.messages.tracking.ContactSearchAction.Builder clearType() {
      type = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public ContactSearchAction build() {
      try {
        ContactSearchAction record = new ContactSearchAction();
        // When the flag is false, build asks for the schema default. contactId has none, so
        // leaving it unset makes build fail.
        record.contactId = fieldSetFlags()[0] ? this.contactId : (java.lang.Integer) defaultValue(fields()[0]);
        record.type = fieldSetFlags()[1] ? this.type : (ContactSearchActionType) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        // Every failure, including a required field left unset, surfaces as AvroRuntimeException
        // with the cause attached.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
