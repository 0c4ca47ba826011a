package com.talralor.schemas.apps;

/**
 * Avro record pairing an AppComponentName with screenX and screenY coordinates. No field allows
 * null, and none has a default.
 */
@SuppressWarnings("all")
public class AppWithScreenPosition extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"AppWithScreenPosition\",\"namespace\":\"com.talralor.schemas.apps\",\"fields\":[{\"name\":\"appComponentName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}},{\"name\":\"screenX\",\"type\":\"int\"},{\"name\":\"screenY\",\"type\":\"int\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  private com.talralor.schemas.generic.AppComponentName appComponentName;
  private int screenX;
  private int screenY;

  /**
   * Default constructor.
   */
  public AppWithScreenPosition() {}

  /**
   * All-args constructor.
   */
  public AppWithScreenPosition(com.talralor.schemas.generic.AppComponentName appComponentName, java.lang.Integer screenX, java.lang.Integer screenY) {
    // The parameters are boxed Integer but the fields are int, so passing null for either
    // coordinate throws NullPointerException on unboxing.
    this.appComponentName = appComponentName;
    this.screenX = screenX;
    this.screenY = screenY;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Positions 0, 1 and 2 follow the schema order. Both coordinates come back boxed as Integer.
    switch (field$) {
    case 0: return appComponentName;
    case 1: return screenX;
    case 2: return screenY;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: appComponentName = (com.talralor.schemas.generic.AppComponentName)value$; break;
    // The cast unboxes into int, so a null value throws NullPointerException instead of being
    // stored.
    case 1: screenX = (java.lang.Integer)value$; break;
    case 2: screenY = (java.lang.Integer)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'appComponentName' field.
   */
  public com.talralor.schemas.generic.AppComponentName getAppComponentName() {
    return appComponentName;
  }

  /**
   * Sets the value of the 'appComponentName' field.
   * @param value the value to set.
   */
  public void setAppComponentName(com.talralor.schemas.generic.AppComponentName value) {
    this.appComponentName = value;
  }

  /**
   * Gets the value of the 'screenX' field.
   */
  public java.lang.Integer getScreenX() {
    return screenX;
  }

  /**
   * Sets the value of the 'screenX' field.
   * @param value the value to set.
   */
  public void setScreenX(java.lang.Integer value) {
    // Unboxes as well, so setScreenX(null) throws NullPointerException.
    this.screenX = value;
  }

  /**
   * Gets the value of the 'screenY' field.
   */
  public java.lang.Integer getScreenY() {
    return screenY;
  }

  /**
   * Sets the value of the 'screenY' field.
   * @param value the value to set.
   */
  public void setScreenY(java.lang.Integer value) {
    this.screenY = value;
  }

  /** Creates a new AppWithScreenPosition RecordBuilder */
  public static com.talralor.schemas.apps.AppWithScreenPosition.Builder newBuilder() {
    return new com.talralor.schemas.apps.AppWithScreenPosition.Builder();
  }

  /** Creates a new AppWithScreenPosition RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.apps.AppWithScreenPosition.Builder newBuilder(com.talralor.schemas.apps.AppWithScreenPosition.Builder other) {
    return new com.talralor.schemas.apps.AppWithScreenPosition.Builder(other);
  }

  /** Creates a new AppWithScreenPosition RecordBuilder by copying an existing AppWithScreenPosition instance */
  public static com.talralor.schemas.apps.AppWithScreenPosition.Builder newBuilder(com.talralor.schemas.apps.AppWithScreenPosition other) {
    return new com.talralor.schemas.apps.AppWithScreenPosition.Builder(other);
  }

  /**
   * RecordBuilder for AppWithScreenPosition instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<AppWithScreenPosition> {

    private com.talralor.schemas.generic.AppComponentName appComponentName;
    /**
     * Stored as primitives, so an unset coordinate reads as 0 through the getter. build() decides
     * by the flag, not by this value.
     */
    private int screenX;
    private int screenY;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.apps.AppWithScreenPosition.SCHEMA$);
    }

    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.apps.AppWithScreenPosition.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[0].schema(), other.appComponentName);
        fieldSetFlags()[0] = true;
      }
      // other.screenX is autoboxed from an int and is never null, so it always passes
      // isValidValue. It is copied and flagged even if the source Builder never set it, so the
      // copy builds with 0 instead of failing.
      if (isValidValue(fields()[1], other.screenX)) {
        this.screenX = data().deepCopy(fields()[1].schema(), other.screenX);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.screenY)) {
        this.screenY = data().deepCopy(fields()[2].schema(), other.screenY);
        fieldSetFlags()[2] = true;
      }
    }

    /** Creates a Builder by copying an existing AppWithScreenPosition instance */
    private Builder(com.talralor.schemas.apps.AppWithScreenPosition other) {
            super(com.talralor.schemas.apps.AppWithScreenPosition.SCHEMA$);
      if (isValidValue(fields()[0], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[0].schema(), other.appComponentName);
        fieldSetFlags()[0] = true;
      }
      // The record's coordinates are primitives, so they are always copied and marked set.
      if (isValidValue(fields()[1], other.screenX)) {
        this.screenX = data().deepCopy(fields()[1].schema(), other.screenX);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.screenY)) {
        this.screenY = data().deepCopy(fields()[2].schema(), other.screenY);
        fieldSetFlags()[2] = true;
      }
    }

    /** Gets the value of the 'appComponentName' field */
    public com.talralor.schemas.generic.AppComponentName getAppComponentName() {
      return appComponentName;
    }

    /** Sets the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.AppWithScreenPosition.Builder setAppComponentName(com.talralor.schemas.generic.AppComponentName value) {
      validate(fields()[0], value);
      this.appComponentName = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /** Checks whether the 'appComponentName' field has been set */
    public boolean hasAppComponentName() {
      return fieldSetFlags()[0];
    }

    /** Clears the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.AppWithScreenPosition.Builder clearAppComponentName() {
      appComponentName = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'screenX' field */
    public java.lang.Integer getScreenX() {
      // Returns 0 while the coordinate is unset, because the field is primitive.
      return screenX;
    }

    /** Sets the value of the 'screenX' field */
    public com.talralor.schemas.apps.AppWithScreenPosition.Builder setScreenX(int value) {
      // validate receives an autoboxed int, which is never null, so it cannot reject a coordinate.
      // Any int, including a negative one, is stored.
      validate(fields()[1], value);
      this.screenX = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /** Checks whether the 'screenX' field has been set */
    public boolean hasScreenX() {
      return fieldSetFlags()[1];
    }

    /** Clears the value of the 'screenX' field */
    public com.talralor.schemas.apps.AppWithScreenPosition.Builder clearScreenX() {
      // Only the flag is reset. The old number stays in the field and getScreenX still returns it,
      // but build() ignores it.
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'screenY' field */
    public java.lang.Integer getScreenY() {
      return screenY;
    }

    /** Sets the value of the 'screenY' field */
    public com.talralor.schemas.apps.AppWithScreenPosition.Builder setScreenY(int value) {
      validate(fields()[2], value);
      this.screenY = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /** Checks whether the 'screenY' field has been set */
    public boolean hasScreenY() {
      return fieldSetFlags()[2];
    }

    /** Clears the value of the 'screenY' field */
    public com.talralor.schemas.apps.AppWithScreenPosition.Builder clearScreenY() {
      fieldSetFlags()[2] = false;
      return this;
    }

    @Override
    public AppWithScreenPosition build() {
      try {
        AppWithScreenPosition record = new AppWithScreenPosition();
        record.appComponentName = fieldSetFlags()[0] ? this.appComponentName : (com.talralor.schemas.generic.AppComponentName) defaultValue(fields()[0]);
        // With the flag clear, defaultValue is used. The schema gives screenX no default, so
        // build() fails with AvroRuntimeException.
        record.screenX = fieldSetFlags()[1] ? this.screenX : (java.lang.Integer) defaultValue(fields()[1]);
        record.screenY = fieldSetFlags()[2] ? this.screenY : (java.lang.Integer) defaultValue(fields()[2]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
