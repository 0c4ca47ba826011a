package com.talralor.schemas.messages.tracking;

/**
 * Avro record with two required enum fields, neither of which has a null branch or a default in
 * the schema.
 */
@SuppressWarnings("all")
public class TutorialAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field 0 is type and field 1 is progress. get, put and every fields()[i] below depend on this
   * order.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"TutorialAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"NuxGenericActionType\",\"symbols\":[\"VIEW\",\"SKIP\",\"SPECIFIC\",\"NEXT\"]}},{\"name\":\"progress\",\"type\":{\"type\":\"enum\",\"name\":\"TutorialProgress\",\"symbols\":[\"STREAM_INTRO\",\"DOCK_INTRO\",\"SWIPE_SPACES\",\"CARD_START\",\"SELECTOR\",\"SELECTOR_PICK\",\"CARD_EXPAND\",\"PREFERENCES\",\"CARD_DONE\"]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private com.talralor.schemas.messages.tracking.NuxGenericActionType type;
  private com.talralor.schemas.messages.tracking.TutorialProgress progress;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public TutorialAction() {}

  /**
   * All-args constructor.
   */
  public TutorialAction(com.talralor.schemas.messages.tracking.NuxGenericActionType type, com.talralor.schemas.messages.tracking.TutorialProgress progress) {
    // Nothing is checked, so null is stored for either field even though the schema allows
    // neither.
    this.type = type;
    this.progress = progress;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return type;
    case 1: return progress;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Any index other than 0 or 1 throws. The casts assume the reader returns these generated enum
    // classes.
    switch (field$) {
    case 0: type = (com.talralor.schemas.messages.tracking.NuxGenericActionType)value$; break;
    case 1: progress = (com.talralor.schemas.messages.tracking.TutorialProgress)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'type' field.
   */
  public com.talralor.schemas.messages.tracking.NuxGenericActionType getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(com.talralor.schemas.messages.tracking.NuxGenericActionType value) {
    this.type = value;
  }

  /**
   * Gets the value of the 'progress' field.
   */
  public com.talralor.schemas.messages.tracking.TutorialProgress getProgress() {
    return progress;
  }

  /**
   * Sets the value of the 'progress' field.
   * @param value the value to set.
   */
  public void setProgress(com.talralor.schemas.messages.tracking.TutorialProgress value) {
    this.progress = value;
  }

  /** Creates a new TutorialAction RecordBuilder */
  public static com.talralor.schemas.messages.tracking.TutorialAction.Builder newBuilder() {
    // Nothing is set yet, and build() needs both fields because neither has a default.
    return new com.talralor.schemas.messages.tracking.TutorialAction.Builder();
  }
  
  /** Creates a new TutorialAction RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.messages.tracking.TutorialAction.Builder newBuilder(com.talralor.schemas.messages.tracking.TutorialAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.TutorialAction.Builder(other);
  }
  
  /** Creates a new TutorialAction RecordBuilder by copying an existing TutorialAction instance */
  public static com.talralor.schemas.messages.tracking.TutorialAction.Builder newBuilder(com.talralor.schemas.messages.tracking.TutorialAction other) {
    return new com.talralor.schemas.messages.tracking.TutorialAction.Builder(other);
  }
  
  /**
   * RecordBuilder for TutorialAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<TutorialAction>
    implements org.apache.avro.data.RecordBuilder<TutorialAction> {

    private com.talralor.schemas.messages.tracking.NuxGenericActionType type;
    private com.talralor.schemas.messages.tracking.TutorialProgress progress;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.TutorialAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.TutorialAction.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.progress)) {
        this.progress = data().deepCopy(fields()[1].schema(), other.progress);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing TutorialAction instance */
    private Builder(com.talralor.schemas.messages.tracking.TutorialAction other) {
            super(com.talralor.schemas.messages.tracking.TutorialAction.SCHEMA$);
      // A null field in the source record fails isValidValue, so it is not copied and stays unset.
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.progress)) {
        this.progress = data().deepCopy(fields()[1].schema(), other.progress);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'type' field */
    public com.talralor.schemas.messages.tracking.NuxGenericActionType getType() {
      return type;
    }
    
    /** Sets the value of the 'type' field */
    public com.talralor.schemas.messages.tracking.TutorialAction.Builder setType(com.talralor.schemas.messages.tracking.NuxGenericActionType value) {
      // validate rejects null, because type has no null branch and no default. setProgress works
      // the same way.
      validate(fields()[0], value);
      this.type = value;
      fieldSetFlags()[0] = true; 
      return this; 
    }
    
    /** Checks whether the 'type' field has been set */
    public boolean hasType() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'type' field */
    public com.talralor.schemas.messages.tracking.TutorialAction.Builder clearType() {
      // With the flag cleared, build() fails until type is set again.
      type = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'progress' field */
    public com.talralor.schemas.messages.tracking.TutorialProgress getProgress() {
      return progress;
    }
    
    /** Sets the value of the 'progress' field */
    public com.talralor.schemas.messages.tracking.TutorialAction.Builder setProgress(com.talralor.schemas.messages.tracking.TutorialProgress value) {
      validate(fields()[1], value);
      this.progress = value;
      fieldSetFlags()[1] = true; 
      return this; 
    }
    
    /** Checks whether the 'progress' field has been set */
    public boolean hasProgress() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'progress' field */
    public com.talralor.schemas.messages.tracking.TutorialAction.Builder clearProgress() {
      progress = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public TutorialAction build() {
      // Unset fields fall back to defaultValue, which has nothing to give here, so the error comes
      // back wrapped in AvroRuntimeException.
      try {
        TutorialAction record = new TutorialAction();
        record.type = fieldSetFlags()[0] ? this.type : (com.talralor.schemas.messages.tracking.NuxGenericActionType) defaultValue(fields()[0]);
        record.progress = fieldSetFlags()[1] ? this.progress : (com.talralor.schemas.messages.tracking.TutorialProgress) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
