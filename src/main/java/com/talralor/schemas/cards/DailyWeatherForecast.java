package com.talralor.schemas.cards;

/**
 * Record with one required string, heading, and four optional fields that default to null. Only
 * heading must be set before build.
 */
@SuppressWarnings("all")
public class DailyWeatherForecast extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Each optional field is a union with "null" first. Avro requires a union default to match the
   * first branch, so "null" must stay first while the default is null. The avro.java.string
   * property makes readers yield java.lang.String instead of Utf8, and the casts in put rely on
   * that.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"DailyWeatherForecast\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"heading\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"precipProbability\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"weatherIcon\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"tempMin\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"tempMax\",\"type\":[\"null\",\"double\"],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String heading;
  /**
   * These are boxed so null can stand for the null branch of the union.
   */
  private java.lang.Double precipProbability;
  private java.lang.String weatherIcon;
  private java.lang.Double tempMin;
  private java.lang.Double tempMax;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public DailyWeatherForecast() {}

  /**
   * All-args constructor.
   * @param heading The new value for heading
   * @param precipProbability The new value for precipProbability
   * @param weatherIcon The new value for weatherIcon
   * @param tempMin The new value for tempMin
   * @param tempMax The new value for tempMax
   */
  public DailyWeatherForecast(java.lang.String heading, java.lang.Double precipProbability, java.lang.String weatherIcon, java.lang.Double tempMin, java.lang.Double tempMax) {
    this.heading = heading;
    this.precipProbability = precipProbability;
    this.weatherIcon = weatherIcon;
    this.tempMin = tempMin;
    this.tempMax = tempMax;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Case numbers follow SCHEMA$ field order: 0 heading, 1 precipProbability, 2 weatherIcon, 3
    // tempMin, 4 tempMax. Reordering schema fields means renumbering here, in put, and in every
    // Builder flag index.
    switch (field$) {
    case 0: return heading;
    case 1: return precipProbability;
    case 2: return weatherIcon;
    case 3: return tempMin;
    case 4: return tempMax;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The String casts depend on the reader honouring avro.java.string. A Utf8 value would throw
    // ClassCastException.
    case 0: heading = (java.lang.String)value$; break;
    case 1: precipProbability = (java.lang.Double)value$; break;
    case 2: weatherIcon = (java.lang.String)value$; break;
    case 3: tempMin = (java.lang.Double)value$; break;
    case 4: tempMax = (java.lang.Double)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'heading' field.
   * @return The value of the 'heading' field.
   */
  public java.lang.String getHeading() {
    return heading;
  }

  /**
   * Sets the value of the 'heading' field.
   * @param value the value to set.
   */
  public void setHeading(java.lang.String value) {
    // This setter, unlike Builder.setHeading, does no checking. A null heading is accepted here
    // and is rejected only when the record is serialized.
    this.heading = value;
  }

  /**
   * Gets the value of the 'precipProbability' field.
   * @return The value of the 'precipProbability' field.
   */
  public java.lang.Double getPrecipProbability() {
    return precipProbability;
  }

  /**
   * Sets the value of the 'precipProbability' field.
   * @param value the value to set.
   */
  public void setPrecipProbability(java.lang.Double value) {
    this.precipProbability = value;
  }

  /**
   * Gets the value of the 'weatherIcon' field.
   * @return The value of the 'weatherIcon' field.
   */
  public java.lang.String getWeatherIcon() {
    return weatherIcon;
  }

  /**
   * Sets the value of the 'weatherIcon' field.
   * @param value the value to set.
   */
  public void setWeatherIcon(java.lang.String value) {
    this.weatherIcon = value;
  }

  /**
   * Gets the value of the 'tempMin' field.
   * @return The value of the 'tempMin' field.
   */
  public java.lang.Double getTempMin() {
    return tempMin;
  }

  /**
   * Sets the value of the 'tempMin' field.
   * @param value the value to set.
   */
  public void setTempMin(java.lang.Double value) {
    this.tempMin = value;
  }

  /**
   * Gets the value of the 'tempMax' field.
   * @return The value of the 'tempMax' field.
   */
  public java.lang.Double getTempMax() {
    return tempMax;
  }

  /**
   * Sets the value of the 'tempMax' field.
   * @param value the value to set.
   */
  public void setTempMax(java.lang.Double value) {
    this.tempMax = value;
  }

  /**
   * Creates a new DailyWeatherForecast RecordBuilder.
   * @return A new DailyWeatherForecast RecordBuilder
   */
  public static com.talralor.schemas.cards.DailyWeatherForecast.Builder newBuilder() {
    return new com.talralor.schemas.cards.DailyWeatherForecast.Builder();
  }

  /**
   * Creates a new DailyWeatherForecast RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new DailyWeatherForecast RecordBuilder
   */
  public static com.talralor.schemas.cards.DailyWeatherForecast.Builder newBuilder(com.talralor.schemas.cards.DailyWeatherForecast.Builder other) {
    return new com.talralor.schemas.cards.DailyWeatherForecast.Builder(other);
  }

  /**
   * Creates a new DailyWeatherForecast RecordBuilder by copying an existing DailyWeatherForecast instance.
   * @param other The existing instance to copy.
   * @return A new DailyWeatherForecast RecordBuilder
   */
  public static com.talralor.schemas.cards.DailyWeatherForecast.Builder newBuilder(com.talralor.schemas.cards.DailyWeatherForecast other) {
    return new com.talralor.schemas.cards.DailyWeatherForecast.Builder(other);
  }

  /**
   * RecordBuilder for DailyWeatherForecast instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<DailyWeatherForecast> {

    private java.lang.String heading;
    private java.lang.Double precipProbability;
    private java.lang.String weatherIcon;
    private java.lang.Double tempMin;
    private java.lang.Double tempMax;

    /** Creates a new Builder */
    private Builder() {
      // All flags start false, so no field counts as set until a setter runs.
      super(com.talralor.schemas.cards.DailyWeatherForecast.SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.cards.DailyWeatherForecast.Builder other) {
      super(other);
      // A null heading fails this check because it has no null branch. Its flag then stays as
      // super(other) copied it, and build throws if that flag is false.
      if (isValidValue(fields()[0], other.heading)) {
        // Strings and Doubles are immutable, so sharing them between builders is harmless.
        this.heading = data().deepCopy(fields()[0].schema(), other.heading);
        fieldSetFlags()[0] = true;
      }
      // For the nullable fields, isValidValue accepts null. A copied null is therefore marked set,
      // and the matching has method returns true.
      if (isValidValue(fields()[1], other.precipProbability)) {
        this.precipProbability = data().deepCopy(fields()[1].schema(), other.precipProbability);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.weatherIcon)) {
        this.weatherIcon = data().deepCopy(fields()[2].schema(), other.weatherIcon);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.tempMin)) {
        this.tempMin = data().deepCopy(fields()[3].schema(), other.tempMin);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.tempMax)) {
        this.tempMax = data().deepCopy(fields()[4].schema(), other.tempMax);
        fieldSetFlags()[4] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing DailyWeatherForecast instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.cards.DailyWeatherForecast other) {
            super(com.talralor.schemas.cards.DailyWeatherForecast.SCHEMA$);
      // A builder made from a record starts with every flag false. A null heading stays unset and
      // makes build throw, while null optional fields are marked set with null.
      if (isValidValue(fields()[0], other.heading)) {
        this.heading = data().deepCopy(fields()[0].schema(), other.heading);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.precipProbability)) {
        this.precipProbability = data().deepCopy(fields()[1].schema(), other.precipProbability);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.weatherIcon)) {
        this.weatherIcon = data().deepCopy(fields()[2].schema(), other.weatherIcon);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.tempMin)) {
        this.tempMin = data().deepCopy(fields()[3].schema(), other.tempMin);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.tempMax)) {
        this.tempMax = data().deepCopy(fields()[4].schema(), other.tempMax);
        fieldSetFlags()[4] = true;
      }
    }

    /**
      * Gets the value of the 'heading' field.
      * @return The value.
      */
    public java.lang.String getHeading() {
      return heading;
    }

    /**
      * Sets the value of the 'heading' field.
      * @param value The value of 'heading'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder setHeading(java.lang.String value) {
      // Null throws AvroRuntimeException because heading has no null branch and no default.
      validate(fields()[0], value);
      this.heading = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'heading' field has been set.
      * @return True if the 'heading' field has been set, false otherwise.
      */
    public boolean hasHeading() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'heading' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder clearHeading() {
      heading = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'precipProbability' field.
      * @return The value.
      */
    public java.lang.Double getPrecipProbability() {
      return precipProbability;
    }

    /**
      * Sets the value of the 'precipProbability' field.
      * @param value The value of 'precipProbability'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder setPrecipProbability(java.lang.Double value) {
      // Null is accepted because of the null branch. The flag becomes true, so
      // hasPrecipProbability reports true even though the value is null.
      validate(fields()[1], value);
      this.precipProbability = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'precipProbability' field has been set.
      * @return True if the 'precipProbability' field has been set, false otherwise.
      */
    public boolean hasPrecipProbability() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'precipProbability' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder clearPrecipProbability() {
      // Clearing and setting null both make build yield null. Clearing reaches null through the
      // schema default, and only clearing resets the flag.
      precipProbability = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'weatherIcon' field.
      * @return The value.
      */
    public java.lang.String getWeatherIcon() {
      return weatherIcon;
    }

    /**
      * Sets the value of the 'weatherIcon' field.
      * @param value The value of 'weatherIcon'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder setWeatherIcon(java.lang.String value) {
      validate(fields()[2], value);
      this.weatherIcon = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'weatherIcon' field has been set.
      * @return True if the 'weatherIcon' field has been set, false otherwise.
      */
    public boolean hasWeatherIcon() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'weatherIcon' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder clearWeatherIcon() {
      weatherIcon = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'tempMin' field.
      * @return The value.
      */
    public java.lang.Double getTempMin() {
      return tempMin;
    }

    /**
      * Sets the value of the 'tempMin' field.
      * @param value The value of 'tempMin'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder setTempMin(java.lang.Double value) {
      // tempMin and tempMax are set independently, and nothing here relates one to the other.
      validate(fields()[3], value);
      this.tempMin = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'tempMin' field has been set.
      * @return True if the 'tempMin' field has been set, false otherwise.
      */
    public boolean hasTempMin() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'tempMin' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder clearTempMin() {
      tempMin = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'tempMax' field.
      * @return The value.
      */
    public java.lang.Double getTempMax() {
      return tempMax;
    }

    /**
      * Sets the value of the 'tempMax' field.
      * @param value The value of 'tempMax'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder setTempMax(java.lang.Double value) {
      validate(fields()[4], value);
      this.tempMax = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'tempMax' field has been set.
      * @return True if the 'tempMax' field has been set, false otherwise.
      */
    public boolean hasTempMax() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'tempMax' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DailyWeatherForecast.Builder clearTempMax() {
      tempMax = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    public DailyWeatherForecast build() {
      try {
        DailyWeatherForecast record = new DailyWeatherForecast();
        // An unset heading has no default, so defaultValue throws and the catch rewraps it. Unset
        // optional fields take null from their defaults.
        record.heading = fieldSetFlags()[0] ? this.heading : (java.lang.String) defaultValue(fields()[0]);
        record.precipProbability = fieldSetFlags()[1] ? this.precipProbability : (java.lang.Double) defaultValue(fields()[1]);
        record.weatherIcon = fieldSetFlags()[2] ? this.weatherIcon : (java.lang.String) defaultValue(fields()[2]);
        record.tempMin = fieldSetFlags()[3] ? this.tempMin : (java.lang.Double) defaultValue(fields()[3]);
        record.tempMax = fieldSetFlags()[4] ? this.tempMax : (java.lang.Double) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        // Callers see only AvroRuntimeException, with the original exception kept as the cause.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
