package com.talralor.schemas.messages.tracking;

import com.talralor.schemas.generic.AppComponentName;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.Schema;
import org.apache.avro.specific.SpecificRecord;
import org.apache.avro.specific.SpecificRecordBase;
import org.apache.avro.specific.SpecificRecordBuilderBase;

/**
 * Avro record pairing an app component with two long values, lastSeenTime and timeSpent. No field
 * is nullable or has a default, so all three must be set before build() succeeds.
 */
@SuppressWarnings("all")
public class AppTimeSpentEvent extends SpecificRecordBase implements SpecificRecord {
  /**
   * Field indexes: app 0, lastSeenTime 1, timeSpent 2. The nested AppComponentName schema is
   * written out inline here, so its field list must agree with the AppComponentName class.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"AppTimeSpentEvent\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"app\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}},{\"name\":\"lastSeenTime\",\"type\":\"long\"},{\"name\":\"timeSpent\",\"type\":\"long\"}]}");
  public static Schema getClassSchema() { return SCHEMA$; }
  private AppComponentName app;
  private long lastSeenTime;
  private long timeSpent;

  /** Default constructor. */
  public AppTimeSpentEvent() {}

  /** All-args constructor. */
  public AppTimeSpentEvent(AppComponentName app, Long lastSeenTime, Long timeSpent) {
    this.app = app;
    // Long arguments are unboxed into long fields; a null argument throws NullPointerException.
    this.lastSeenTime = lastSeenTime;
    this.timeSpent = timeSpent;
  }

  public Schema getSchema() { return SCHEMA$; }

  // Used by DatumWriter.  Applications should not call. 
  public Object get(int field$) {
    switch (field$) {
    case 0: return app;
    case 1: return lastSeenTime;
    case 2: return timeSpent;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    switch (field$) {
    case 0: app = (AppComponentName)value$; break;
    // Unboxing a null Long throws NullPointerException.
    case 1: lastSeenTime = (Long)value$; break;
    case 2: timeSpent = (Long)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'app' field.
   */
  public AppComponentName getApp() {
    return app;
  }

  /**
   * Sets the value of the 'app' field.
   * @param value the value to set.
   */
  public void setApp(AppComponentName value) {
    this.app = value;
  }

  /**
   * Gets the value of the 'lastSeenTime' field.
   */
  public Long getLastSeenTime() {
    return lastSeenTime;
  }

  /**
   * Sets the value of the 'lastSeenTime' field.
   * @param value the value to set.
   */
  public void setLastSeenTime(Long value) {
    this.lastSeenTime = value;
  }

  /**
   * Gets the value of the 'timeSpent' field.
   */
  public Long getTimeSpent() {
    return timeSpent;
  }

  /**
   * Sets the value of the 'timeSpent' field.
   * @param value the value to set.
   */
  public void setTimeSpent(Long value) {
    this.timeSpent = value;
  }

  /** Creates a new AppTimeSpentEvent RecordBuilder */
  public static AppTimeSpentEvent.Builder newBuilder() {
    return new AppTimeSpentEvent.Builder();
  }
  
  /** Creates a new AppTimeSpentEvent RecordBuilder by copying an existing Builder */
  public static AppTimeSpentEvent.Builder newBuilder(AppTimeSpentEvent.Builder other) {
    return new AppTimeSpentEvent.Builder(other);
  }
  
  /** Creates a new AppTimeSpentEvent RecordBuilder by copying an existing AppTimeSpentEvent instance */
  public static AppTimeSpentEvent.Builder newBuilder(AppTimeSpentEvent other) {
    return new AppTimeSpentEvent.Builder(other);
  }
  
  /**
   * RecordBuilder for AppTimeSpentEvent instances.
   */
  public static class Builder extends SpecificRecordBuilderBase<AppTimeSpentEvent> {

    private AppComponentName app;
    private long lastSeenTime;
    private long timeSpent;

    /** Creates a new Builder */
    private Builder() {
      super(AppTimeSpentEvent.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(AppTimeSpentEvent.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.app)) {
        // deepCopy gives the new builder its own AppComponentName, so changing the nested record
        // through one builder does not affect the other.
        this.app = data().deepCopy(fields()[0].schema(), other.app);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.lastSeenTime)) {
        this.lastSeenTime = data().deepCopy(fields()[1].schema(), other.lastSeenTime);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.timeSpent)) {
        this.timeSpent = data().deepCopy(fields()[2].schema(), other.timeSpent);
        fieldSetFlags()[2] = true;
      }
    }
    
    /** Creates a Builder by copying an existing AppTimeSpentEvent instance */
    private Builder(AppTimeSpentEvent other) {
            super(AppTimeSpentEvent.SCHEMA$);
      // A null app fails isValidValue and leaves its flag unset, so build() then fails unless
      // setApp is called. The two long fields are always marked set.
      if (isValidValue(fields()[0], other.app)) {
        this.app = data().deepCopy(fields()[0].schema(), other.app);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.lastSeenTime)) {
        this.lastSeenTime = data().deepCopy(fields()[1].schema(), other.lastSeenTime);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.timeSpent)) {
        this.timeSpent = data().deepCopy(fields()[2].schema(), other.timeSpent);
        fieldSetFlags()[2] = true;
      }
    }

    /** Gets the value of the 'app' field */
    public AppComponentName getApp() {
      return app;
    }
    
    /** Sets the value of the 'app' field */
    public AppTimeSpentEvent.Builder setApp(AppComponentName value) {
      // validate rejects null here because app is not a union with null.
      validate(fields()[0], value);
      this.app = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'app' field has been set */
    public boolean hasApp() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'app' field */
    public AppTimeSpentEvent.Builder clearApp() {
      app = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'lastSeenTime' field */
    public Long getLastSeenTime() {
      return lastSeenTime;
    }
    
    /** Sets the value of the 'lastSeenTime' field */
    public AppTimeSpentEvent.Builder setLastSeenTime(long value) {
      validate(fields()[1], value);
      this.lastSeenTime = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'lastSeenTime' field has been set */
    public boolean hasLastSeenTime() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'lastSeenTime' field */
    public AppTimeSpentEvent.Builder clearLastSeenTime() {
      // The old long value stays in the field, but build() ignores it while the flag is false.
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'timeSpent' field */
    public Long getTimeSpent() {
      return timeSpent;
    }
    
    /** Sets the value of the 'timeSpent' field */
    public AppTimeSpentEvent.Builder setTimeSpent(long value) {
      validate(fields()[2], value);
      this.timeSpent = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'timeSpent' field has been set */
    public boolean hasTimeSpent() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'timeSpent' field */
    public AppTimeSpentEvent.Builder clearTimeSpent() {
      fieldSetFlags()[2] = false;
      return this;
    }

    @Override
    public AppTimeSpentEvent build() {
      try {
        AppTimeSpentEvent record = new AppTimeSpentEvent();
        // With no schema defaults, any unset field makes defaultValue throw, and build() rethrows
        // that as AvroRuntimeException.
        record.app = fieldSetFlags()[0] ? this.app : (AppComponentName) defaultValue(fields()[0]);
        record.lastSeenTime = fieldSetFlags()[1] ? this.lastSeenTime : (Long) defaultValue(fields()[1]);
        record.timeSpent = fieldSetFlags()[2] ? this.timeSpent : (Long) defaultValue(fields()[2]);
        return record;
      } catch (Exception e) {
        throw new AvroRuntimeException(e);
      }
    }
  }
}
