package com.talralor.schemas.messages.tracking;

/**
 * Avro record that travels as one branch of NuxAction.specificAction: a space name plus an action
 * type. Both fields are required.
 */
@SuppressWarnings("all")
public class NuxSpacesAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * "avro.java.string":"String" makes readers produce java.lang.String rather than Utf8, and the
   * String cast in put relies on this. Neither field has a default, so build() needs both set.
   * NuxAction.SCHEMA$ embeds this record, so a change here needs the same change there.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"NuxSpacesAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"spaceName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"actionType\",\"type\":{\"type\":\"enum\",\"name\":\"NuxSpacesActionType\",\"symbols\":[\"VIEW_RECOMMEND\",\"VIEW_ADDITIONAL\",\"SELECT\",\"UNSELECT\",\"SAVE\"]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String spaceName;
  private com.talralor.schemas.messages.tracking.NuxSpacesActionType actionType;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use {@link \#newBuilder()}. 
   */
  public NuxSpacesAction() {}

  /**
   * All-args constructor.
   */
  public NuxSpacesAction(java.lang.String spaceName, com.talralor.schemas.messages.tracking.NuxSpacesActionType actionType) {
    // No checks here. Null is accepted, but the schema allows null in neither field, so such a
    // record cannot be written.
    this.spaceName = spaceName;
    this.actionType = actionType;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indices follow schema field order: 0 spaceName, 1 actionType. Keep in step with put.
    switch (field$) {
    case 0: return spaceName;
    case 1: return actionType;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // Relies on the reader producing String, per avro.java.string; a Utf8 would fail this cast.
    case 0: spaceName = (java.lang.String)value$; break;
    case 1: actionType = (com.talralor.schemas.messages.tracking.NuxSpacesActionType)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'spaceName' field.
   */
  public java.lang.String getSpaceName() {
    return spaceName;
  }

  /**
   * Sets the value of the 'spaceName' field.
   * @param value the value to set.
   */
  public void setSpaceName(java.lang.String value) {
    this.spaceName = value;
  }

  /**
   * Gets the value of the 'actionType' field.
   */
  public com.talralor.schemas.messages.tracking.NuxSpacesActionType getActionType() {
    return actionType;
  }

  /**
   * Sets the value of the 'actionType' field.
   * @param value the value to set.
   */
  public void setActionType(com.talralor.schemas.messages.tracking.NuxSpacesActionType value) {
    this.actionType = value;
  }

  /**
   * Creates a new NuxSpacesAction RecordBuilder.
   * @return A new NuxSpacesAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder();
  }
  
  /**
   * Creates a new NuxSpacesAction RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new NuxSpacesAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder newBuilder(com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder(other);
  }
  
  /**
   * Creates a new NuxSpacesAction RecordBuilder by copying an existing NuxSpacesAction instance.
   * @param other The existing instance to copy.
   * @return A new NuxSpacesAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder newBuilder(com.talralor.schemas.messages.tracking.NuxSpacesAction other) {
    return new com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder(other);
  }
  
  /**
   * RecordBuilder for NuxSpacesAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<NuxSpacesAction> {

    private java.lang.String spaceName;
    private com.talralor.schemas.messages.tracking.NuxSpacesActionType actionType;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.NuxSpacesAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder other) {
      super(other);
      // A null spaceName or actionType is skipped because neither field accepts null, which leaves
      // it unset in the copy.
      if (isValidValue(fields()[0], other.spaceName)) {
        this.spaceName = data().deepCopy(fields()[0].schema(), other.spaceName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.actionType)) {
        this.actionType = data().deepCopy(fields()[1].schema(), other.actionType);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing NuxSpacesAction instance */
    private Builder(com.talralor.schemas.messages.tracking.NuxSpacesAction other) {
            // Fresh flags: only non-null fields of the source record end up marked as set.
            super(com.talralor.schemas.messages.tracking.NuxSpacesAction.SCHEMA$);
      if (isValidValue(fields()[0], other.spaceName)) {
        this.spaceName = data().deepCopy(fields()[0].schema(), other.spaceName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.actionType)) {
        this.actionType = data().deepCopy(fields()[1].schema(), other.actionType);
        fieldSetFlags()[1] = true;
      }
    }

    /**
      * Gets the value of the 'spaceName' field.
      * @return The value.
      */
    public java.lang.String getSpaceName() {
      return spaceName;
    }

    /**
      * Sets the value of the 'spaceName' field.
      * @param value The value of 'spaceName'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder setSpaceName(java.lang.String value) {
      // Throws AvroRuntimeException for null, because spaceName neither accepts null nor has a
      // default. An empty string is valid.
      validate(fields()[0], value);
      this.spaceName = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'spaceName' field has been set.
      * @return True if the 'spaceName' field has been set, false otherwise.
      */
    public boolean hasSpaceName() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'spaceName' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder clearSpaceName() {
      // spaceName has no default, so after clearing it build() fails until it is set again.
      spaceName = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'actionType' field.
      * @return The value.
      */
    public com.talralor.schemas.messages.tracking.NuxSpacesActionType getActionType() {
      return actionType;
    }

    /**
      * Sets the value of the 'actionType' field.
      * @param value The value of 'actionType'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder setActionType(com.talralor.schemas.messages.tracking.NuxSpacesActionType value) {
      validate(fields()[1], value);
      this.actionType = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'actionType' field has been set.
      * @return True if the 'actionType' field has been set, false otherwise.
      */
    public boolean hasActionType() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'actionType' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxSpacesAction.Builder clearActionType() {
      actionType = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public NuxSpacesAction build() {
      try {
        NuxSpacesAction record = new NuxSpacesAction();
        // Unset fields fall back to defaultValue, which throws for both fields because the schema
        // gives no defaults. The cause comes back wrapped in AvroRuntimeException.
        record.spaceName = fieldSetFlags()[0] ? this.spaceName : (java.lang.String) defaultValue(fields()[0]);
        record.actionType = fieldSetFlags()[1] ? this.actionType : (com.talralor.schemas.messages.tracking.NuxSpacesActionType) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
