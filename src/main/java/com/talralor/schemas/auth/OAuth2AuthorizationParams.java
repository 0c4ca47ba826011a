package com.talralor.schemas.auth;

/**
 * A record of six fields, read and written by position in schema order: 0 authorizeUrl, 1
 * redirectUrl, 2 clientId, 3 scope, 4 responseType, 5 additionalParameters. The schema string,
 * both switches, the builder's field indexes and build() must all keep this same order.
 */
public class OAuth2AuthorizationParams extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * "avro.java.string":"String" makes Avro readers return java.lang.String instead of Utf8, which
   * is why put() can cast straight to String. additionalParameters is the only field that may be
   * null (a union with null), and no field declares a default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"OAuth2AuthorizationParams\",\"namespace\":\"com.talralor.schemas.auth\",\"fields\":[{\"name\":\"authorizeUrl\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"redirectUrl\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"clientId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"scope\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"responseType\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"additionalParameters\",\"type\":[\"null\",{\"type\":\"map\",\"values\":{\"type\":\"string\",\"avro.java.string\":\"String\"},\"avro.java.string\":\"String\"}]}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String authorizeUrl;
  private java.lang.String redirectUrl;
  private java.lang.String clientId;

  private java.lang.String scope;
  private java.lang.String responseType;
  private java.util.Map<java.lang.String,java.lang.String> additionalParameters;
  /**
   * Leaves every field null; build() and readers that fill the record through put() start from
   * this.
   */
  public OAuth2AuthorizationParams() {}
  /**
   * Stores the arguments as given, with no null check, and keeps the map by reference.
   */
  public OAuth2AuthorizationParams(java.lang.String authorizeUrl, java.lang.String redirectUrl, java.lang.String clientId, java.lang.String scope, java.lang.String responseType, java.util.Map<java.lang.String,java.lang.String> additionalParameters) {
    this.authorizeUrl = authorizeUrl;
    this.redirectUrl = redirectUrl;
	  this.clientId = clientId;
    this.scope = scope;
    this.responseType = responseType;
    this.additionalParameters = additionalParameters;
  }
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  /**
   * The index must be between 0 and 5 in schema order; any other value throws
   * AvroRuntimeException.
   */
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return authorizeUrl;
    case 1: return redirectUrl;
	  case 2: return clientId;
    case 3: return scope;
    case 4: return responseType;
    case 5: return additionalParameters;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  /**
   * The map cast is unchecked, so non-String entries are only detected when they are read. A value
   * of the wrong class throws ClassCastException, and an index outside 0..5 throws
   * AvroRuntimeException.
   */
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: authorizeUrl = (java.lang.String)value$; break;
    case 1: redirectUrl = (java.lang.String)value$; break;
	  case 2: clientId = (java.lang.String)value$; break;
    case 3: scope = (java.lang.String)value$; break;
    case 4: responseType = (java.lang.String)value$; break;
    case 5: additionalParameters = (java.util.Map<java.lang.String,java.lang.String>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'authorizeUrl' field.
   */
  public java.lang.String getAuthorizeUrl() {
    return authorizeUrl;
  }

  /**
   * Sets the value of the 'authorizeUrl' field.
   * @param value the value to set.
   */
  public void setAuthorizeUrl(java.lang.String value) {
    // Record setters skip the schema check, so null is accepted here even though the schema
    // requires a string; the builder's setter rejects it.
    this.authorizeUrl = value;
  }

  /**
   * Gets the value of the 'redirectUrl' field.
   */
  public java.lang.String getRedirectUrl() {
    return redirectUrl;
  }

  /**
   * Sets the value of the 'redirectUrl' field.
   * @param value the value to set.
   */
  public void setRedirectUrl(java.lang.String value) {
    this.redirectUrl = value;
  }

	/**
	 * Gets the value of the 'clientId' field.
	 */
	public java.lang.String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the 'clientId' field.
	 * @param value the value to set.
	 */
	public void setClientId(java.lang.String value) {
		this.clientId = value;
	}

  /**
   * Gets the value of the 'scope' field.
   */
  public java.lang.String getScope() {
    return scope;
  }

  /**
   * Sets the value of the 'scope' field.
   * @param value the value to set.
   */
  public void setScope(java.lang.String value) {
    this.scope = value;
  }

  /**
   * Gets the value of the 'responseType' field.
   */
  public java.lang.String getResponseType() {
    return responseType;
  }

  /**
   * Sets the value of the 'responseType' field.
   * @param value the value to set.
   */
  public void setResponseType(java.lang.String value) {
    this.responseType = value;
  }

  /**
   * Gets the value of the 'additionalParameters' field.
   */
  public java.util.Map<java.lang.String,java.lang.String> getAdditionalParameters() {
    return additionalParameters;
  }

  /**
   * Sets the value of the 'additionalParameters' field.
   * @param value the value to set.
   */
  public void setAdditionalParameters(java.util.Map<java.lang.String,java.lang.String> value) {
    // The map is kept by reference, so changes made by the caller afterwards are visible in this
    // record.
    this.additionalParameters = value;
  }

  /**
   * Creates a new OAuth2AuthorizationParams RecordBuilder.
   * @return A new OAuth2AuthorizationParams RecordBuilder
   */
  public static com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder newBuilder() {
    // The new builder starts with no field marked set.
    return new com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder();
  }

  /**
   * Creates a new OAuth2AuthorizationParams RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new OAuth2AuthorizationParams RecordBuilder
   */
  public static com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder newBuilder(com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder other) {
    return new com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder(other);
  }

  /**
   * Creates a new OAuth2AuthorizationParams RecordBuilder by copying an existing OAuth2AuthorizationParams instance.
   * @param other The existing instance to copy.
   * @return A new OAuth2AuthorizationParams RecordBuilder
   */
  public static com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder newBuilder(com.talralor.schemas.auth.OAuth2AuthorizationParams other) {
    // Deep-copies each field whose value is valid for its schema. If the source holds null in a
    // field the schema marks as required, that field is left unset here, so build() falls back to
    // defaultValue for it.
    return new com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder(other);
  }

  /**
   * RecordBuilder for OAuth2AuthorizationParams instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<OAuth2AuthorizationParams> {

    private java.lang.String authorizeUrl;
    private java.lang.String redirectUrl;
    private java.lang.String clientId;
    private java.lang.String scope;
    private java.lang.String responseType;
    private java.util.Map<java.lang.String,java.lang.String> additionalParameters;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder other) {
      // super(other) carries over the schema and the other builder's set flags; the checks below
      // copy the values themselves.
      super(other);
      if (isValidValue(fields()[0], other.authorizeUrl)) {
        // The deep copy stops the new builder from sharing field 5's map with the source builder.
        this.authorizeUrl = data().deepCopy(fields()[0].schema(), other.authorizeUrl);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.redirectUrl)) {
        this.redirectUrl = data().deepCopy(fields()[1].schema(), other.redirectUrl);
        fieldSetFlags()[1] = true;
      }
	    if (isValidValue(fields()[2], other.clientId)) {
		    this.clientId = data().deepCopy(fields()[2].schema(), other.clientId);
		    fieldSetFlags()[2] = true;
	    }
      if (isValidValue(fields()[3], other.scope)) {
        this.scope = data().deepCopy(fields()[3].schema(), other.scope);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.responseType)) {
        this.responseType = data().deepCopy(fields()[4].schema(), other.responseType);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.additionalParameters)) {
        this.additionalParameters = data().deepCopy(fields()[5].schema(), other.additionalParameters);
        fieldSetFlags()[5] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing OAuth2AuthorizationParams instance
     * @param other The existing instance to copy.
     */
    private Builder(com.talralor.schemas.auth.OAuth2AuthorizationParams other) {
            // Every set flag starts false, and only fields that pass isValidValue are marked set
            // below.
            super(SCHEMA$);
      if (isValidValue(fields()[0], other.authorizeUrl)) {
        this.authorizeUrl = data().deepCopy(fields()[0].schema(), other.authorizeUrl);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.redirectUrl)) {
        this.redirectUrl = data().deepCopy(fields()[1].schema(), other.redirectUrl);
        fieldSetFlags()[1] = true;
      }
	    if (isValidValue(fields()[2], other.clientId)) {
		    this.clientId = data().deepCopy(fields()[2].schema(), other.clientId);
		    fieldSetFlags()[2] = true;
	    }
      if (isValidValue(fields()[3], other.scope)) {
        this.scope = data().deepCopy(fields()[3].schema(), other.scope);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.responseType)) {
        this.responseType = data().deepCopy(fields()[4].schema(), other.responseType);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.additionalParameters)) {
        this.additionalParameters = data().deepCopy(fields()[5].schema(), other.additionalParameters);
        fieldSetFlags()[5] = true;
      }
    }

    /**
      * Gets the value of the 'authorizeUrl' field.
      * @return The value.
      */
    public java.lang.String getAuthorizeUrl() {
      return authorizeUrl;
    }

    /**
      * Sets the value of the 'authorizeUrl' field.
      * @param value The value of 'authorizeUrl'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder setAuthorizeUrl(java.lang.String value) {
      // validate throws AvroRuntimeException for null because this field is a plain string with no
      // null branch. If it throws, the stored value and the flag are left as they were.
      validate(fields()[0], value);
      this.authorizeUrl = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'authorizeUrl' field has been set.
      * @return True if the 'authorizeUrl' field has been set, false otherwise.
      */
    public boolean hasAuthorizeUrl() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'authorizeUrl' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder clearAuthorizeUrl() {
      // Clearing resets the flag, so build() goes to defaultValue for this field instead of using
      // null.
      authorizeUrl = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'redirectUrl' field.
      * @return The value.
      */
    public java.lang.String getRedirectUrl() {
      return redirectUrl;
    }

    /**
      * Sets the value of the 'redirectUrl' field.
      * @param value The value of 'redirectUrl'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder setRedirectUrl(java.lang.String value) {
      validate(fields()[1], value);
      this.redirectUrl = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'redirectUrl' field has been set.
      * @return True if the 'redirectUrl' field has been set, false otherwise.
      */
    public boolean hasRedirectUrl() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'redirectUrl' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder clearRedirectUrl() {
      redirectUrl = null;
      fieldSetFlags()[1] = false;
      return this;
    }

	  /**
	   * Gets the value of the 'clientId' field.
	   * @return The value.
	   */
	  public java.lang.String getClientId() {
		  return clientId;
	  }

	  /**
	   * Sets the value of the 'clientId' field.
	   * @param value The value of 'clientId'.
	   * @return This builder.
	   */
	  public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder setClientId(java.lang.String value) {
		  validate(fields()[2], value);
		  this.clientId = value;
		  fieldSetFlags()[2] = true;
		  return this;
	  }

	  /**
	   * Checks whether the 'clientId' field has been set.
	   * @return True if the 'clientId' field has been set, false otherwise.
	   */
	  public boolean hasClientId() {
		  return fieldSetFlags()[2];
	  }


	  /**
	   * Clears the value of the 'clientId' field.
	   * @return This builder.
	   */
	  public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder clearClientId() {
		  clientId = null;
		  fieldSetFlags()[2] = false;
		  return this;
	  }

    /**
      * Gets the value of the 'scope' field.
      * @return The value.
      */
    public java.lang.String getScope() {
      return scope;
    }

    /**
      * Sets the value of the 'scope' field.
      * @param value The value of 'scope'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder setScope(java.lang.String value) {
      validate(fields()[3], value);
      this.scope = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'scope' field has been set.
      * @return True if the 'scope' field has been set, false otherwise.
      */
    public boolean hasScope() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'scope' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder clearScope() {
      scope = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'responseType' field.
      * @return The value.
      */
    public java.lang.String getResponseType() {
      return responseType;
    }

    /**
      * Sets the value of the 'responseType' field.
      * @param value The value of 'responseType'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder setResponseType(java.lang.String value) {
      validate(fields()[4], value);
      this.responseType = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'responseType' field has been set.
      * @return True if the 'responseType' field has been set, false otherwise.
      */
    public boolean hasResponseType() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'responseType' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder clearResponseType() {
      responseType = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'additionalParameters' field.
      * @return The value.
      */
    public java.util.Map<java.lang.String,java.lang.String> getAdditionalParameters() {
      return additionalParameters;
    }

    /**
      * Sets the value of the 'additionalParameters' field.
      * @param value The value of 'additionalParameters'.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder setAdditionalParameters(java.util.Map<java.lang.String,java.lang.String> value) {
      // Null passes validation here because the schema is a union with null. The map is stored by
      // reference, not copied, so later changes made by the caller show up in the builder and in
      // any record built from it.
      validate(fields()[5], value);
      this.additionalParameters = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'additionalParameters' field has been set.
      * @return True if the 'additionalParameters' field has been set, false otherwise.
      */
    public boolean hasAdditionalParameters() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'additionalParameters' field.
      * @return This builder.
      */
    public com.talralor.schemas.auth.OAuth2AuthorizationParams.Builder clearAdditionalParameters() {
      additionalParameters = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    @Override
    public OAuth2AuthorizationParams build() {
      try {
        OAuth2AuthorizationParams record = new OAuth2AuthorizationParams();
        // A field marked set is used exactly as stored, even if that value is null. An unset field
        // is looked up through defaultValue, and no field in this schema declares a default.
        record.authorizeUrl = fieldSetFlags()[0] ? this.authorizeUrl : (java.lang.String) defaultValue(fields()[0]);
        record.redirectUrl = fieldSetFlags()[1] ? this.redirectUrl : (java.lang.String) defaultValue(fields()[1]);
	      record.clientId = fieldSetFlags()[2] ? this.clientId : (java.lang.String) defaultValue(fields()[2]);
        record.scope = fieldSetFlags()[3] ? this.scope : (java.lang.String) defaultValue(fields()[3]);
        record.responseType = fieldSetFlags()[4] ? this.responseType : (java.lang.String) defaultValue(fields()[4]);
        record.additionalParameters = fieldSetFlags()[5] ? this.additionalParameters : (java.util.Map<java.lang.String,java.lang.String>) defaultValue(fields()[5]);
        return record;
      } catch (java.lang.Exception e) {
        // Any exception raised while building, including a failed default lookup, is rethrown as
        // AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
