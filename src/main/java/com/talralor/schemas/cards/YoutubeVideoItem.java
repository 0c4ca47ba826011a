package com.talralor.schemas.cards;

@SuppressWarnings("all")
public class YoutubeVideoItem extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The order of fields in this schema fixes the indexes 0 to 9 used by get, put and the builder's
   * fieldSetFlags. Reordering, inserting or removing a field here means renumbering every switch
   * case and fields() index below together. The "avro.java.string":"String" property makes readers
   * produce java.lang.String, which the casts in put depend on. Only duration, previewUrl,
   * trackingArtist and trackingTitle are nullable unions with a null default. The other six fields
   * have no default.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"YoutubeVideoItem\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"id\",\"type\":{\"type\":\"record\",\"name\":\"ItemId\",\"fields\":[{\"name\":\"id\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}}]}},{\"name\":\"videoId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"title\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"postedBy\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"thumbUrl\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"viewCount\",\"type\":\"long\"},{\"name\":\"duration\",\"type\":[\"null\",\"int\"],\"default\":null},{\"name\":\"previewUrl\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"trackingArtist\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"trackingTitle\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private com.talralor.schemas.cards.ItemId id;
  private java.lang.String videoId;
  private java.lang.String title;
  private java.lang.String postedBy;
  private java.lang.String thumbUrl;
  private long viewCount;
  private java.lang.Integer duration;
  private java.lang.String previewUrl;
  private java.lang.String trackingArtist;
  private java.lang.String trackingTitle;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use {@link \#newBuilder()}.
   */
  public YoutubeVideoItem() {}

  /**
   * All-args constructor.
   */
  public YoutubeVideoItem(com.talralor.schemas.cards.ItemId id, java.lang.String videoId, java.lang.String title, java.lang.String postedBy, java.lang.String thumbUrl, java.lang.Long viewCount, java.lang.Integer duration, java.lang.String previewUrl, java.lang.String trackingArtist, java.lang.String trackingTitle) {
    // No checks are made here. Nulls in non-nullable fields are accepted and only surface when the
    // record is written.
    this.id = id;
    this.videoId = videoId;
    this.title = title;
    this.postedBy = postedBy;
    this.thumbUrl = thumbUrl;
    // viewCount is a primitive long, so passing a null Long here throws NullPointerException on
    // unboxing.
    this.viewCount = viewCount;
    this.duration = duration;
    this.previewUrl = previewUrl;
    this.trackingArtist = trackingArtist;
    this.trackingTitle = trackingTitle;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Indexes follow the field order in SCHEMA$. viewCount is returned boxed as a Long, and a
    // value outside 0 to 9 throws.
    switch (field$) {
    case 0: return id;
    case 1: return videoId;
    case 2: return title;
    case 3: return postedBy;
    case 4: return thumbUrl;
    case 5: return viewCount;
    case 6: return duration;
    case 7: return previewUrl;
    case 8: return trackingArtist;
    case 9: return trackingTitle;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // Casts are unchecked beyond the cast itself. A value of the wrong type for an index throws
    // ClassCastException.
    switch (field$) {
    case 0: id = (com.talralor.schemas.cards.ItemId)value$; break;
    case 1: videoId = (java.lang.String)value$; break;
    case 2: title = (java.lang.String)value$; break;
    case 3: postedBy = (java.lang.String)value$; break;
    case 4: thumbUrl = (java.lang.String)value$; break;
    // The cast unboxes into a primitive long, so a null value throws NullPointerException. The
    // readers must supply a Long for index 5.
    case 5: viewCount = (java.lang.Long)value$; break;
    case 6: duration = (java.lang.Integer)value$; break;
    case 7: previewUrl = (java.lang.String)value$; break;
    case 8: trackingArtist = (java.lang.String)value$; break;
    case 9: trackingTitle = (java.lang.String)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'id' field.
   */
  public com.talralor.schemas.cards.ItemId getId() {
    return id;
  }

  /**
   * Sets the value of the 'id' field.
   * @param value the value to set.
   */
  public void setId(com.talralor.schemas.cards.ItemId value) {
    // Unlike the builder setters, these setters do not validate. A null in a required field is
    // stored and fails only at serialization. The value is stored by reference.
    this.id = value;
  }

  /**
   * Gets the value of the 'videoId' field.
   */
  public java.lang.String getVideoId() {
    return videoId;
  }

  /**
   * Sets the value of the 'videoId' field.
   * @param value the value to set.
   */
  public void setVideoId(java.lang.String value) {
    this.videoId = value;
  }

  /**
   * Gets the value of the 'title' field.
   */
  public java.lang.String getTitle() {
    return title;
  }

  /**
   * Sets the value of the 'title' field.
   * @param value the value to set.
   */
  public void setTitle(java.lang.String value) {
    this.title = value;
  }

  /**
   * Gets the value of the 'postedBy' field.
   */
  public java.lang.String getPostedBy() {
    return postedBy;
  }

  /**
   * Sets the value of the 'postedBy' field.
   * @param value the value to set.
   */
  public void setPostedBy(java.lang.String value) {
    this.postedBy = value;
  }

  /**
   * Gets the value of the 'thumbUrl' field.
   */
  public java.lang.String getThumbUrl() {
    return thumbUrl;
  }

  /**
   * Sets the value of the 'thumbUrl' field.
   * @param value the value to set.
   */
  public void setThumbUrl(java.lang.String value) {
    this.thumbUrl = value;
  }

  /**
   * Gets the value of the 'viewCount' field.
   */
  public java.lang.Long getViewCount() {
    return viewCount;
  }

  /**
   * Sets the value of the 'viewCount' field.
   * @param value the value to set.
   */
  public void setViewCount(java.lang.Long value) {
    // A null argument throws NullPointerException on unboxing into the primitive field.
    this.viewCount = value;
  }

  /**
   * Gets the value of the 'duration' field.
   */
  public java.lang.Integer getDuration() {
    return duration;
  }

  /**
   * Sets the value of the 'duration' field.
   * @param value the value to set.
   */
  public void setDuration(java.lang.Integer value) {
    this.duration = value;
  }

  /**
   * Gets the value of the 'previewUrl' field.
   */
  public java.lang.String getPreviewUrl() {
    return previewUrl;
  }

  /**
   * Sets the value of the 'previewUrl' field.
   * @param value the value to set.
   */
  public void setPreviewUrl(java.lang.String value) {
    this.previewUrl = value;
  }

  /**
   * Gets the value of the 'trackingArtist' field.
   */
  public java.lang.String getTrackingArtist() {
    return trackingArtist;
  }

  /**
   * Sets the value of the 'trackingArtist' field.
   * @param value the value to set.
   */
  public void setTrackingArtist(java.lang.String value) {
    this.trackingArtist = value;
  }

  /**
   * Gets the value of the 'trackingTitle' field.
   */
  public java.lang.String getTrackingTitle() {
    return trackingTitle;
  }

  /**
   * Sets the value of the 'trackingTitle' field.
   * @param value the value to set.
   */
  public void setTrackingTitle(java.lang.String value) {
    this.trackingTitle = value;
  }

  /** Creates a new YoutubeVideoItem RecordBuilder */
  public static com.talralor.schemas.cards.YoutubeVideoItem.Builder newBuilder() {
    // Fields start unset, and build applies schema defaults only to the ones never set.
    return new com.talralor.schemas.cards.YoutubeVideoItem.Builder();
  }
  
  /** Creates a new YoutubeVideoItem RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.cards.YoutubeVideoItem.Builder newBuilder(com.talralor.schemas.cards.YoutubeVideoItem.Builder other) {
    return new com.talralor.schemas.cards.YoutubeVideoItem.Builder(other);
  }
  
  /** Creates a new YoutubeVideoItem RecordBuilder by copying an existing YoutubeVideoItem instance */
  public static com.talralor.schemas.cards.YoutubeVideoItem.Builder newBuilder(com.talralor.schemas.cards.YoutubeVideoItem other) {
    return new com.talralor.schemas.cards.YoutubeVideoItem.Builder(other);
  }
  
  /**
   * RecordBuilder for YoutubeVideoItem instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<YoutubeVideoItem> {

    private com.talralor.schemas.cards.ItemId id;
    private java.lang.String videoId;
    private java.lang.String title;
    private java.lang.String postedBy;
    private java.lang.String thumbUrl;
    /**
     * This mirrors the record field as a primitive. Before setViewCount it holds 0, but build
     * ignores it while flag 5 is false.
     */
    private long viewCount;
    private java.lang.Integer duration;
    private java.lang.String previewUrl;
    private java.lang.String trackingArtist;
    private java.lang.String trackingTitle;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.YoutubeVideoItem.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.cards.YoutubeVideoItem.Builder other) {
      // super(other) carries over the base builder state. Each field is then deep-copied only if
      // it passes isValidValue, so the new builder does not share a nested ItemId with other.
      super(other);
      // isValidValue is false for null in a non-nullable field. Such a value is not copied and its
      // flag is not raised here.
      if (isValidValue(fields()[0], other.id)) {
        this.id = data().deepCopy(fields()[0].schema(), other.id);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.videoId)) {
        this.videoId = data().deepCopy(fields()[1].schema(), other.videoId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.title)) {
        this.title = data().deepCopy(fields()[2].schema(), other.title);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.postedBy)) {
        this.postedBy = data().deepCopy(fields()[3].schema(), other.postedBy);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.thumbUrl)) {
        this.thumbUrl = data().deepCopy(fields()[4].schema(), other.thumbUrl);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.viewCount)) {
        this.viewCount = data().deepCopy(fields()[5].schema(), other.viewCount);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.duration)) {
        this.duration = data().deepCopy(fields()[6].schema(), other.duration);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.previewUrl)) {
        this.previewUrl = data().deepCopy(fields()[7].schema(), other.previewUrl);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.trackingArtist)) {
        this.trackingArtist = data().deepCopy(fields()[8].schema(), other.trackingArtist);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.trackingTitle)) {
        this.trackingTitle = data().deepCopy(fields()[9].schema(), other.trackingTitle);
        fieldSetFlags()[9] = true;
      }
    }
    
    /** Creates a Builder by copying an existing YoutubeVideoItem instance */
    private Builder(com.talralor.schemas.cards.YoutubeVideoItem other) {
            // This starts a fresh builder with every flag false. A field is marked set only if the
            // record's value is valid for its schema. A record holding null in a required field
            // therefore yields a builder whose build fails for that field.
            super(com.talralor.schemas.cards.YoutubeVideoItem.SCHEMA$);
      if (isValidValue(fields()[0], other.id)) {
        // The deep copy keeps the builder's ItemId separate from the source record's, so later
        // changes to one do not show in the other.
        this.id = data().deepCopy(fields()[0].schema(), other.id);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.videoId)) {
        this.videoId = data().deepCopy(fields()[1].schema(), other.videoId);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.title)) {
        this.title = data().deepCopy(fields()[2].schema(), other.title);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.postedBy)) {
        this.postedBy = data().deepCopy(fields()[3].schema(), other.postedBy);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.thumbUrl)) {
        this.thumbUrl = data().deepCopy(fields()[4].schema(), other.thumbUrl);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.viewCount)) {
        this.viewCount = data().deepCopy(fields()[5].schema(), other.viewCount);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.duration)) {
        this.duration = data().deepCopy(fields()[6].schema(), other.duration);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.previewUrl)) {
        this.previewUrl = data().deepCopy(fields()[7].schema(), other.previewUrl);
        fieldSetFlags()[7] = true;
      }
      if (isValidValue(fields()[8], other.trackingArtist)) {
        this.trackingArtist = data().deepCopy(fields()[8].schema(), other.trackingArtist);
        fieldSetFlags()[8] = true;
      }
      if (isValidValue(fields()[9], other.trackingTitle)) {
        this.trackingTitle = data().deepCopy(fields()[9].schema(), other.trackingTitle);
        fieldSetFlags()[9] = true;
      }
    }

    /** Gets the value of the 'id' field */
    public com.talralor.schemas.cards.ItemId getId() {
      return id;
    }
    
    /** Sets the value of the 'id' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setId(com.talralor.schemas.cards.ItemId value) {
      // validate rejects null for any field whose schema is not nullable and has no default. Here
      // that means id, videoId, title, postedBy, thumbUrl and viewCount, and the rejection is an
      // AvroRuntimeException. The nullable fields accept null and still count as set.
      validate(fields()[0], value);
      this.id = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'id' field has been set */
    public boolean hasId() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'id' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearId() {
      // Clearing resets the flag so build falls back to the schema default, which id does not
      // have.
      id = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'videoId' field */
    public java.lang.String getVideoId() {
      return videoId;
    }
    
    /** Sets the value of the 'videoId' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setVideoId(java.lang.String value) {
      validate(fields()[1], value);
      this.videoId = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'videoId' field has been set */
    public boolean hasVideoId() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'videoId' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearVideoId() {
      videoId = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'title' field */
    public java.lang.String getTitle() {
      return title;
    }
    
    /** Sets the value of the 'title' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setTitle(java.lang.String value) {
      validate(fields()[2], value);
      this.title = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'title' field has been set */
    public boolean hasTitle() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'title' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearTitle() {
      title = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'postedBy' field */
    public java.lang.String getPostedBy() {
      return postedBy;
    }
    
    /** Sets the value of the 'postedBy' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setPostedBy(java.lang.String value) {
      validate(fields()[3], value);
      this.postedBy = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    
    /** Checks whether the 'postedBy' field has been set */
    public boolean hasPostedBy() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'postedBy' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearPostedBy() {
      postedBy = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'thumbUrl' field */
    public java.lang.String getThumbUrl() {
      return thumbUrl;
    }
    
    /** Sets the value of the 'thumbUrl' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setThumbUrl(java.lang.String value) {
      validate(fields()[4], value);
      this.thumbUrl = value;
      fieldSetFlags()[4] = true;
      return this; 
    }
    
    /** Checks whether the 'thumbUrl' field has been set */
    public boolean hasThumbUrl() {
      return fieldSetFlags()[4];
    }
    
    /** Clears the value of the 'thumbUrl' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearThumbUrl() {
      thumbUrl = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /** Gets the value of the 'viewCount' field */
    public java.lang.Long getViewCount() {
      return viewCount;
    }
    
    /** Sets the value of the 'viewCount' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setViewCount(long value) {
      validate(fields()[5], value);
      this.viewCount = value;
      fieldSetFlags()[5] = true;
      return this; 
    }
    
    /** Checks whether the 'viewCount' field has been set */
    public boolean hasViewCount() {
      return fieldSetFlags()[5];
    }
    
    /** Clears the value of the 'viewCount' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearViewCount() {
      // viewCount is a primitive, so it cannot be nulled and keeps its last value. build ignores
      // that value while the flag is false and uses the schema default, which viewCount does not
      // have.
      fieldSetFlags()[5] = false;
      return this;
    }

    /** Gets the value of the 'duration' field */
    public java.lang.Integer getDuration() {
      return duration;
    }
    
    /** Sets the value of the 'duration' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setDuration(java.lang.Integer value) {
      validate(fields()[6], value);
      this.duration = value;
      fieldSetFlags()[6] = true;
      return this; 
    }
    
    /** Checks whether the 'duration' field has been set */
    public boolean hasDuration() {
      return fieldSetFlags()[6];
    }
    
    /** Clears the value of the 'duration' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearDuration() {
      // duration has a null default, so after clearing, build yields null rather than failing.
      duration = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /** Gets the value of the 'previewUrl' field */
    public java.lang.String getPreviewUrl() {
      return previewUrl;
    }
    
    /** Sets the value of the 'previewUrl' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setPreviewUrl(java.lang.String value) {
      validate(fields()[7], value);
      this.previewUrl = value;
      fieldSetFlags()[7] = true;
      return this; 
    }
    
    /** Checks whether the 'previewUrl' field has been set */
    public boolean hasPreviewUrl() {
      return fieldSetFlags()[7];
    }
    
    /** Clears the value of the 'previewUrl' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearPreviewUrl() {
      previewUrl = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    /** Gets the value of the 'trackingArtist' field */
    public java.lang.String getTrackingArtist() {
      return trackingArtist;
    }
    
    /** Sets the value of the 'trackingArtist' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setTrackingArtist(java.lang.String value) {
      validate(fields()[8], value);
      this.trackingArtist = value;
      fieldSetFlags()[8] = true;
      return this; 
    }
    
    /** Checks whether the 'trackingArtist' field has been set */
    public boolean hasTrackingArtist() {
      return fieldSetFlags()[8];
    }
    
    /** Clears the value of the 'trackingArtist' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearTrackingArtist() {
      trackingArtist = null;
      fieldSetFlags()[8] = false;
      return this;
    }

    /** Gets the value of the 'trackingTitle' field */
    public java.lang.String getTrackingTitle() {
      return trackingTitle;
    }
    
    /** Sets the value of the 'trackingTitle' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder setTrackingTitle(java.lang.String value) {
      validate(fields()[9], value);
      this.trackingTitle = value;
      fieldSetFlags()[9] = true;
      return this; 
    }
    
    /** Checks whether the 'trackingTitle' field has been set */
    public boolean hasTrackingTitle() {
      return fieldSetFlags()[9];
    }
    
    /** Clears the value of the 'trackingTitle' field */
    public com.talralor.schemas.cards.YoutubeVideoItem.Builder clearTrackingTitle() {
      trackingTitle = null;
      fieldSetFlags()[9] = false;
      return this;
    }

    @Override
    public YoutubeVideoItem build() {
      // A new record is filled field by field from either the builder value or the schema default.
      // The builder's own values are passed by reference, not copied.
      try {
        YoutubeVideoItem record = new YoutubeVideoItem();
        // An unset field falls back to its schema default. For id, videoId, title, postedBy,
        // thumbUrl and viewCount there is none, so defaultValue throws and build reports it as an
        // AvroRuntimeException. Only the four nullable fields may be left unset.
        record.id = fieldSetFlags()[0] ? this.id : (com.talralor.schemas.cards.ItemId) defaultValue(fields()[0]);
        record.videoId = fieldSetFlags()[1] ? this.videoId : (java.lang.String) defaultValue(fields()[1]);
        record.title = fieldSetFlags()[2] ? this.title : (java.lang.String) defaultValue(fields()[2]);
        record.postedBy = fieldSetFlags()[3] ? this.postedBy : (java.lang.String) defaultValue(fields()[3]);
        record.thumbUrl = fieldSetFlags()[4] ? this.thumbUrl : (java.lang.String) defaultValue(fields()[4]);
        // The Long from the flag-false branch is unboxed into a primitive long. When the flag is
        // false, defaultValue fails first, because viewCount has no schema default.
        record.viewCount = fieldSetFlags()[5] ? this.viewCount : (java.lang.Long) defaultValue(fields()[5]);
        record.duration = fieldSetFlags()[6] ? this.duration : (java.lang.Integer) defaultValue(fields()[6]);
        record.previewUrl = fieldSetFlags()[7] ? this.previewUrl : (java.lang.String) defaultValue(fields()[7]);
        record.trackingArtist = fieldSetFlags()[8] ? this.trackingArtist : (java.lang.String) defaultValue(fields()[8]);
        record.trackingTitle = fieldSetFlags()[9] ? this.trackingTitle : (java.lang.String) defaultValue(fields()[9]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
