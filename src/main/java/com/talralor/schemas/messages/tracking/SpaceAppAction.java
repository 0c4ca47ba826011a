package com.talralor.schemas.messages.tracking;

/**
 * Avro specific record in which only source and target are required. Every other field is a union
 * with null and defaults to null.
 */
@SuppressWarnings("all")
public class SpaceAppAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order here fixes the indexes used by get, put and every fields()[i] below. target refers
   * to SpaceAppLocation by name, which the parser accepts only because source defines that type
   * earlier in the same string.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SpaceAppAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"componentName\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}],\"default\":null},{\"name\":\"packageName\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"itemType\",\"type\":[\"null\",{\"type\":\"enum\",\"name\":\"SpaceItemType\",\"symbols\":[\"APP\",\"SHORTCUT\",\"WIDGET\"]}],\"default\":null},{\"name\":\"source\",\"type\":{\"type\":\"enum\",\"name\":\"SpaceAppLocation\",\"symbols\":[\"DOCK\",\"ALPHABETICAL_LIST\",\"SPACE\",\"INDEX\",\"INFO\",\"UNINSTALL\",\"REMOVE\",\"UNDO\",\"WIDGET_LIST\"]}},{\"name\":\"sourceSpaceId\",\"type\":[\"null\",\"int\"],\"default\":null},{\"name\":\"target\",\"type\":\"SpaceAppLocation\"},{\"name\":\"targetSpaceId\",\"type\":[\"null\",\"int\"],\"default\":null},{\"name\":\"destPosition\",\"type\":[\"null\",\"int\"],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private com.talralor.schemas.generic.AppComponentName componentName;
  private java.lang.String packageName;
  private com.talralor.schemas.messages.tracking.SpaceItemType itemType;
  private com.talralor.schemas.messages.tracking.SpaceAppLocation source;
  private java.lang.Integer sourceSpaceId;
  private com.talralor.schemas.messages.tracking.SpaceAppLocation target;
  private java.lang.Integer targetSpaceId;
  private java.lang.Integer destPosition;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public SpaceAppAction() {}

  /**
   * All-args constructor.
   */
  public SpaceAppAction(com.talralor.schemas.generic.AppComponentName componentName, java.lang.String packageName, com.talralor.schemas.messages.tracking.SpaceItemType itemType, com.talralor.schemas.messages.tracking.SpaceAppLocation source, java.lang.Integer sourceSpaceId, com.talralor.schemas.messages.tracking.SpaceAppLocation target, java.lang.Integer targetSpaceId, java.lang.Integer destPosition) {
    // Nothing is checked here, so a null source or target is stored even though the schema gives
    // those fields no null branch.
    this.componentName = componentName;
    this.packageName = packageName;
    this.itemType = itemType;
    this.source = source;
    this.sourceSpaceId = sourceSpaceId;
    this.target = target;
    this.targetSpaceId = targetSpaceId;
    this.destPosition = destPosition;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indexes follow the field order in SCHEMA$, from 0 for componentName to 7 for destPosition.
    // Any other index throws.
    switch (field$) {
    case 0: return componentName;
    case 1: return packageName;
    case 2: return itemType;
    case 3: return source;
    case 4: return sourceSpaceId;
    case 5: return target;
    case 6: return targetSpaceId;
    case 7: return destPosition;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // The casts assume the reader supplies the declared classes. packageName arrives as
    // java.lang.String because its schema sets avro.java.string, and a Utf8 value would fail the
    // cast.
    switch (field$) {
    case 0: componentName = (com.talralor.schemas.generic.AppComponentName)value$; break;
    case 1: packageName = (java.lang.String)value$; break;
    case 2: itemType = (com.talralor.schemas.messages.tracking.SpaceItemType)value$; break;
    case 3: source = (com.talralor.schemas.messages.tracking.SpaceAppLocation)value$; break;
    case 4: sourceSpaceId = (java.lang.Integer)value$; break;
    case 5: target = (com.talralor.schemas.messages.tracking.SpaceAppLocation)value$; break;
    case 6: targetSpaceId = (java.lang.Integer)value$; break;
    case 7: destPosition = (java.lang.Integer)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'componentName' field.
   */
  public com.talralor.schemas.generic.AppComponentName getComponentName() {
    return componentName;
  }

  /**
   * Sets the value of the 'componentName' field.
   * @param value the value to set.
   */
  public void setComponentName(com.talralor.schemas.generic.AppComponentName value) {
    this.componentName = value;
  }

  /**
   * Gets the value of the 'packageName' field.
   */
  public java.lang.String getPackageName() {
    return packageName;
  }

  /**
   * Sets the value of the 'packageName' field.
   * @param value the value to set.
   */
  public void setPackageName(java.lang.String value) {
    this.packageName = value;
  }

  /**
   * Gets the value of the 'itemType' field.
   */
  public com.talralor.schemas.messages.tracking.SpaceItemType getItemType() {
    return itemType;
  }

  /**
   * Sets the value of the 'itemType' field.
   * @param value the value to set.
   */
  public void setItemType(com.talralor.schemas.messages.tracking.SpaceItemType value) {
    this.itemType = value;
  }

  /**
   * Gets the value of the 'source' field.
   */
  public com.talralor.schemas.messages.tracking.SpaceAppLocation getSource() {
    return source;
  }

  /**
   * Sets the value of the 'source' field.
   * @param value the value to set.
   */
  public void setSource(com.talralor.schemas.messages.tracking.SpaceAppLocation value) {
    // Unlike the Builder setters, the record setters run no schema check, so null is accepted here
    // too.
    this.source = value;
  }

  /**
   * Gets the value of the 'sourceSpaceId' field.
   */
  public java.lang.Integer getSourceSpaceId() {
    return sourceSpaceId;
  }

  /**
   * Sets the value of the 'sourceSpaceId' field.
   * @param value the value to set.
   */
  public void setSourceSpaceId(java.lang.Integer value) {
    this.sourceSpaceId = value;
  }

  /**
   * Gets the value of the 'target' field.
   */
  public com.talralor.schemas.messages.tracking.SpaceAppLocation getTarget() {
    return target;
  }

  /**
   * Sets the value of the 'target' field.
   * @param value the value to set.
   */
  public void setTarget(com.talralor.schemas.messages.tracking.SpaceAppLocation value) {
    this.target = value;
  }

  /**
   * Gets the value of the 'targetSpaceId' field.
   */
  public java.lang.Integer getTargetSpaceId() {
    return targetSpaceId;
  }

  /**
   * Sets the value of the 'targetSpaceId' field.
   * @param value the value to set.
   */
  public void setTargetSpaceId(java.lang.Integer value) {
    this.targetSpaceId = value;
  }

  /**
   * Gets the value of the 'destPosition' field.
   */
  public java.lang.Integer getDestPosition() {
    return destPosition;
  }

  /**
   * Sets the value of the 'destPosition' field.
   * @param value the value to set.
   */
  public void setDestPosition(java.lang.Integer value) {
    this.destPosition = value;
  }

  /** Creates a new SpaceAppAction RecordBuilder */
  public static com.talralor.schemas.messages.tracking.SpaceAppAction.Builder newBuilder() {
    // The new builder has no field marked as set. build() then needs source and target, the only
    // fields without a schema default.
    return new com.talralor.schemas.messages.tracking.SpaceAppAction.Builder();
  }
  
  /** Creates a new SpaceAppAction RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.messages.tracking.SpaceAppAction.Builder newBuilder(com.talralor.schemas.messages.tracking.SpaceAppAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.SpaceAppAction.Builder(other);
  }
  
  /** Creates a new SpaceAppAction RecordBuilder by copying an existing SpaceAppAction instance */
  public static com.talralor.schemas.messages.tracking.SpaceAppAction.Builder newBuilder(com.talralor.schemas.messages.tracking.SpaceAppAction other) {
    return new com.talralor.schemas.messages.tracking.SpaceAppAction.Builder(other);
  }
  
  /**
   * RecordBuilder for SpaceAppAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SpaceAppAction>
    implements org.apache.avro.data.RecordBuilder<SpaceAppAction> {

    private com.talralor.schemas.generic.AppComponentName componentName;
    private java.lang.String packageName;
    private com.talralor.schemas.messages.tracking.SpaceItemType itemType;
    private com.talralor.schemas.messages.tracking.SpaceAppLocation source;
    private java.lang.Integer sourceSpaceId;
    private com.talralor.schemas.messages.tracking.SpaceAppLocation target;
    private java.lang.Integer targetSpaceId;
    private java.lang.Integer destPosition;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.SpaceAppAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.SpaceAppAction.Builder other) {
      // super(other) takes its schema setup from the other builder. Each field is then
      // deep-copied, so the two builders share no mutable value such as componentName.
      super(other);
      // isValidValue skips values the schema rejects, which here can only be a null source or
      // target, so those are not copied.
      if (isValidValue(fields()[0], other.componentName)) {
        this.componentName = data().deepCopy(fields()[0].schema(), other.componentName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.packageName)) {
        this.packageName = data().deepCopy(fields()[1].schema(), other.packageName);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.itemType)) {
        this.itemType = data().deepCopy(fields()[2].schema(), other.itemType);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.source)) {
        this.source = data().deepCopy(fields()[3].schema(), other.source);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.sourceSpaceId)) {
        this.sourceSpaceId = data().deepCopy(fields()[4].schema(), other.sourceSpaceId);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.target)) {
        this.target = data().deepCopy(fields()[5].schema(), other.target);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.targetSpaceId)) {
        this.targetSpaceId = data().deepCopy(fields()[6].schema(), other.targetSpaceId);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.destPosition)) {
        this.destPosition = data().deepCopy(fields()[7].schema(), other.destPosition);
        fieldSetFlags()[7] = true;
      }
    }
    
    /** Creates a Builder by copying an existing SpaceAppAction instance */
    private Builder(com.talralor.schemas.messages.tracking.SpaceAppAction other) {
            // Every field the record holds validly is marked as set, including nullable fields
            // that are null, so hasX() reports true for them. A null source or target stays unset,
            // and build() then needs it set.
            super(com.talralor.schemas.messages.tracking.SpaceAppAction.SCHEMA$);
      if (isValidValue(fields()[0], other.componentName)) {
        // The deep copy keeps this builder apart from later changes to other.componentName.
        this.componentName = data().deepCopy(fields()[0].schema(), other.componentName);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.packageName)) {
        this.packageName = data().deepCopy(fields()[1].schema(), other.packageName);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.itemType)) {
        this.itemType = data().deepCopy(fields()[2].schema(), other.itemType);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.source)) {
        this.source = data().deepCopy(fields()[3].schema(), other.source);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.sourceSpaceId)) {
        this.sourceSpaceId = data().deepCopy(fields()[4].schema(), other.sourceSpaceId);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.target)) {
        this.target = data().deepCopy(fields()[5].schema(), other.target);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.targetSpaceId)) {
        this.targetSpaceId = data().deepCopy(fields()[6].schema(), other.targetSpaceId);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.destPosition)) {
        this.destPosition = data().deepCopy(fields()[7].schema(), other.destPosition);
        fieldSetFlags()[7] = true;
      }
    }

    /** Gets the value of the 'componentName' field */
    public com.talralor.schemas.generic.AppComponentName getComponentName() {
      return componentName;
    }
    
    /** Sets the value of the 'componentName' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setComponentName(com.talralor.schemas.generic.AppComponentName value) {
      // validate lets null through here because componentName's schema includes null.
      validate(fields()[0], value);
      this.componentName = value;
      fieldSetFlags()[0] = true; 
      return this; 
    }
    
    /** Checks whether the 'componentName' field has been set */
    public boolean hasComponentName() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'componentName' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearComponentName() {
      // Clearing also drops the set-flag, so build() falls back to the schema default, which is
      // null for this field.
      componentName = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'packageName' field */
    public java.lang.String getPackageName() {
      return packageName;
    }
    
    /** Sets the value of the 'packageName' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setPackageName(java.lang.String value) {
      validate(fields()[1], value);
      this.packageName = value;
      fieldSetFlags()[1] = true; 
      return this; 
    }
    
    /** Checks whether the 'packageName' field has been set */
    public boolean hasPackageName() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'packageName' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearPackageName() {
      packageName = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'itemType' field */
    public com.talralor.schemas.messages.tracking.SpaceItemType getItemType() {
      return itemType;
    }
    
    /** Sets the value of the 'itemType' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setItemType(com.talralor.schemas.messages.tracking.SpaceItemType value) {
      validate(fields()[2], value);
      this.itemType = value;
      fieldSetFlags()[2] = true; 
      return this; 
    }
    
    /** Checks whether the 'itemType' field has been set */
    public boolean hasItemType() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'itemType' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearItemType() {
      itemType = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'source' field */
    public com.talralor.schemas.messages.tracking.SpaceAppLocation getSource() {
      return source;
    }
    
    /** Sets the value of the 'source' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setSource(com.talralor.schemas.messages.tracking.SpaceAppLocation value) {
      // Null is rejected here, since source has neither a null branch nor a default. setTarget
      // behaves the same way.
      validate(fields()[3], value);
      this.source = value;
      fieldSetFlags()[3] = true; 
      return this; 
    }
    
    /** Checks whether the 'source' field has been set */
    public boolean hasSource() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'source' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearSource() {
      // After this, build() fails unless source is set again, because there is no default to fall
      // back on.
      source = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'sourceSpaceId' field */
    public java.lang.Integer getSourceSpaceId() {
      return sourceSpaceId;
    }
    
    /** Sets the value of the 'sourceSpaceId' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setSourceSpaceId(java.lang.Integer value) {
      validate(fields()[4], value);
      this.sourceSpaceId = value;
      fieldSetFlags()[4] = true; 
      return this; 
    }
    
    /** Checks whether the 'sourceSpaceId' field has been set */
    public boolean hasSourceSpaceId() {
      return fieldSetFlags()[4];
    }
    
    /** Clears the value of the 'sourceSpaceId' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearSourceSpaceId() {
      sourceSpaceId = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /** Gets the value of the 'target' field */
    public com.talralor.schemas.messages.tracking.SpaceAppLocation getTarget() {
      return target;
    }
    
    /** Sets the value of the 'target' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setTarget(com.talralor.schemas.messages.tracking.SpaceAppLocation value) {
      validate(fields()[5], value);
      this.target = value;
      fieldSetFlags()[5] = true; 
      return this; 
    }
    
    /** Checks whether the 'target' field has been set */
    public boolean hasTarget() {
      return fieldSetFlags()[5];
    }
    
    /** Clears the value of the 'target' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearTarget() {
      target = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /** Gets the value of the 'targetSpaceId' field */
    public java.lang.Integer getTargetSpaceId() {
      return targetSpaceId;
    }
    
    /** Sets the value of the 'targetSpaceId' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setTargetSpaceId(java.lang.Integer value) {
      validate(fields()[6], value);
      this.targetSpaceId = value;
      fieldSetFlags()[6] = true; 
      return this; 
    }
    
    /** Checks whether the 'targetSpaceId' field has been set */
    public boolean hasTargetSpaceId() {
      return fieldSetFlags()[6];
    }
    
    /** Clears the value of the 'targetSpaceId' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearTargetSpaceId() {
      targetSpaceId = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /** Gets the value of the 'destPosition' field */
    public java.lang.Integer getDestPosition() {
      return destPosition;
    }
    
    /** Sets the value of the 'destPosition' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder setDestPosition(java.lang.Integer value) {
      validate(fields()[7], value);
      this.destPosition = value;
      fieldSetFlags()[7] = true; 
      return this; 
    }
    
    /** Checks whether the 'destPosition' field has been set */
    public boolean hasDestPosition() {
      return fieldSetFlags()[7];
    }
    
    /** Clears the value of the 'destPosition' field */
    public com.talralor.schemas.messages.tracking.SpaceAppAction.Builder clearDestPosition() {
      destPosition = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    @Override
    public SpaceAppAction build() {
      // Unset fields take the schema default. Only source and target have none, so leaving either
      // unset makes defaultValue fail, and the failure reaches the caller as AvroRuntimeException.
      try {
        SpaceAppAction record = new SpaceAppAction();
        // Builder values are assigned without copying, so the record shares its componentName
        // object with this builder.
        record.componentName = fieldSetFlags()[0] ? this.componentName : (com.talralor.schemas.generic.AppComponentName) defaultValue(fields()[0]);
        record.packageName = fieldSetFlags()[1] ? this.packageName : (java.lang.String) defaultValue(fields()[1]);
        record.itemType = fieldSetFlags()[2] ? this.itemType : (com.talralor.schemas.messages.tracking.SpaceItemType) defaultValue(fields()[2]);
        record.source = fieldSetFlags()[3] ? this.source : (com.talralor.schemas.messages.tracking.SpaceAppLocation) defaultValue(fields()[3]);
        record.sourceSpaceId = fieldSetFlags()[4] ? this.sourceSpaceId : (java.lang.Integer) defaultValue(fields()[4]);
        record.target = fieldSetFlags()[5] ? this.target : (com.talralor.schemas.messages.tracking.SpaceAppLocation) defaultValue(fields()[5]);
        record.targetSpaceId = fieldSetFlags()[6] ? this.targetSpaceId : (java.lang.Integer) defaultValue(fields()[6]);
        record.destPosition = fieldSetFlags()[7] ? this.destPosition : (java.lang.Integer) defaultValue(fields()[7]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
