package com.talralor.schemas.bentostate;

/**
 * Record holding one card's settings. Its fields in schema order are providerId, cardDisplayName,
 * cardSettingsVisibleToUser, enabled and preferences. That order gives the indexes 0 to 4 used by
 * get, put, fields() and fieldSetFlags().
 */
public class BentoCardSettings extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Both strings are read as java.lang.String because of avro.java.string, which is why the String
   * casts in put hold. Only cardSettingsVisibleToUser (true) and preferences (null) have defaults.
   * Null comes first in the preferences union so that null can be its default. The nested
   * preferences array defaults to empty.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"BentoCardSettings\",\"namespace\":\"com.talralor.schemas.bentostate\",\"fields\":[{\"name\":\"providerId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"cardDisplayName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"cardSettingsVisibleToUser\",\"type\":\"boolean\",\"default\":true},{\"name\":\"enabled\",\"type\":\"boolean\"},{\"name\":\"preferences\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"CardPreferences\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"preferences\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"CardPreference\",\"fields\":[{\"name\":\"preference\",\"type\":[{\"type\":\"record\",\"name\":\"RadioSelectorPreference\",\"fields\":[{\"name\":\"items\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"RadioSelectorPreferenceItem\",\"fields\":[{\"name\":\"key\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"displayString\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}},{\"name\":\"selectedKey\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}]}]}},\"default\":[]}]}],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String providerId;
  private java.lang.String cardDisplayName;
  /**
   * The flags are primitive booleans, so a record from the no-arg constructor reads false here
   * until set, not the schema default of true.
   */
  private boolean cardSettingsVisibleToUser;
  private boolean enabled;
  private com.talralor.schemas.cards.CardPreferences preferences;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public BentoCardSettings() {}

  /**
   * All-args constructor.
   */
  public BentoCardSettings(java.lang.String providerId, java.lang.String cardDisplayName, java.lang.Boolean cardSettingsVisibleToUser, java.lang.Boolean enabled, com.talralor.schemas.cards.CardPreferences preferences) {
    this.providerId = providerId;
    this.cardDisplayName = cardDisplayName;
    // The Boolean arguments are unboxed, so passing null for either flag throws
    // NullPointerException.
    this.cardSettingsVisibleToUser = cardSettingsVisibleToUser;
    this.enabled = enabled;
    this.preferences = preferences;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indexes follow SCHEMA$ field order, so adding or reordering a field there needs the same
    // change here and in put.
    switch (field$) {
    case 0: return providerId;
    case 1: return cardDisplayName;
    case 2: return cardSettingsVisibleToUser;
    case 3: return enabled;
    case 4: return preferences;
    // An index outside 0 to 4 fails rather than returning null.
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: providerId = (java.lang.String)value$; break;
    case 1: cardDisplayName = (java.lang.String)value$; break;
    // The cast value is unboxed, so a null for index 2 or 3 throws NullPointerException instead of
    // storing anything.
    case 2: cardSettingsVisibleToUser = (java.lang.Boolean)value$; break;
    case 3: enabled = (java.lang.Boolean)value$; break;
    case 4: preferences = (com.talralor.schemas.cards.CardPreferences)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'providerId' field.
   */
  public java.lang.String getProviderId() {
    return providerId;
  }

  /**
   * Sets the value of the 'providerId' field.
   * @param value the value to set.
   */
  public void setProviderId(java.lang.String value) {
    this.providerId = value;
  }

  /**
   * Gets the value of the 'cardDisplayName' field.
   */
  public java.lang.String getCardDisplayName() {
    return cardDisplayName;
  }

  /**
   * Sets the value of the 'cardDisplayName' field.
   * @param value the value to set.
   */
  public void setCardDisplayName(java.lang.String value) {
    this.cardDisplayName = value;
  }

  /**
   * Gets the value of the 'cardSettingsVisibleToUser' field.
   */
  public java.lang.Boolean getCardSettingsVisibleToUser() {
    // Never returns null, because the primitive field is boxed on each call.
    return cardSettingsVisibleToUser;
  }

  /**
   * Sets the value of the 'cardSettingsVisibleToUser' field.
   * @param value the value to set.
   */
  public void setCardSettingsVisibleToUser(java.lang.Boolean value) {
    // Passing null throws NullPointerException when unboxed, and the same holds for setEnabled.
    this.cardSettingsVisibleToUser = value;
  }

  /**
   * Gets the value of the 'enabled' field.
   */
  public java.lang.Boolean getEnabled() {
    return enabled;
  }

  /**
   * Sets the value of the 'enabled' field.
   * @param value the value to set.
   */
  public void setEnabled(java.lang.Boolean value) {
    this.enabled = value;
  }

  /**
   * Gets the value of the 'preferences' field.
   */
  public com.talralor.schemas.cards.CardPreferences getPreferences() {
    return preferences;
  }

  /**
   * Sets the value of the 'preferences' field.
   * @param value the value to set.
   */
  public void setPreferences(com.talralor.schemas.cards.CardPreferences value) {
    this.preferences = value;
  }

  /**
   * Creates a new BentoCardSettings RecordBuilder.
   * @return A new BentoCardSettings RecordBuilder
   */
  public static com.talralor.schemas.bentostate.BentoCardSettings.Builder newBuilder() {
    return new com.talralor.schemas.bentostate.BentoCardSettings.Builder();
  }
  
  /**
   * Creates a new BentoCardSettings RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new BentoCardSettings RecordBuilder
   */
  public static com.talralor.schemas.bentostate.BentoCardSettings.Builder newBuilder(com.talralor.schemas.bentostate.BentoCardSettings.Builder other) {
    return new com.talralor.schemas.bentostate.BentoCardSettings.Builder(other);
  }
  
  /**
   * Creates a new BentoCardSettings RecordBuilder by copying an existing BentoCardSettings instance.
   * @param other The existing instance to copy.
   * @return A new BentoCardSettings RecordBuilder
   */
  public static com.talralor.schemas.bentostate.BentoCardSettings.Builder newBuilder(com.talralor.schemas.bentostate.BentoCardSettings other) {
    return new com.talralor.schemas.bentostate.BentoCardSettings.Builder(other);
  }
  
  /**
   * RecordBuilder for BentoCardSettings instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<BentoCardSettings> {

    private java.lang.String providerId;
    private java.lang.String cardDisplayName;
    private boolean cardSettingsVisibleToUser;
    private boolean enabled;
    private com.talralor.schemas.cards.CardPreferences preferences;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.bentostate.BentoCardSettings.SCHEMA$);
    }
    
    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.bentostate.BentoCardSettings.Builder other) {
      super(other);
      // A field is copied only if its value suits the field's schema, so a null providerId is not
      // copied. deepCopy gives this builder its own values, so later changes to other do not show
      // up here.
      if (isValidValue(fields()[0], other.providerId)) {
        this.providerId = data().deepCopy(fields()[0].schema(), other.providerId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.cardDisplayName)) {
        this.cardDisplayName = data().deepCopy(fields()[1].schema(), other.cardDisplayName);
        fieldSetFlags()[1] = true;
      }
      // A boxed primitive is never null, so both boolean fields always pass this check and are
      // always copied.
      if (isValidValue(fields()[2], other.cardSettingsVisibleToUser)) {
        this.cardSettingsVisibleToUser = data().deepCopy(fields()[2].schema(), other.cardSettingsVisibleToUser);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.enabled)) {
        this.enabled = data().deepCopy(fields()[3].schema(), other.enabled);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.preferences)) {
        this.preferences = data().deepCopy(fields()[4].schema(), other.preferences);
        fieldSetFlags()[4] = true;
      }
    }
    
    /**
     * Creates a Builder by copying an existing BentoCardSettings instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.bentostate.BentoCardSettings other) {
            // Flags start all false here, so after the copy a flag is set for each field the
            // record holds a valid value in. Both booleans always count as set.
            super(com.talralor.schemas.bentostate.BentoCardSettings.SCHEMA$);
      if (isValidValue(fields()[0], other.providerId)) {
        this.providerId = data().deepCopy(fields()[0].schema(), other.providerId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.cardDisplayName)) {
        this.cardDisplayName = data().deepCopy(fields()[1].schema(), other.cardDisplayName);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.cardSettingsVisibleToUser)) {
        this.cardSettingsVisibleToUser = data().deepCopy(fields()[2].schema(), other.cardSettingsVisibleToUser);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.enabled)) {
        this.enabled = data().deepCopy(fields()[3].schema(), other.enabled);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.preferences)) {
        this.preferences = data().deepCopy(fields()[4].schema(), other.preferences);
        fieldSetFlags()[4] = true;
      }
    }

    /**
      * Gets the value of the 'providerId' field.
      * @return The value.
      */
    public java.lang.String getProviderId() {
      return providerId;
    }

    /**
      * Sets the value of the 'providerId' field.
      * @param value The value of 'providerId'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder setProviderId(java.lang.String value) {
      // Since providerId is neither nullable nor defaulted, validate throws AvroRuntimeException
      // for null. The value is stored as given, not copied.
      validate(fields()[0], value);
      this.providerId = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'providerId' field has been set.
      * @return True if the 'providerId' field has been set, false otherwise.
      */
    public boolean hasProviderId() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'providerId' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder clearProviderId() {
      // After clearing, build falls back to the schema default. providerId has none, so build
      // fails until it is set again.
      providerId = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'cardDisplayName' field.
      * @return The value.
      */
    public java.lang.String getCardDisplayName() {
      return cardDisplayName;
    }

    /**
      * Sets the value of the 'cardDisplayName' field.
      * @param value The value of 'cardDisplayName'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder setCardDisplayName(java.lang.String value) {
      validate(fields()[1], value);
      this.cardDisplayName = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'cardDisplayName' field has been set.
      * @return True if the 'cardDisplayName' field has been set, false otherwise.
      */
    public boolean hasCardDisplayName() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'cardDisplayName' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder clearCardDisplayName() {
      cardDisplayName = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'cardSettingsVisibleToUser' field.
      * @return The value.
      */
    public java.lang.Boolean getCardSettingsVisibleToUser() {
      return cardSettingsVisibleToUser;
    }

    /**
      * Sets the value of the 'cardSettingsVisibleToUser' field.
      * @param value The value of 'cardSettingsVisibleToUser'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder setCardSettingsVisibleToUser(boolean value) {
      // A primitive value always passes validate.
      validate(fields()[2], value);
      this.cardSettingsVisibleToUser = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'cardSettingsVisibleToUser' field has been set.
      * @return True if the 'cardSettingsVisibleToUser' field has been set, false otherwise.
      */
    public boolean hasCardSettingsVisibleToUser() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'cardSettingsVisibleToUser' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder clearCardSettingsVisibleToUser() {
      // Only the flag is reset. The old value stays in the field, but build ignores it and uses
      // the schema default true.
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'enabled' field.
      * @return The value.
      */
    public java.lang.Boolean getEnabled() {
      return enabled;
    }

    /**
      * Sets the value of the 'enabled' field.
      * @param value The value of 'enabled'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder setEnabled(boolean value) {
      validate(fields()[3], value);
      this.enabled = value;
      fieldSetFlags()[3] = true;
      return this; 
    }

    /**
      * Checks whether the 'enabled' field has been set.
      * @return True if the 'enabled' field has been set, false otherwise.
      */
    public boolean hasEnabled() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'enabled' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder clearEnabled() {
      // Only the flag is reset. enabled has no schema default, so build fails until setEnabled is
      // called again.
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'preferences' field.
      * @return The value.
      */
    public com.talralor.schemas.cards.CardPreferences getPreferences() {
      return preferences;
    }

    /**
      * Sets the value of the 'preferences' field.
      * @param value The value of 'preferences'.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder setPreferences(com.talralor.schemas.cards.CardPreferences value) {
      // null passes validate because the preferences union includes null.
      validate(fields()[4], value);
      this.preferences = value;
      fieldSetFlags()[4] = true;
      return this; 
    }

    /**
      * Checks whether the 'preferences' field has been set.
      * @return True if the 'preferences' field has been set, false otherwise.
      */
    public boolean hasPreferences() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'preferences' field.
      * @return This builder.
      */
    public com.talralor.schemas.bentostate.BentoCardSettings.Builder clearPreferences() {
      // After clearing, build uses the schema default null.
      preferences = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    public BentoCardSettings build() {
      // Each field comes from the builder when its flag is set and from the schema default
      // otherwise. providerId, cardDisplayName and enabled have no default, so leaving any of them
      // unset makes defaultValue throw.
      try {
        BentoCardSettings record = new BentoCardSettings();
        record.providerId = fieldSetFlags()[0] ? this.providerId : (java.lang.String) defaultValue(fields()[0]);
        record.cardDisplayName = fieldSetFlags()[1] ? this.cardDisplayName : (java.lang.String) defaultValue(fields()[1]);
        record.cardSettingsVisibleToUser = fieldSetFlags()[2] ? this.cardSettingsVisibleToUser : (java.lang.Boolean) defaultValue(fields()[2]);
        record.enabled = fieldSetFlags()[3] ? this.enabled : (java.lang.Boolean) defaultValue(fields()[3]);
        // Set values go into the record by reference, so a CardPreferences set on the builder is
        // the same object the record holds.
        record.preferences = fieldSetFlags()[4] ? this.preferences : (com.talralor.schemas.cards.CardPreferences) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        // Every failure, including a missing required field, leaves build as an unchecked
        // AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
