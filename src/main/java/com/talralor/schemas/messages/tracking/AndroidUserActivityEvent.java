package com.talralor.schemas.messages.tracking;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.Schema;
import org.apache.avro.specific.SpecificRecord;
import org.apache.avro.specific.SpecificRecordBase;
import org.apache.avro.specific.SpecificRecordBuilderBase;

/**
 * Avro record holding a detected activity type and an int confidence. Neither field is nullable or
 * has a schema default, so both must be set on the builder before build() succeeds.
 */
@SuppressWarnings("all")
public class AndroidUserActivityEvent extends SpecificRecordBase implements SpecificRecord {
  /**
   * Field 0 is type and field 1 is confidence; get, put and the builder arrays depend on that
   * order. The enum symbols here must stay in the same order as AndroidUserActivityEventType,
   * because enums are encoded by position.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"AndroidUserActivityEvent\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"AndroidUserActivityEventType\",\"symbols\":[\"IN_VEHICLE\",\"ON_BICYCLE\",\"ON_FOOT\",\"STILL\",\"UNKNOWN\",\"TILTING\",\"WALKING\",\"RUNNING\"]}},{\"name\":\"confidence\",\"type\":\"int\"}]}");
  public static Schema getClassSchema() { return SCHEMA$; }
  private AndroidUserActivityEventType type;
  private int confidence;

  /** Default constructor. */
  public AndroidUserActivityEvent() {}

  /** All-args constructor. */
  public AndroidUserActivityEvent(AndroidUserActivityEventType type, Integer confidence) {
    this.type = type;
    // confidence is unboxed into an int, so passing null throws NullPointerException.
    this.confidence = confidence;
  }

  public Schema getSchema() { return SCHEMA$; }

  // Used by DatumWriter.  Applications should not call. 
  public Object get(int field$) {
    switch (field$) {
    case 0: return type;
    case 1: return confidence;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    switch (field$) {
    case 0: type = (AndroidUserActivityEventType)value$; break;
    // Unboxing the Integer throws NullPointerException if the reader supplies null.
    case 1: confidence = (Integer)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'type' field.
   */
  public AndroidUserActivityEventType getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(AndroidUserActivityEventType value) {
    this.type = value;
  }

  /**
   * Gets the value of the 'confidence' field.
   */
  public Integer getConfidence() {
    return confidence;
  }

  /**
   * Sets the value of the 'confidence' field.
   * @param value the value to set.
   */
  public void setConfidence(Integer value) {
    this.confidence = value;
  }

  /** Creates a new AndroidUserActivityEvent RecordBuilder */
  public static AndroidUserActivityEvent.Builder newBuilder() {
    return new AndroidUserActivityEvent.Builder();
  }
  
  /** Creates a new AndroidUserActivityEvent RecordBuilder by copying an existing Builder */
  public static AndroidUserActivityEvent.Builder newBuilder(AndroidUserActivityEvent.Builder other) {
    return new AndroidUserActivityEvent.Builder(other);
  }
  
  /** Creates a new AndroidUserActivityEvent RecordBuilder by copying an existing AndroidUserActivityEvent instance */
  public static AndroidUserActivityEvent.Builder newBuilder(AndroidUserActivityEvent other) {
    return new AndroidUserActivityEvent.Builder(other);
  }
  
  /**
   * RecordBuilder for AndroidUserActivityEvent instances.
   */
  public static class Builder extends SpecificRecordBuilderBase<AndroidUserActivityEvent> {

    private AndroidUserActivityEventType type;
    private int confidence;

    /** Creates a new Builder */
    private Builder() {
      super(AndroidUserActivityEvent.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(AndroidUserActivityEvent.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.confidence)) {
        this.confidence = data().deepCopy(fields()[1].schema(), other.confidence);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing AndroidUserActivityEvent instance */
    private Builder(AndroidUserActivityEvent other) {
            super(AndroidUserActivityEvent.SCHEMA$);
      // Copying from an instance marks type as set only when it is non-null. confidence is always
      // marked set, even when it is still 0 from the default constructor.
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.confidence)) {
        this.confidence = data().deepCopy(fields()[1].schema(), other.confidence);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'type' field */
    public AndroidUserActivityEventType getType() {
      return type;
    }
    
    /** Sets the value of the 'type' field */
    public AndroidUserActivityEvent.Builder setType(AndroidUserActivityEventType value) {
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
    public AndroidUserActivityEvent.Builder clearType() {
      type = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'confidence' field */
    public Integer getConfidence() {
      return confidence;
    }
    
    /** Sets the value of the 'confidence' field */
    public AndroidUserActivityEvent.Builder setConfidence(int value) {
      validate(fields()[1], value);
      this.confidence = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'confidence' field has been set */
    public boolean hasConfidence() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'confidence' field */
    public AndroidUserActivityEvent.Builder clearConfidence() {
      // Only the flag is cleared; the old int stays in the field, but build() ignores it while the
      // flag is false.
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public AndroidUserActivityEvent build() {
      try {
        AndroidUserActivityEvent record = new AndroidUserActivityEvent();
        record.type = fieldSetFlags()[0] ? this.type : (AndroidUserActivityEventType) defaultValue(fields()[0]);
        // Neither field has a schema default, so an unset field makes defaultValue throw, and
        // build() rethrows that as AvroRuntimeException.
        record.confidence = fieldSetFlags()[1] ? this.confidence : (Integer) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new AvroRuntimeException(e);
      }
    }
  }
}
