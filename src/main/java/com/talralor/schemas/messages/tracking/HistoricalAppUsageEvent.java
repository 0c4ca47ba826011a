package com.talralor.schemas.messages.tracking;

@SuppressWarnings("all")
/** Represents the app usage events of a time window */
public class HistoricalAppUsageEvent extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The three list fields are unions with null and default to null, so a builder may leave them
   * unset. startTime and snapshotTime have no default and must be set. AppComponentName is defined
   * in full inside legacyAppsUsage and later referenced by its full name, so that definition must
   * stay ahead of its references or parsing fails. "avro.java.string":"String" makes its strings
   * decode as java.lang.String.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"HistoricalAppUsageEvent\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"legacyAppsUsage\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppUsageEventLegacy\",\"fields\":[{\"name\":\"app\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}},{\"name\":\"timeAfter\",\"type\":[\"null\",\"long\"],\"default\":null},{\"name\":\"timeBefore\",\"type\":[\"null\",\"long\"],\"default\":null}]}}],\"default\":null},{\"name\":\"appsUsage\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppUsageEvent\",\"fields\":[{\"name\":\"app\",\"type\":\"com.talralor.schemas.generic.AppComponentName\"},{\"name\":\"time\",\"type\":\"long\"}]}}],\"default\":null},{\"name\":\"appsTimeSpent\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppTimeSpentEvent\",\"fields\":[{\"name\":\"app\",\"type\":\"com.talralor.schemas.generic.AppComponentName\"},{\"name\":\"lastSeenTime\",\"type\":\"long\"},{\"name\":\"timeSpent\",\"type\":\"long\"}]}}],\"default\":null},{\"name\":\"startTime\",\"type\":\"long\"},{\"name\":\"snapshotTime\",\"type\":\"long\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * A null list and an empty list encode differently: one is the null branch of the union, the
   * other a zero-length array.
   */
  private java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> legacyAppsUsage;
  private java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> appsUsage;
  private java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> appsTimeSpent;
  /**
   * These are primitive longs and cannot hold null. A null Long passed to the constructor, the
   * setters or put throws NullPointerException.
   */
  private long startTime;
  private long snapshotTime;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public HistoricalAppUsageEvent() {}

  /**
   * All-args constructor.
   */
  public HistoricalAppUsageEvent(java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> legacyAppsUsage, java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> appsUsage, java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> appsTimeSpent, java.lang.Long startTime, java.lang.Long snapshotTime) {
    // The lists are stored by reference, not copied. Later changes to the caller's list show up in
    // this record.
    this.legacyAppsUsage = legacyAppsUsage;
    this.appsUsage = appsUsage;
    this.appsTimeSpent = appsTimeSpent;
    // Unboxing happens here, so a null startTime or snapshotTime throws NullPointerException.
    this.startTime = startTime;
    this.snapshotTime = snapshotTime;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indices follow the schema's field order, 0 to 4. Changing that order means updating this
    // switch and put together.
    switch (field$) {
    case 0: return legacyAppsUsage;
    case 1: return appsUsage;
    case 2: return appsTimeSpent;
    case 3: return startTime;
    case 4: return snapshotTime;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast checks only that value$ is a List; the element types are not verified here.
    case 0: legacyAppsUsage = (java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy>)value$; break;
    case 1: appsUsage = (java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent>)value$; break;
    case 2: appsTimeSpent = (java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent>)value$; break;
    // A null value$ throws NullPointerException when it is unboxed into the long field.
    case 3: startTime = (java.lang.Long)value$; break;
    case 4: snapshotTime = (java.lang.Long)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'legacyAppsUsage' field.
   */
  public java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> getLegacyAppsUsage() {
    return legacyAppsUsage;
  }

  /**
   * Sets the value of the 'legacyAppsUsage' field.
   * @param value the value to set.
   */
  public void setLegacyAppsUsage(java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> value) {
    // This stores the caller's list itself; no copy is made.
    this.legacyAppsUsage = value;
  }

  /**
   * Gets the value of the 'appsUsage' field.
   */
  public java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> getAppsUsage() {
    return appsUsage;
  }

  /**
   * Sets the value of the 'appsUsage' field.
   * @param value the value to set.
   */
  public void setAppsUsage(java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> value) {
    this.appsUsage = value;
  }

  /**
   * Gets the value of the 'appsTimeSpent' field.
   */
  public java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> getAppsTimeSpent() {
    return appsTimeSpent;
  }

  /**
   * Sets the value of the 'appsTimeSpent' field.
   * @param value the value to set.
   */
  public void setAppsTimeSpent(java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> value) {
    this.appsTimeSpent = value;
  }

  /**
   * Gets the value of the 'startTime' field.
   * The timestamp for the start of the time window
   */
  public java.lang.Long getStartTime() {
    return startTime;
  }

  /**
   * Sets the value of the 'startTime' field.
   * The timestamp for the start of the time window
   * @param value the value to set.
   */
  public void setStartTime(java.lang.Long value) {
    // The value is unboxed, so null throws NullPointerException.
    this.startTime = value;
  }

  /**
   * Gets the value of the 'snapshotTime' field.
   * The timestamp for the closing of this event
   */
  public java.lang.Long getSnapshotTime() {
    return snapshotTime;
  }

  /**
   * Sets the value of the 'snapshotTime' field.
   * The timestamp for the closing of this event
   * @param value the value to set.
   */
  public void setSnapshotTime(java.lang.Long value) {
    this.snapshotTime = value;
  }

  /** Creates a new HistoricalAppUsageEvent RecordBuilder */
  public static com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder();
  }
  
  /** Creates a new HistoricalAppUsageEvent RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder newBuilder(com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder other) {
    return new com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder(other);
  }
  
  /** Creates a new HistoricalAppUsageEvent RecordBuilder by copying an existing HistoricalAppUsageEvent instance */
  public static com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder newBuilder(com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent other) {
    return new com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder(other);
  }
  
  /**
   * RecordBuilder for HistoricalAppUsageEvent instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<HistoricalAppUsageEvent> {

    private java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> legacyAppsUsage;
    private java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> appsUsage;
    private java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> appsTimeSpent;
    private long startTime;
    private long snapshotTime;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder other) {
      super(other);
      // Nullable union fields accept null, so this check passes for every list. The flag is set
      // even when the source list is null.
      if (isValidValue(fields()[0], other.legacyAppsUsage)) {
        // deepCopy gives this builder its own list and element records, so later edits to the
        // source builder's list do not reach this one.
        this.legacyAppsUsage = data().deepCopy(fields()[0].schema(), other.legacyAppsUsage);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.appsUsage)) {
        this.appsUsage = data().deepCopy(fields()[1].schema(), other.appsUsage);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.appsTimeSpent)) {
        this.appsTimeSpent = data().deepCopy(fields()[2].schema(), other.appsTimeSpent);
        fieldSetFlags()[2] = true;
      }
      // A boxed long is never null, so startTime is flagged as set after the copy whatever its
      // state in other.
      if (isValidValue(fields()[3], other.startTime)) {
        this.startTime = data().deepCopy(fields()[3].schema(), other.startTime);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.snapshotTime)) {
        this.snapshotTime = data().deepCopy(fields()[4].schema(), other.snapshotTime);
        fieldSetFlags()[4] = true;
      }
    }
    
    /** Creates a Builder by copying an existing HistoricalAppUsageEvent instance */
    private Builder(com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent other) {
            super(com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.SCHEMA$);
      // The record's lists are deep-copied, so the record and the new builder never share a list.
      if (isValidValue(fields()[0], other.legacyAppsUsage)) {
        this.legacyAppsUsage = data().deepCopy(fields()[0].schema(), other.legacyAppsUsage);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.appsUsage)) {
        this.appsUsage = data().deepCopy(fields()[1].schema(), other.appsUsage);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.appsTimeSpent)) {
        this.appsTimeSpent = data().deepCopy(fields()[2].schema(), other.appsTimeSpent);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.startTime)) {
        this.startTime = data().deepCopy(fields()[3].schema(), other.startTime);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.snapshotTime)) {
        this.snapshotTime = data().deepCopy(fields()[4].schema(), other.snapshotTime);
        fieldSetFlags()[4] = true;
      }
    }

    /** Gets the value of the 'legacyAppsUsage' field */
    public java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> getLegacyAppsUsage() {
      return legacyAppsUsage;
    }
    
    /** Sets the value of the 'legacyAppsUsage' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder setLegacyAppsUsage(java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy> value) {
      // null passes validation because the field's union includes null.
      validate(fields()[0], value);
      // The list is kept by reference, and build passes that same reference into the record.
      this.legacyAppsUsage = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'legacyAppsUsage' field has been set */
    public boolean hasLegacyAppsUsage() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'legacyAppsUsage' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder clearLegacyAppsUsage() {
      // Unlike clearing a long field, clearing here also drops the list reference.
      legacyAppsUsage = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'appsUsage' field */
    public java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> getAppsUsage() {
      return appsUsage;
    }
    
    /** Sets the value of the 'appsUsage' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder setAppsUsage(java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent> value) {
      validate(fields()[1], value);
      this.appsUsage = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'appsUsage' field has been set */
    public boolean hasAppsUsage() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'appsUsage' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder clearAppsUsage() {
      appsUsage = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'appsTimeSpent' field */
    public java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> getAppsTimeSpent() {
      return appsTimeSpent;
    }
    
    /** Sets the value of the 'appsTimeSpent' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder setAppsTimeSpent(java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent> value) {
      validate(fields()[2], value);
      this.appsTimeSpent = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'appsTimeSpent' field has been set */
    public boolean hasAppsTimeSpent() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'appsTimeSpent' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder clearAppsTimeSpent() {
      appsTimeSpent = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'startTime' field */
    public java.lang.Long getStartTime() {
      return startTime;
    }
    
    /** Sets the value of the 'startTime' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder setStartTime(long value) {
      // validate rejects only null for non-nullable fields, so any long passes.
      validate(fields()[3], value);
      this.startTime = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    
    /** Checks whether the 'startTime' field has been set */
    public boolean hasStartTime() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'startTime' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder clearStartTime() {
      // The old long stays in place. build ignores it while the flag is false and falls back to
      // the schema default.
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'snapshotTime' field */
    public java.lang.Long getSnapshotTime() {
      return snapshotTime;
    }
    
    /** Sets the value of the 'snapshotTime' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder setSnapshotTime(long value) {
      validate(fields()[4], value);
      this.snapshotTime = value;
      fieldSetFlags()[4] = true;
      return this; 
    }
    
    /** Checks whether the 'snapshotTime' field has been set */
    public boolean hasSnapshotTime() {
      return fieldSetFlags()[4];
    }
    
    /** Clears the value of the 'snapshotTime' field */
    public com.talralor.schemas.messages.tracking.HistoricalAppUsageEvent.Builder clearSnapshotTime() {
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    public HistoricalAppUsageEvent build() {
      try {
        HistoricalAppUsageEvent record = new HistoricalAppUsageEvent();
        // A list field left unset takes its schema default, which is null.
        record.legacyAppsUsage = fieldSetFlags()[0] ? this.legacyAppsUsage : (java.util.List<com.talralor.schemas.messages.tracking.AppUsageEventLegacy>) defaultValue(fields()[0]);
        record.appsUsage = fieldSetFlags()[1] ? this.appsUsage : (java.util.List<com.talralor.schemas.messages.tracking.AppUsageEvent>) defaultValue(fields()[1]);
        record.appsTimeSpent = fieldSetFlags()[2] ? this.appsTimeSpent : (java.util.List<com.talralor.schemas.messages.tracking.AppTimeSpentEvent>) defaultValue(fields()[2]);
        // startTime and snapshotTime have no schema default. Leaving either unset makes
        // defaultValue throw, so build fails.
        record.startTime = fieldSetFlags()[3] ? this.startTime : (java.lang.Long) defaultValue(fields()[3]);
        record.snapshotTime = fieldSetFlags()[4] ? this.snapshotTime : (java.lang.Long) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        // Every build failure is rethrown as AvroRuntimeException with the cause attached.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
