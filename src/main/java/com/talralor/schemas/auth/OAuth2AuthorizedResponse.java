package com.talralor.schemas.auth;

/**
 * A record of four nullable fields in schema order: 0 code, 1 accessToken, 2 refreshToken, 3
 * expiresIn. get, put, the builder's field indexes and build() all depend on this order.
 */
public class OAuth2AuthorizedResponse extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Every field is a union of null and a value, with default null. A builder with nothing set
   * still builds successfully and yields all four fields as null.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"OAuth2AuthorizedResponse\",\"namespace\":\"com.talralor.schemas.auth\",\"fields\":[{\"name\":\"code\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"accessToken\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"refreshToken\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"expiresIn\",\"type\":[\"null\",\"long\"],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String code;
  private java.lang.String accessToken;
  private java.lang.String refreshToken;
  /**
   * The field is a boxed Long because it may be null; unboxing a null value into a long throws
   * NullPointerException.
   */
  private java.lang.Long expiresIn;
  public OAuth2AuthorizedResponse() {}
  public OAuth2AuthorizedResponse(java.lang.String code, java.lang.String accessToken, java.lang.String refreshToken, java.lang.Long expiresIn) {
    this.code = code;
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.expiresIn = expiresIn;
  }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  /**
   * An index outside 0..3 throws AvroRuntimeException.
   */
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return code;
    case 1: return accessToken;
    case 2: return refreshToken;
    case 3: return expiresIn;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  /**
   * The casts are unchecked by schema, so a value of the wrong class throws ClassCastException;
   * for example, an Integer at index 3 fails because only Long is accepted. An index outside 0..3
   * throws AvroRuntimeException.
   */
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: code = (java.lang.String)value$; break;
    case 1: accessToken = (java.lang.String)value$; break;
    case 2: refreshToken = (java.lang.String)value$; break;
    case 3: expiresIn = (java.lang.Long)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'code' field.
   */
  public java.lang.String getCode() {
    return code;
  }

  /**
   * Sets the value of the 'code' field.
   * @param value the value to set.
   */
  public void setCode(java.lang.String value) {
    this.code = value;
  }

  /**
   * Gets the value of the 'accessToken' field.
   */
  public java.lang.String getAccessToken() {
    return accessToken;
  }

  /**
   * Sets the value of the 'accessToken' field.
   * @param value the value to set.
   */
  public void setAccessToken(java.lang.String value) {
    this.accessToken = value;
  }

  /**
   * Gets the value of the 'refreshToken' field.
   */
  public java.lang.String getRefreshToken() {
    return refreshToken;
  }

  /**
   * Sets the value of the 'refreshToken' field.
   * @param value the value to set.
   */
  public void setRefreshToken(java.lang.String value) {
    this.refreshToken = value;
  }

  /**
   * Gets the value of the 'expiresIn' field.
   */
  public java.lang.Long getExpiresIn() {
    return expiresIn;
  }

  /**
   * Sets the value of the 'expiresIn' field.
   * @param value the value to set.
   */
  public void setExpiresIn(java.lang.Long value) {
    // No schema check is made here, and null is valid for this field anyway.
    this.expiresIn = value;
  }

  /**
   * Creates a new OAuth2AuthorizedResponse RecordBuilder.
   * @return A new OAuth2AuthorizedResponse RecordBuilder
   */
  public static com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder newBuilder() {
    return new com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder();
  }

  /**
   * Creates a new OAuth2AuthorizedResponse RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new OAuth2AuthorizedResponse RecordBuilder
   */
  public static com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder newBuilder(com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder other) {
    return new com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder(other);
  }

  /**
   * Creates a new OAuth2AuthorizedResponse RecordBuilder by copying an existing OAuth2AuthorizedResponse instance.
   * @param other The existing instance to copy.
   * @return A new OAuth2AuthorizedResponse RecordBuilder
   */
  public static com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder newBuilder(com.talralor.schemas.auth.OAuth2AuthorizedResponse other) {
    return new com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder(other);
  }

  /**
   * RecordBuilder for OAuth2AuthorizedResponse instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<OAuth2AuthorizedResponse> {

    private java.lang.String code;
    private java.lang.String accessToken;
    private java.lang.String refreshToken;
    private java.lang.Long expiresIn;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder other) {
      // super(other) copies the schema and the set flags. Values are then copied whenever they are
      // valid, which for these nullable fields includes null.
      super(other);
      if (isValidValue(fields()[0], other.code)) {
        this.code = data().deepCopy(fields()[0].schema(), other.code);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.accessToken)) {
        this.accessToken = data().deepCopy(fields()[1].schema(), other.accessToken);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.refreshToken)) {
        this.refreshToken = data().deepCopy(fields()[2].schema(), other.refreshToken);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.expiresIn)) {
        this.expiresIn = data().deepCopy(fields()[3].schema(), other.expiresIn);
        fieldSetFlags()[3] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing OAuth2AuthorizedResponse instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.auth.OAuth2AuthorizedResponse other) {
            // Null is valid for all four fields, so every field ends up marked set, including
            // fields that are null in the source.
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.code)) {
        this.code = data().deepCopy(fields()[0].schema(), other.code);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.accessToken)) {
        this.accessToken = data().deepCopy(fields()[1].schema(), other.accessToken);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.refreshToken)) {
        this.refreshToken = data().deepCopy(fields()[2].schema(), other.refreshToken);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.expiresIn)) {
        this.expiresIn = data().deepCopy(fields()[3].schema(), other.expiresIn);
        fieldSetFlags()[3] = true;
      }
    }

    /**
      * Gets the value of the 'code' field.
      * @return The value.
      */
    public java.lang.String getCode() {
      return code;
    }

    /**
      * Sets the value of the 'code' field.
      * @param value The value of 'code'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder setCode(java.lang.String value) {
      // Null is accepted because the field's union includes null.
      validate(fields()[0], value);
      this.code = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'code' field has been set.
      * @return True if the 'code' field has been set, false otherwise.
      */
    public boolean hasCode() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'code' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder clearCode() {
      // Resetting the flag makes build() use the schema default, which is null. The built record
      // therefore matches one made with setCode(null), but hasCode() reports false.
      code = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'accessToken' field.
      * @return The value.
      */
    public java.lang.String getAccessToken() {
      return accessToken;
    }

    /**
      * Sets the value of the 'accessToken' field.
      * @param value The value of 'accessToken'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder setAccessToken(java.lang.String value) {
      validate(fields()[1], value);
      this.accessToken = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'accessToken' field has been set.
      * @return True if the 'accessToken' field has been set, false otherwise.
      */
    public boolean hasAccessToken() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'accessToken' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder clearAccessToken() {
      accessToken = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'refreshToken' field.
      * @return The value.
      */
    public java.lang.String getRefreshToken() {
      return refreshToken;
    }

    /**
      * Sets the value of the 'refreshToken' field.
      * @param value The value of 'refreshToken'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder setRefreshToken(java.lang.String value) {
      validate(fields()[2], value);
      this.refreshToken = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'refreshToken' field has been set.
      * @return True if the 'refreshToken' field has been set, false otherwise.
      */
    public boolean hasRefreshToken() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'refreshToken' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder clearRefreshToken() {
      refreshToken = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'expiresIn' field.
      * @return The value.
      */
    public java.lang.Long getExpiresIn() {
      return expiresIn;
    }

    /**
      * Sets the value of the 'expiresIn' field.
      * @param value The value of 'expiresIn'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder setExpiresIn(java.lang.Long value) {
      // Null is accepted because the union includes null; any non-null value must already be a
      // Long.
      validate(fields()[3], value);
      this.expiresIn = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'expiresIn' field has been set.
      * @return True if the 'expiresIn' field has been set, false otherwise.
      */
    public boolean hasExpiresIn() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'expiresIn' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizedResponse.Builder clearExpiresIn() {
      expiresIn = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    @Override
    public OAuth2AuthorizedResponse build() {
      try {
        OAuth2AuthorizedResponse record = new OAuth2AuthorizedResponse();
        // Unset fields take the schema default of null, so only fields set explicitly carry
        // values.
        record.code = fieldSetFlags()[0] ? this.code : (java.lang.String) defaultValue(fields()[0]);
        record.accessToken = fieldSetFlags()[1] ? this.accessToken : (java.lang.String) defaultValue(fields()[1]);
        record.refreshToken = fieldSetFlags()[2] ? this.refreshToken : (java.lang.String) defaultValue(fields()[2]);
        record.expiresIn = fieldSetFlags()[3] ? this.expiresIn : (java.lang.Long) defaultValue(fields()[3]);
        return record;
      } catch (java.lang.Exception e) {
        // Any failure while building is rethrown as AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
