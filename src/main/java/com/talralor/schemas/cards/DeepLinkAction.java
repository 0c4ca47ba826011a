package com.talralor.schemas.cards;

/**
 * Record with a required uri plus optional packageName and fallbackWebUrl, both null by default.
 */
@SuppressWarnings("all")
public class DeepLinkAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * UrlAction is declared inline in this schema, in the same namespace, so fallbackWebUrl maps to
   * com.talralor.schemas.cards.UrlAction. The null branch comes first in each union so that the null
   * defaults are legal.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"DeepLinkAction\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"uri\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"packageName\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"fallbackWebUrl\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"UrlAction\",\"fields\":[{\"name\":\"url\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String uri;
  private java.lang.String packageName;
  private com.talralor.schemas.cards.UrlAction fallbackWebUrl;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public DeepLinkAction() {}

  /**
   * All-args constructor.
   * @param uri The new value for uri
   * @param packageName The new value for packageName
   * @param fallbackWebUrl The new value for fallbackWebUrl
   */
  public DeepLinkAction(java.lang.String uri, java.lang.String packageName, com.talralor.schemas.cards.UrlAction fallbackWebUrl) {
    this.uri = uri;
    this.packageName = packageName;
    this.fallbackWebUrl = fallbackWebUrl;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Indexes follow SCHEMA$ field order: 0 uri, 1 packageName, 2 fallbackWebUrl. They must change
    // together with put and the Builder flags.
    switch (field$) {
    case 0: return uri;
    case 1: return packageName;
    case 2: return fallbackWebUrl;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: uri = (java.lang.String)value$; break;
    case 1: packageName = (java.lang.String)value$; break;
    // This cast needs a reader that builds UrlAction objects. A generic record arriving here would
    // throw ClassCastException.
    case 2: fallbackWebUrl = (com.talralor.schemas.cards.UrlAction)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'uri' field.
   * @return The value of the 'uri' field.
   */
  public java.lang.String getUri() {
    return uri;
  }

  /**
   * Sets the value of the 'uri' field.
   * @param value the value to set.
   */
  public void setUri(java.lang.String value) {
    // No check runs here. A null uri is only rejected when the record is serialized.
    this.uri = value;
  }

  /**
   * Gets the value of the 'packageName' field.
   * @return The value of the 'packageName' field.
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
   * Gets the value of the 'fallbackWebUrl' field.
   * @return The value of the 'fallbackWebUrl' field.
   */
  public com.talralor.schemas.cards.UrlAction getFallbackWebUrl() {
    return fallbackWebUrl;
  }

  /**
   * Sets the value of the 'fallbackWebUrl' field.
   * @param value the value to set.
   */
  public void setFallbackWebUrl(com.talralor.schemas.cards.UrlAction value) {
    // Only the reference is stored, so later changes to the passed UrlAction show through this
    // record.
    this.fallbackWebUrl = value;
  }

  /**
   * Creates a new DeepLinkAction RecordBuilder.
   * @return A new DeepLinkAction RecordBuilder
   */
  public static com.talralor.schemas.cards.DeepLinkAction.Builder newBuilder() {
    return new com.talralor.schemas.cards.DeepLinkAction.Builder();
  }

  /**
   * Creates a new DeepLinkAction RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new DeepLinkAction RecordBuilder
   */
  public static com.talralor.schemas.cards.DeepLinkAction.Builder newBuilder(com.talralor.schemas.cards.DeepLinkAction.Builder other) {
    return new com.talralor.schemas.cards.DeepLinkAction.Builder(other);
  }

  /**
   * Creates a new DeepLinkAction RecordBuilder by copying an existing DeepLinkAction instance.
   * @param other The existing instance to copy.
   * @return A new DeepLinkAction RecordBuilder
   */
  public static com.talralor.schemas.cards.DeepLinkAction.Builder newBuilder(com.talralor.schemas.cards.DeepLinkAction other) {
    return new com.talralor.schemas.cards.DeepLinkAction.Builder(other);
  }

  /**
   * RecordBuilder for DeepLinkAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<DeepLinkAction> {

    private java.lang.String uri;
    private java.lang.String packageName;
    private com.talralor.schemas.cards.UrlAction fallbackWebUrl;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.DeepLinkAction.SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.cards.DeepLinkAction.Builder other) {
      super(other);
      // A null uri fails this check and stays unset, so build on the copy then throws. Null
      // packageName or fallbackWebUrl pass the check and are marked set.
      if (isValidValue(fields()[0], other.uri)) {
        this.uri = data().deepCopy(fields()[0].schema(), other.uri);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.packageName)) {
        this.packageName = data().deepCopy(fields()[1].schema(), other.packageName);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.fallbackWebUrl)) {
        // deepCopy builds a new UrlAction, so editing the nested record in one builder does not
        // affect the other.
        this.fallbackWebUrl = data().deepCopy(fields()[2].schema(), other.fallbackWebUrl);
        fieldSetFlags()[2] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing DeepLinkAction instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.cards.DeepLinkAction other) {
            super(com.talralor.schemas.cards.DeepLinkAction.SCHEMA$);
      // Flags start false here, so a record with a null uri yields a builder whose build throws.
      if (isValidValue(fields()[0], other.uri)) {
        this.uri = data().deepCopy(fields()[0].schema(), other.uri);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.packageName)) {
        this.packageName = data().deepCopy(fields()[1].schema(), other.packageName);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.fallbackWebUrl)) {
        this.fallbackWebUrl = data().deepCopy(fields()[2].schema(), other.fallbackWebUrl);
        fieldSetFlags()[2] = true;
      }
    }

    /**
      * Gets the value of the 'uri' field.
      * @return The value.
      */
    public java.lang.String getUri() {
      return uri;
    }

    /**
      * Sets the value of the 'uri' field.
      * @param value The value of 'uri'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DeepLinkAction.Builder setUri(java.lang.String value) {
      // Null throws AvroRuntimeException because uri has no null branch and no default.
      validate(fields()[0], value);
      this.uri = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'uri' field has been set.
      * @return True if the 'uri' field has been set, false otherwise.
      */
    public boolean hasUri() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'uri' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DeepLinkAction.Builder clearUri() {
      uri = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'packageName' field.
      * @return The value.
      */
    public java.lang.String getPackageName() {
      return packageName;
    }

    /**
      * Sets the value of the 'packageName' field.
      * @param value The value of 'packageName'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DeepLinkAction.Builder setPackageName(java.lang.String value) {
      // Null is accepted because of the null branch, and the flag is set either way.
      validate(fields()[1], value);
      this.packageName = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'packageName' field has been set.
      * @return True if the 'packageName' field has been set, false otherwise.
      */
    public boolean hasPackageName() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'packageName' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DeepLinkAction.Builder clearPackageName() {
      packageName = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'fallbackWebUrl' field.
      * @return The value.
      */
    public com.talralor.schemas.cards.UrlAction getFallbackWebUrl() {
      return fallbackWebUrl;
    }

    /**
      * Sets the value of the 'fallbackWebUrl' field.
      * @param value The value of 'fallbackWebUrl'.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DeepLinkAction.Builder setFallbackWebUrl(com.talralor.schemas.cards.UrlAction value) {
      // Null is accepted here too, and the flag is set either way.
      validate(fields()[2], value);
      this.fallbackWebUrl = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'fallbackWebUrl' field has been set.
      * @return True if the 'fallbackWebUrl' field has been set, false otherwise.
      */
    public boolean hasFallbackWebUrl() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'fallbackWebUrl' field.
      * @return This builder.
      */
    public com.talralor.schemas.cards.DeepLinkAction.Builder clearFallbackWebUrl() {
      // After clearing, build still yields null for this field, but now through the schema
      // default.
      fallbackWebUrl = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    @Override
    public DeepLinkAction build() {
      try {
        DeepLinkAction record = new DeepLinkAction();
        // An unset uri has no default, so defaultValue throws and the catch below rewraps it.
        // Unset optional fields become null.
        record.uri = fieldSetFlags()[0] ? this.uri : (java.lang.String) defaultValue(fields()[0]);
        record.packageName = fieldSetFlags()[1] ? this.packageName : (java.lang.String) defaultValue(fields()[1]);
        // A set UrlAction is passed by reference, so the built record and this builder share one
        // nested object.
        record.fallbackWebUrl = fieldSetFlags()[2] ? this.fallbackWebUrl : (com.talralor.schemas.cards.UrlAction) defaultValue(fields()[2]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
