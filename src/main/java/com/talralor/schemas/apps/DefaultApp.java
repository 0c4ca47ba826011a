package com.talralor.schemas.apps;

@SuppressWarnings("all")
public class DefaultApp extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Both fields are required: the enum and the nested AppComponentName record have no null branch
   * and no default. The enum symbols here must stay in the same order as DefaultAppType, because
   * Avro encodes an enum by its symbol's position. The avro.java.string property makes packageName
   * and className decode as java.lang.String.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"DefaultApp\",\"namespace\":\"com.talralor.schemas.apps\",\"fields\":[{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"DefaultAppType\",\"symbols\":[\"PHONE\",\"SMS\",\"CAMERA\",\"BROWSER\",\"MAPS\",\"WEBSEARCH\",\"EMAIL\"]}},{\"name\":\"appComponentName\",\"type\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * The constructor and setters store these by reference. The default constructor leaves both
   * null, which the schema does not allow when writing.
   */
  private com.talralor.schemas.apps.DefaultAppType type;
  private com.talralor.schemas.generic.AppComponentName appComponentName;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public DefaultApp() {}

  /**
   * All-args constructor.
   */
  public DefaultApp(com.talralor.schemas.apps.DefaultAppType type, com.talralor.schemas.generic.AppComponentName appComponentName) {
    this.type = type;
    this.appComponentName = appComponentName;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public Object get(int field$) {
    // Index 0 is type and 1 is appComponentName, matching the schema order; any other index
    // throws.
    switch (field$) {
    case 0: return type;
    case 1: return appComponentName;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    switch (field$) {
    // A value that is not of the field's class fails here with ClassCastException.
    case 0: type = (com.talralor.schemas.apps.DefaultAppType)value$; break;
    case 1: appComponentName = (com.talralor.schemas.generic.AppComponentName)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'type' field.
   */
  public com.talralor.schemas.apps.DefaultAppType getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(com.talralor.schemas.apps.DefaultAppType value) {
    this.type = value;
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

  /** Creates a new DefaultApp RecordBuilder */
  public static com.talralor.schemas.apps.DefaultApp.Builder newBuilder() {
    return new com.talralor.schemas.apps.DefaultApp.Builder();
  }

  /** Creates a new DefaultApp RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.apps.DefaultApp.Builder newBuilder(com.talralor.schemas.apps.DefaultApp.Builder other) {
    return new com.talralor.schemas.apps.DefaultApp.Builder(other);
  }

  /** Creates a new DefaultApp RecordBuilder by copying an existing DefaultApp instance */
  public static com.talralor.schemas.apps.DefaultApp.Builder newBuilder(com.talralor.schemas.apps.DefaultApp other) {
    return new com.talralor.schemas.apps.DefaultApp.Builder(other);
  }

  /**
   * RecordBuilder for DefaultApp instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<DefaultApp> {

    private com.talralor.schemas.apps.DefaultAppType type;
    private com.talralor.schemas.generic.AppComponentName appComponentName;

    /** Creates a new Builder */
    private Builder() {
      // All flags start false, and neither field has a default, so build() throws unless both
      // fields are set.
      super(com.talralor.schemas.apps.DefaultApp.SCHEMA$);
    }

    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.apps.DefaultApp.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.type)) {
        // An enum value copies to the same constant. The AppComponentName is copied, so the two
        // builders do not share it.
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[1].schema(), other.appComponentName);
        fieldSetFlags()[1] = true;
      }
    }

    /** Creates a Builder by copying an existing DefaultApp instance */
    private Builder(com.talralor.schemas.apps.DefaultApp other) {
            super(com.talralor.schemas.apps.DefaultApp.SCHEMA$);
      // A null field in the source does not pass for this schema, so its flag stays false and
      // build() will fail on it.
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.appComponentName)) {
        this.appComponentName = data().deepCopy(fields()[1].schema(), other.appComponentName);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'type' field */
    public com.talralor.schemas.apps.DefaultAppType getType() {
      return type;
    }

    /** Sets the value of the 'type' field */
    public com.talralor.schemas.apps.DefaultApp.Builder setType(com.talralor.schemas.apps.DefaultAppType value) {
      // validate rejects null because the field is not nullable.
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
    public com.talralor.schemas.apps.DefaultApp.Builder clearType() {
      // Clearing leaves no default to use, so build() throws until type is set again.
      type = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'appComponentName' field */
    public com.talralor.schemas.generic.AppComponentName getAppComponentName() {
      return appComponentName;
    }

    /** Sets the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.DefaultApp.Builder setAppComponentName(com.talralor.schemas.generic.AppComponentName value) {
      validate(fields()[1], value);
      this.appComponentName = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /** Checks whether the 'appComponentName' field has been set */
    public boolean hasAppComponentName() {
      return fieldSetFlags()[1];
    }

    /** Clears the value of the 'appComponentName' field */
    public com.talralor.schemas.apps.DefaultApp.Builder clearAppComponentName() {
      appComponentName = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public DefaultApp build() {
      try {
        DefaultApp record = new DefaultApp();
        // Neither field has a default, so an unset one makes defaultValue throw. The catch
        // rethrows it as AvroRuntimeException.
        record.type = fieldSetFlags()[0] ? this.type : (com.talralor.schemas.apps.DefaultAppType) defaultValue(fields()[0]);
        record.appComponentName = fieldSetFlags()[1] ? this.appComponentName : (com.talralor.schemas.generic.AppComponentName) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
