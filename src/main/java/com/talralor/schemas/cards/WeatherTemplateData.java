package com.talralor.schemas.cards;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificRecordBase;

/**
 * Specific record for the schema in SCHEMA$. The nested DailyWeatherForecast record type is
 * declared inline in the same schema.
 */
@SuppressWarnings("all")
public class WeatherTemplateData extends SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Parsed once when the class loads. A malformed schema string fails class initialisation rather
   * than any later call.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"WeatherTemplateData\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"city\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"summary\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"weatherIcon\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"temp\",\"type\":\"double\"},{\"name\":\"precipProbability\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"sunrise\",\"type\":\"long\"},{\"name\":\"sunset\",\"type\":\"long\"},{\"name\":\"windSpeed\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"dailyForecasts\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"DailyWeatherForecast\",\"fields\":[{\"name\":\"heading\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"precipProbability\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"weatherIcon\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"tempMin\",\"type\":[\"null\",\"double\"],\"default\":null},{\"name\":\"tempMax\",\"type\":[\"null\",\"double\"],\"default\":null}]}}}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * The fields for city, summary, weatherIcon, precipProbability and windSpeed are unions with
   * null, so each of these may be null.
   */
  private java.lang.String city;
  private java.lang.String summary;
  private java.lang.String weatherIcon;
  /**
   * Primitive: it cannot hold null and reads 0.0 until set.
   */
  private double temp;
  private java.lang.Double precipProbability;
  private long sunrise;
  private long sunset;
  private java.lang.Double windSpeed;
  private java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> dailyForecasts;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public WeatherTemplateData() {}

  /**
   * All-args constructor.
   * @param city The new value for city
   * @param summary The new value for summary
   * @param weatherIcon The new value for weatherIcon
   * @param temp The new value for temp
   * @param precipProbability The new value for precipProbability
   * @param sunrise The new value for sunrise
   * @param sunset The new value for sunset
   * @param windSpeed The new value for windSpeed
   * @param dailyForecasts The new value for dailyForecasts
   */
  public WeatherTemplateData(java.lang.String city, java.lang.String summary, java.lang.String weatherIcon, java.lang.Double temp, java.lang.Double precipProbability, java.lang.Long sunrise, java.lang.Long sunset, java.lang.Double windSpeed, java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> dailyForecasts) {
    this.city = city;
    this.summary = summary;
    this.weatherIcon = weatherIcon;
    // temp, sunrise and sunset are primitives, so passing null for any of these boxed parameters
    // throws NullPointerException when it is unboxed here. The schema gives these three no null
    // branch.
    this.temp = temp;
    this.precipProbability = precipProbability;
    this.sunrise = sunrise;
    this.sunset = sunset;
    this.windSpeed = windSpeed;
    this.dailyForecasts = dailyForecasts;
  }

  @Override
  public org.apache.avro.Schema getSchema() {
    return SCHEMA$;
  }

  // Used by DatumWriter.  Applications should not call.
  @Override
  public java.lang.Object get(int field$) {
    // Indexes follow the field order in SCHEMA$ (0 city through 8 dailyForecasts). If a field is
    // reordered, added or removed in the schema, this switch, put, the Builder's
    // fields()/fieldSetFlags() indexes and build must all change together.
    switch (field$) {
      case 0:
        return city;
      case 1:
        return summary;
      case 2:
        return weatherIcon;
      case 3:
        return temp;
      case 4:
        return precipProbability;
      case 5:
        return sunrise;
      case 6:
        return sunset;
      case 7:
        return windSpeed;
      case 8:
        return dailyForecasts;
      default:
        // Any index outside 0–8 is rejected, so the field count is fixed at nine.
        throw new AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @Override
  @SuppressWarnings(value = "unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Uses the same index order as get and SCHEMA$. The casts are unchecked, so a value of the
    // wrong type fails here with ClassCastException rather than at the caller.
    switch (field$) {
      case 0:
        // Strings are java.lang.String rather than Avro's Utf8 because the schema marks each
        // string with "avro.java.string":"String".
        city = (java.lang.String) value$;
        break;
      case 1:
        summary = (java.lang.String) value$;
        break;
      case 2:
        weatherIcon = (java.lang.String) value$;
        break;
      case 3:
        // A null here would throw NullPointerException on unboxing into the primitive. That is
        // acceptable only because the schema gives field 3, like fields 5 and 6, no null branch,
        // so a conforming reader never passes one.
        temp = (java.lang.Double) value$;
        break;
      case 4:
        precipProbability = (java.lang.Double) value$;
        break;
      case 5:
        sunrise = (java.lang.Long) value$;
        break;
      case 6:
        sunset = (java.lang.Long) value$;
        break;
      case 7:
        windSpeed = (java.lang.Double) value$;
        break;
      case 8:
        dailyForecasts = (java.util.List<com.talralor.schemas.cards.DailyWeatherForecast>) value$;
        break;
      default:
        // Mirrors get: indexes outside 0–8 are rejected.
        throw new AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'city' field.
   * @return The value of the 'city' field.
   */
  public java.lang.String getCity() {
    return city;
  }

  /**
   * Sets the value of the 'city' field.
   * @param value the value to set.
   */
  public void setCity(java.lang.String value) {
    this.city = value;
  }

  /**
   * Gets the value of the 'summary' field.
   * @return The value of the 'summary' field.
   */
  public java.lang.String getSummary() {
    return summary;
  }

  /**
   * Sets the value of the 'summary' field.
   * @param value the value to set.
   */
  public void setSummary(java.lang.String value) {
    this.summary = value;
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
   * Gets the value of the 'temp' field.
   * @return The value of the 'temp' field.
   */
  public java.lang.Double getTemp() {
    // Boxes the primitive field, so this never returns null. On a record made with the no-arg
    // constructor it returns 0.0 until set.
    return temp;
  }

  /**
   * Sets the value of the 'temp' field.
   * @param value the value to set.
   */
  public void setTemp(java.lang.Double value) {
    // Unboxes, so setTemp(null) throws NullPointerException. Unlike the Builder setter, nothing
    // here is checked against the schema.
    this.temp = (double) value;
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
   * Gets the value of the 'sunrise' field.
   * @return The value of the 'sunrise' field.
   */
  public java.lang.Long getSunrise() {
    return sunrise;
  }

  /**
   * Sets the value of the 'sunrise' field.
   * @param value the value to set.
   */
  public void setSunrise(java.lang.Long value) {
    // Same unboxing as setTemp: a null argument throws NullPointerException.
    this.sunrise = (long) value;
  }

  /**
   * Gets the value of the 'sunset' field.
   * @return The value of the 'sunset' field.
   */
  public java.lang.Long getSunset() {
    return sunset;
  }

  /**
   * Sets the value of the 'sunset' field.
   * @param value the value to set.
   */
  public void setSunset(java.lang.Long value) {
    this.sunset = (long) value;
  }

  /**
   * Gets the value of the 'windSpeed' field.
   * @return The value of the 'windSpeed' field.
   */
  public java.lang.Double getWindSpeed() {
    return windSpeed;
  }

  /**
   * Sets the value of the 'windSpeed' field.
   * @param value the value to set.
   */
  public void setWindSpeed(java.lang.Double value) {
    this.windSpeed = value;
  }

  /**
   * Gets the value of the 'dailyForecasts' field.
   * @return The value of the 'dailyForecasts' field.
   */
  public java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> getDailyForecasts() {
    // Returns the stored list itself, not a copy, so changes made through it change this record.
    return dailyForecasts;
  }

  /**
   * Sets the value of the 'dailyForecasts' field.
   * @param value the value to set.
   */
  public void setDailyForecasts(java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> value) {
    // Keeps the caller's list reference with no copy and no schema check, so null is accepted here
    // even though the schema has no null branch for this array.
    this.dailyForecasts = value;
  }

  /**
   * Creates a new WeatherTemplateData RecordBuilder.
   * @return A new WeatherTemplateData RecordBuilder
   */
  public static com.talralor.schemas.cards.WeatherTemplateData.Builder newBuilder() {
    return new com.talralor.schemas.cards.WeatherTemplateData.Builder();
  }

  /**
   * Creates a new WeatherTemplateData RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new WeatherTemplateData RecordBuilder
   */
  public static com.talralor.schemas.cards.WeatherTemplateData.Builder newBuilder(com.talralor.schemas.cards.WeatherTemplateData.Builder other) {
    return new com.talralor.schemas.cards.WeatherTemplateData.Builder(other);
  }

  /**
   * Creates a new WeatherTemplateData RecordBuilder by copying an existing WeatherTemplateData instance.
   * @param other The existing instance to copy.
   * @return A new WeatherTemplateData RecordBuilder
   */
  public static com.talralor.schemas.cards.WeatherTemplateData.Builder newBuilder(com.talralor.schemas.cards.WeatherTemplateData other) {
    return new com.talralor.schemas.cards.WeatherTemplateData.Builder(other);
  }

  /**
   * RecordBuilder for WeatherTemplateData instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<WeatherTemplateData> {

    /**
     * Each field's fieldSetFlags() entry, not whether the value is null, decides whether build
     * uses the value given or the schema default.
     */
    private java.lang.String city;
    private java.lang.String summary;
    private java.lang.String weatherIcon;
    private double temp;
    private java.lang.Double precipProbability;
    private long sunrise;
    private long sunset;
    private java.lang.Double windSpeed;
    private java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> dailyForecasts;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.WeatherTemplateData.SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.cards.WeatherTemplateData.Builder other) {
      // The superclass copy brings the other builder's set-flags. Each valid field is then
      // deep-copied, so the new builder shares no list or record with the source.
      super(other);
      // isValidValue accepts null for the nullable fields. A nullable field that was never set in
      // the source is therefore copied as null and marked set here.
      if (isValidValue(fields()[0], other.city)) {
        this.city = data().deepCopy(fields()[0].schema(), other.city);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.summary)) {
        this.summary = data().deepCopy(fields()[1].schema(), other.summary);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.weatherIcon)) {
        this.weatherIcon = data().deepCopy(fields()[2].schema(), other.weatherIcon);
        fieldSetFlags()[2] = true;
      }
      // Primitive fields always pass validation, so temp, sunrise and sunset are always marked set
      // after a copy, even if the source builder never set them.
      if (isValidValue(fields()[3], other.temp)) {
        this.temp = data().deepCopy(fields()[3].schema(), other.temp);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.precipProbability)) {
        this.precipProbability = data().deepCopy(fields()[4].schema(), other.precipProbability);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.sunrise)) {
        this.sunrise = data().deepCopy(fields()[5].schema(), other.sunrise);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.sunset)) {
        this.sunset = data().deepCopy(fields()[6].schema(), other.sunset);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.windSpeed)) {
        this.windSpeed = data().deepCopy(fields()[7].schema(), other.windSpeed);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.dailyForecasts)) {
        this.dailyForecasts = data().deepCopy(fields()[8].schema(), other.dailyForecasts);
        fieldSetFlags()[8] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing WeatherTemplateData instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.cards.WeatherTemplateData other) {
            super(com.talralor.schemas.cards.WeatherTemplateData.SCHEMA$);
      // Unlike the builder copy, this starts with all flags clear. Every field whose value passes
      // validation becomes set, so has*() returns true for nullable fields that were null in the
      // record.
      if (isValidValue(fields()[0], other.city)) {
        this.city = data().deepCopy(fields()[0].schema(), other.city);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.summary)) {
        this.summary = data().deepCopy(fields()[1].schema(), other.summary);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.weatherIcon)) {
        this.weatherIcon = data().deepCopy(fields()[2].schema(), other.weatherIcon);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.temp)) {
        this.temp = data().deepCopy(fields()[3].schema(), other.temp);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.precipProbability)) {
        this.precipProbability = data().deepCopy(fields()[4].schema(), other.precipProbability);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.sunrise)) {
        this.sunrise = data().deepCopy(fields()[5].schema(), other.sunrise);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.sunset)) {
        this.sunset = data().deepCopy(fields()[6].schema(), other.sunset);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.windSpeed)) {
        this.windSpeed = data().deepCopy(fields()[7].schema(), other.windSpeed);
        fieldSetFlags()[7] = true;
      }
      // A record whose dailyForecasts is null fails validation here. The flag then stays clear,
      // and build later fails for want of a default.
      if (isValidValue(fields()[8], other.dailyForecasts)) {
        this.dailyForecasts = data().deepCopy(fields()[8].schema(), other.dailyForecasts);
        fieldSetFlags()[8] = true;
      }
    }

    /**
      * Gets the value of the 'city' field.
      * @return The value.
      */
    public java.lang.String getCity() {
      return city;
    }

    /**
      * Sets the value of the 'city' field.
      * @param value The value of 'city'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setCity(java.lang.String value) {
      // validate rejects values the field's schema does not allow. For the nullable string fields,
      // null passes and counts as set.
      validate(fields()[0], value);
      this.city = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'city' field has been set.
      * @return True if the 'city' field has been set, false otherwise.
      */
    public boolean hasCity() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'city' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearCity() {
      city = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'summary' field.
      * @return The value.
      */
    public java.lang.String getSummary() {
      return summary;
    }

    /**
      * Sets the value of the 'summary' field.
      * @param value The value of 'summary'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setSummary(java.lang.String value) {
      validate(fields()[1], value);
      this.summary = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'summary' field has been set.
      * @return True if the 'summary' field has been set, false otherwise.
      */
    public boolean hasSummary() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'summary' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearSummary() {
      summary = null;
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
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setWeatherIcon(java.lang.String value) {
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
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearWeatherIcon() {
      weatherIcon = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'temp' field.
      * @return The value.
      */
    public java.lang.Double getTemp() {
      return temp;
    }

    /**
      * Sets the value of the 'temp' field.
      * @param value The value of 'temp'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setTemp(double value) {
      // Takes a primitive, so null cannot reach the builder for temp. This differs from the
      // record's setTemp(Double).
      validate(fields()[3], value);
      this.temp = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'temp' field has been set.
      * @return True if the 'temp' field has been set, false otherwise.
      */
    public boolean hasTemp() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'temp' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearTemp() {
      // Only the flag is reset. The primitive keeps its old value, but build ignores it because
      // the flag is false, so it falls through to defaultValue, which fails for a field with no
      // default.
      fieldSetFlags()[3] = false;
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
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setPrecipProbability(java.lang.Double value) {
      validate(fields()[4], value);
      this.precipProbability = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'precipProbability' field has been set.
      * @return True if the 'precipProbability' field has been set, false otherwise.
      */
    public boolean hasPrecipProbability() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'precipProbability' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearPrecipProbability() {
      precipProbability = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'sunrise' field.
      * @return The value.
      */
    public java.lang.Long getSunrise() {
      return sunrise;
    }

    /**
      * Sets the value of the 'sunrise' field.
      * @param value The value of 'sunrise'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setSunrise(long value) {
      validate(fields()[5], value);
      this.sunrise = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'sunrise' field has been set.
      * @return True if the 'sunrise' field has been set, false otherwise.
      */
    public boolean hasSunrise() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'sunrise' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearSunrise() {
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'sunset' field.
      * @return The value.
      */
    public java.lang.Long getSunset() {
      return sunset;
    }

    /**
      * Sets the value of the 'sunset' field.
      * @param value The value of 'sunset'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setSunset(long value) {
      validate(fields()[6], value);
      this.sunset = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'sunset' field has been set.
      * @return True if the 'sunset' field has been set, false otherwise.
      */
    public boolean hasSunset() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'sunset' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearSunset() {
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'windSpeed' field.
      * @return The value.
      */
    public java.lang.Double getWindSpeed() {
      return windSpeed;
    }

    /**
      * Sets the value of the 'windSpeed' field.
      * @param value The value of 'windSpeed'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setWindSpeed(java.lang.Double value) {
      validate(fields()[7], value);
      this.windSpeed = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'windSpeed' field has been set.
      * @return True if the 'windSpeed' field has been set, false otherwise.
      */
    public boolean hasWindSpeed() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'windSpeed' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearWindSpeed() {
      windSpeed = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /**
      * Gets the value of the 'dailyForecasts' field.
      * @return The value.
      */
    public java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> getDailyForecasts() {
      return dailyForecasts;
    }

    /**
      * Sets the value of the 'dailyForecasts' field.
      * @param value The value of 'dailyForecasts'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder setDailyForecasts(java.util.List<com.talralor.schemas.cards.DailyWeatherForecast> value) {
      // The schema has no null branch for this array, so passing null makes validate throw.
      validate(fields()[8], value);
      this.dailyForecasts = value;
      fieldSetFlags()[8] = true;
      return this;
    }

    /**
      * Checks whether the 'dailyForecasts' field has been set.
      * @return True if the 'dailyForecasts' field has been set, false otherwise.
      */
    public boolean hasDailyForecasts() {
      return fieldSetFlags()[8];
    }


    /**
      * Clears the value of the 'dailyForecasts' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.WeatherTemplateData.Builder clearDailyForecasts() {
      dailyForecasts = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /**
     * A field counts as set if it was set on this builder, or if it was copied in by a copy
     * constructor.
     */
    @Override
    public WeatherTemplateData build() {
      try {
        // The no-arg constructor leaves Java defaults; each field is overwritten on the next
        // lines, either from the builder or from the schema default.
        WeatherTemplateData record = new WeatherTemplateData();
        record.city = fieldSetFlags()[0] ? this.city : (java.lang.String) defaultValue(fields()[0]);
        record.summary = fieldSetFlags()[1] ? this.summary : (java.lang.String) defaultValue(fields()[1]);
        record.weatherIcon = fieldSetFlags()[2] ? this.weatherIcon : (java.lang.String) defaultValue(fields()[2]);
        // temp, sunrise, sunset and dailyForecasts have no "default" in SCHEMA$. If one of them
        // was never set, or was cleared, defaultValue fails and build throws. Only the nullable
        // fields can safely be left unset, and they fall back to null.
        record.temp = fieldSetFlags()[3] ? this.temp : (java.lang.Double) defaultValue(fields()[3]);
        record.precipProbability = fieldSetFlags()[4] ? this.precipProbability : (java.lang.Double) defaultValue(fields()[4]);
        record.sunrise = fieldSetFlags()[5] ? this.sunrise : (java.lang.Long) defaultValue(fields()[5]);
        record.sunset = fieldSetFlags()[6] ? this.sunset : (java.lang.Long) defaultValue(fields()[6]);
        record.windSpeed = fieldSetFlags()[7] ? this.windSpeed : (java.lang.Double) defaultValue(fields()[7]);
        // The list is handed over by reference, so the built record and this builder share it, and
        // later edits through either are visible in both.
        record.dailyForecasts = fieldSetFlags()[8] ? this.dailyForecasts : (java.util.List<com.talralor.schemas.cards.DailyWeatherForecast>) defaultValue(fields()[8]);
        return record;
      } catch (Exception e) {
        // Any failure, such as a missing default or a bad cast, reaches the caller as an unchecked
        // AvroRuntimeException wrapping the cause.
        throw new AvroRuntimeException(e);
      }
    }
  }
}
