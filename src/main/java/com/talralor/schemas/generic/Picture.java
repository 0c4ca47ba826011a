package com.talralor.schemas.generic;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.Schema;
import org.apache.avro.specific.SpecificRecord;
import org.apache.avro.specific.SpecificRecordBase;
import org.apache.avro.specific.SpecificRecordBuilderBase;

/**
 * Avro record for an image with optional thumbnail and full-size URLs, a license and attribution.
 * Every field is a union of null and a value with default null, so a builder with nothing set
 * still builds, giving a record with all fields null.
 */
@SuppressWarnings("all")
public class Picture extends SpecificRecordBase implements SpecificRecord {
  /**
   * Field order in this schema fixes the indexes used by get, put and the builder's fields() and
   * fieldSetFlags() arrays: thumbnailUrl 0, fullUrl 1, license 2, attributionName 3,
   * attributionUrl 4. Reordering fields here without updating those switches and arrays puts
   * values in the wrong fields. The avro.java.string property makes readers return
   * java.lang.String instead of Utf8, which the casts in put rely on.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"Picture\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"thumbnailUrl\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"fullUrl\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"license\",\"type\":[\"null\",{\"type\":\"enum\",\"name\":\"CreativeCommonsLicense\",\"symbols\":[\"CC_BY\",\"CC_BY_SA\",\"CC_BY_ND\",\"CC_BY_NC\",\"CC_BY_NC_ND\",\"CC_BY_NC_SA\"]}],\"default\":null},{\"name\":\"attributionName\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"attributionUrl\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null}]}");
  public static Schema getClassSchema() { return SCHEMA$; }
  private java.lang.String thumbnailUrl;
  private java.lang.String fullUrl;
  private CreativeCommonsLicense license;
  private java.lang.String attributionName;
  private java.lang.String attributionUrl;

  /** Default constructor. */
  public Picture() {}

  /** All-args constructor. */
  public Picture(java.lang.String thumbnailUrl, java.lang.String fullUrl, CreativeCommonsLicense license, java.lang.String attributionName, java.lang.String attributionUrl) {
    this.thumbnailUrl = thumbnailUrl;
    this.fullUrl = fullUrl;
    this.license = license;
    this.attributionName = attributionName;
    this.attributionUrl = attributionUrl;
  }

  /**
   * Instance form of getClassSchema; readers and writers use it to find field positions.
   */
  public Schema getSchema() { return SCHEMA$; }

  // Used by DatumWriter.  Applications should not call. 
  public Object get(int field$) {
    // Indexes follow schema field order; any index outside 0 to 4 throws.
    switch (field$) {
    case 0: return thumbnailUrl;
    case 1: return fullUrl;
    case 2: return license;
    case 3: return attributionName;
    case 4: return attributionUrl;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    // Casts assume the value was decoded with this schema; a value of another type throws
    // ClassCastException. Null is accepted for every field because all are nullable.
    switch (field$) {
    case 0: thumbnailUrl = (java.lang.String)value$; break;
    case 1: fullUrl = (java.lang.String)value$; break;
    case 2: license = (CreativeCommonsLicense)value$; break;
    case 3: attributionName = (java.lang.String)value$; break;
    case 4: attributionUrl = (java.lang.String)value$; break;
    default: throw new AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'thumbnailUrl' field.
   */
  public java.lang.String getThumbnailUrl() {
    return thumbnailUrl;
  }

  /**
   * Sets the value of the 'thumbnailUrl' field.
   * @param value the value to set.
   */
  public void setThumbnailUrl(java.lang.String value) {
    this.thumbnailUrl = value;
  }

  /**
   * Gets the value of the 'fullUrl' field.
   */
  public java.lang.String getFullUrl() {
    return fullUrl;
  }

  /**
   * Sets the value of the 'fullUrl' field.
   * @param value the value to set.
   */
  public void setFullUrl(java.lang.String value) {
    this.fullUrl = value;
  }

  /**
   * Gets the value of the 'license' field.
   */
  public CreativeCommonsLicense getLicense() {
    return license;
  }

  /**
   * Sets the value of the 'license' field.
   * @param value the value to set.
   */
  public void setLicense(CreativeCommonsLicense value) {
    this.license = value;
  }

  /**
   * Gets the value of the 'attributionName' field.
   */
  public java.lang.String getAttributionName() {
    return attributionName;
  }

  /**
   * Sets the value of the 'attributionName' field.
   * @param value the value to set.
   */
  public void setAttributionName(java.lang.String value) {
    this.attributionName = value;
  }

  /**
   * Gets the value of the 'attributionUrl' field.
   */
  public java.lang.String getAttributionUrl() {
    return attributionUrl;
  }

  /**
   * Sets the value of the 'attributionUrl' field.
   * @param value the value to set.
   */
  public void setAttributionUrl(java.lang.String value) {
    this.attributionUrl = value;
  }

  /** Creates a new Picture RecordBuilder */
  public static Picture.Builder newBuilder() {
    return new Picture.Builder();
  }
  
  /** Creates a new Picture RecordBuilder by copying an existing Builder */
  public static Picture.Builder newBuilder(Picture.Builder other) {
    // The copy gets its own set flags, so later changes to either builder do not affect the other.
    return new Picture.Builder(other);
  }
  
  /** Creates a new Picture RecordBuilder by copying an existing Picture instance */
  public static Picture.Builder newBuilder(Picture other) {
    return new Picture.Builder(other);
  }
  
  /**
   * RecordBuilder for Picture instances.
   */
  public static class Builder extends SpecificRecordBuilderBase<Picture> {

    private java.lang.String thumbnailUrl;
    private java.lang.String fullUrl;
    private CreativeCommonsLicense license;
    private java.lang.String attributionName;
    private java.lang.String attributionUrl;

    /** Creates a new Builder */
    private Builder() {
      super(Picture.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(Picture.Builder other) {
      super(other);
      // A field is copied, and marked set, only when its value fits the schema; null passes here
      // because every field allows it.
      if (isValidValue(fields()[0], other.thumbnailUrl)) {
        this.thumbnailUrl = data().deepCopy(fields()[0].schema(), other.thumbnailUrl);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.fullUrl)) {
        this.fullUrl = data().deepCopy(fields()[1].schema(), other.fullUrl);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.license)) {
        this.license = data().deepCopy(fields()[2].schema(), other.license);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.attributionName)) {
        this.attributionName = data().deepCopy(fields()[3].schema(), other.attributionName);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.attributionUrl)) {
        this.attributionUrl = data().deepCopy(fields()[4].schema(), other.attributionUrl);
        fieldSetFlags()[4] = true;
      }
    }
    
    /** Creates a Builder by copying an existing Picture instance */
    private Builder(Picture other) {
            super(Picture.SCHEMA$);
      // Every field of a Picture instance passes isValidValue, null ones included, so all five
      // flags end up set and build() keeps the instance's values rather than defaults.
      if (isValidValue(fields()[0], other.thumbnailUrl)) {
        this.thumbnailUrl = data().deepCopy(fields()[0].schema(), other.thumbnailUrl);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.fullUrl)) {
        this.fullUrl = data().deepCopy(fields()[1].schema(), other.fullUrl);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.license)) {
        this.license = data().deepCopy(fields()[2].schema(), other.license);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.attributionName)) {
        this.attributionName = data().deepCopy(fields()[3].schema(), other.attributionName);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.attributionUrl)) {
        this.attributionUrl = data().deepCopy(fields()[4].schema(), other.attributionUrl);
        fieldSetFlags()[4] = true;
      }
    }

    /** Gets the value of the 'thumbnailUrl' field */
    public java.lang.String getThumbnailUrl() {
      return thumbnailUrl;
    }
    
    /** Sets the value of the 'thumbnailUrl' field */
    public Picture.Builder setThumbnailUrl(java.lang.String value) {
      // validate checks the value against the field schema before it is stored; null is allowed
      // for this field.
      validate(fields()[0], value);
      this.thumbnailUrl = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'thumbnailUrl' field has been set */
    public boolean hasThumbnailUrl() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'thumbnailUrl' field */
    public Picture.Builder clearThumbnailUrl() {
      // Clearing resets the flag, so build() falls back to the schema default, which is null for
      // every field of this record.
      thumbnailUrl = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'fullUrl' field */
    public java.lang.String getFullUrl() {
      return fullUrl;
    }
    
    /** Sets the value of the 'fullUrl' field */
    public Picture.Builder setFullUrl(java.lang.String value) {
      validate(fields()[1], value);
      this.fullUrl = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'fullUrl' field has been set */
    public boolean hasFullUrl() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'fullUrl' field */
    public Picture.Builder clearFullUrl() {
      fullUrl = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'license' field */
    public CreativeCommonsLicense getLicense() {
      return license;
    }
    
    /** Sets the value of the 'license' field */
    public Picture.Builder setLicense(CreativeCommonsLicense value) {
      validate(fields()[2], value);
      this.license = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'license' field has been set */
    public boolean hasLicense() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'license' field */
    public Picture.Builder clearLicense() {
      license = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'attributionName' field */
    public java.lang.String getAttributionName() {
      return attributionName;
    }
    
    /** Sets the value of the 'attributionName' field */
    public Picture.Builder setAttributionName(java.lang.String value) {
      validate(fields()[3], value);
      this.attributionName = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    
    /** Checks whether the 'attributionName' field has been set */
    public boolean hasAttributionName() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'attributionName' field */
    public Picture.Builder clearAttributionName() {
      attributionName = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'attributionUrl' field */
    public java.lang.String getAttributionUrl() {
      return attributionUrl;
    }
    
    /** Sets the value of the 'attributionUrl' field */
    public Picture.Builder setAttributionUrl(java.lang.String value) {
      validate(fields()[4], value);
      this.attributionUrl = value;
      fieldSetFlags()[4] = true;
      return this; 
    }
    
    /** Checks whether the 'attributionUrl' field has been set */
    public boolean hasAttributionUrl() {
      return fieldSetFlags()[4];
    }
    
    /** Clears the value of the 'attributionUrl' field */
    public Picture.Builder clearAttributionUrl() {
      attributionUrl = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    public Picture build() {
      try {
        Picture record = new Picture();
        // An unset flag means the field was never set or was cleared, and the schema default null
        // is used instead. Any failure while reading defaults is rethrown as AvroRuntimeException.
        record.thumbnailUrl = fieldSetFlags()[0] ? this.thumbnailUrl : (java.lang.String) defaultValue(fields()[0]);
        record.fullUrl = fieldSetFlags()[1] ? this.fullUrl : (java.lang.String) defaultValue(fields()[1]);
        record.license = fieldSetFlags()[2] ? this.license : (CreativeCommonsLicense) defaultValue(fields()[2]);
        record.attributionName = fieldSetFlags()[3] ? this.attributionName : (java.lang.String) defaultValue(fields()[3]);
        record.attributionUrl = fieldSetFlags()[4] ? this.attributionUrl : (java.lang.String) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        throw new AvroRuntimeException(e);
      }
    }
  }
}
