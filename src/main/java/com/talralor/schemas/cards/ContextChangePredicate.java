package com.talralor.schemas.cards;

@SuppressWarnings("all")
/** Predicate on the user's contexts together with a duration */
public class ContextChangePredicate extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * contexts is an array of the BentoContextType enum declared inline here, and duration is a long
   * with no unit given. Neither field has a default. Indexes in get and put are 0 contexts, 1
   * duration.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"ContextChangePredicate\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"contexts\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"enum\",\"name\":\"BentoContextType\",\"namespace\":\"com.talralor.schemas.context\",\"symbols\":[\"HOME\",\"HOME_WAKEUP\",\"HOME_EVENING\",\"HOME_WEEKEND\",\"WORK\",\"OUT\",\"OUT_COMMUTE_WORK\",\"OUT_COMMUTE_HOME\",\"OUT_NIGHT\",\"OUT_WEEKEND\",\"OUT_OF_TOWN\",\"OUT_DRIVING\",\"MUSIC\",\"GAMES\",\"FOOD\"]}}},{\"name\":\"duration\",\"type\":\"long\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.util.List<com.talralor.schemas.context.BentoContextType> contexts;
  private long duration;

  /**
   * Default constructor.
   */
  public ContextChangePredicate() {}

  /**
   * All-args constructor.
   */
  public ContextChangePredicate(java.util.List<com.talralor.schemas.context.BentoContextType> contexts, java.lang.Long duration) {
    // The list is stored by reference, not copied, so later changes by the caller show up in this
    // record.
    this.contexts = contexts;
    this.duration = duration;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return contexts;
    case 1: return duration;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast checks only that value$ is a List; element types are not checked at runtime.
    case 0: contexts = (java.util.List<com.talralor.schemas.context.BentoContextType>)value$; break;
    case 1: duration = (java.lang.Long)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'contexts' field.
   */
  public java.util.List<com.talralor.schemas.context.BentoContextType> getContexts() {
    // Returns the live list, so changes made through it alter this record.
    return contexts;
  }

  /**
   * Sets the value of the 'contexts' field.
   * @param value the value to set.
   */
  public void setContexts(java.util.List<com.talralor.schemas.context.BentoContextType> value) {
    this.contexts = value;
  }

  /**
   * Gets the value of the 'duration' field.
   */
  public java.lang.Long getDuration() {
    return duration;
  }

  /**
   * Sets the value of the 'duration' field.
   * @param value the value to set.
   */
  public void setDuration(java.lang.Long value) {
    // Unboxing means null throws NullPointerException.
    this.duration = value;
  }

  /** Creates a new ContextChangePredicate RecordBuilder */
  public static com.talralor.schemas.cards.ContextChangePredicate.Builder newBuilder() {
    return new com.talralor.schemas.cards.ContextChangePredicate.Builder();
  }
  
  /** Creates a new ContextChangePredicate RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.cards.ContextChangePredicate.Builder newBuilder(com.talralor.schemas.cards.ContextChangePredicate.Builder other) {
    return new com.talralor.schemas.cards.ContextChangePredicate.Builder(other);
  }
  
  /** Creates a new ContextChangePredicate RecordBuilder by copying an existing ContextChangePredicate instance */
  public static com.talralor.schemas.cards.ContextChangePredicate.Builder newBuilder(com.talralor.schemas.cards.ContextChangePredicate other) {
    return new com.talralor.schemas.cards.ContextChangePredicate.Builder(other);
  }
  
  /**
   * RecordBuilder for ContextChangePredicate instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<ContextChangePredicate> {

    private java.util.List<com.talralor.schemas.context.BentoContextType> contexts;
    private long duration;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.ContextChangePredicate.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.cards.ContextChangePredicate.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.contexts)) {
        // deepCopy gives the builder its own list, so later changes to the other builder's list do
        // not reach it.
        this.contexts = data().deepCopy(fields()[0].schema(), other.contexts);
        fieldSetFlags()[0] = true;
      }
      // duration is a primitive, so the checked value is never null. It is always copied and
      // flagged, 0 included.
      if (isValidValue(fields()[1], other.duration)) {
        this.duration = data().deepCopy(fields()[1].schema(), other.duration);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing ContextChangePredicate instance */
    private Builder(com.talralor.schemas.cards.ContextChangePredicate other) {
            // A record has no set flags, so the builder starts from the schema and flags each
            // copied field.
            super(com.talralor.schemas.cards.ContextChangePredicate.SCHEMA$);
      if (isValidValue(fields()[0], other.contexts)) {
        this.contexts = data().deepCopy(fields()[0].schema(), other.contexts);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.duration)) {
        this.duration = data().deepCopy(fields()[1].schema(), other.duration);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'contexts' field */
    public java.util.List<com.talralor.schemas.context.BentoContextType> getContexts() {
      return contexts;
    }
    
    /** Sets the value of the 'contexts' field */
    public com.talralor.schemas.cards.ContextChangePredicate.Builder setContexts(java.util.List<com.talralor.schemas.context.BentoContextType> value) {
      // validate rejects null here because the array is not nullable, whereas the record's own
      // setter stores null without complaint. An empty list is accepted.
      validate(fields()[0], value);
      this.contexts = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'contexts' field has been set */
    public boolean hasContexts() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'contexts' field */
    public com.talralor.schemas.cards.ContextChangePredicate.Builder clearContexts() {
      contexts = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'duration' field */
    public java.lang.Long getDuration() {
      return duration;
    }
    
    /** Sets the value of the 'duration' field */
    public com.talralor.schemas.cards.ContextChangePredicate.Builder setDuration(long value) {
      validate(fields()[1], value);
      this.duration = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'duration' field has been set */
    public boolean hasDuration() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'duration' field */
    public com.talralor.schemas.cards.ContextChangePredicate.Builder clearDuration() {
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public ContextChangePredicate build() {
      try {
        ContextChangePredicate record = new ContextChangePredicate();
        // The builder's list goes into the record without a copy, so the built record and the
        // builder share it. Unset fields have no default, so build() fails and the catch reports
        // AvroRuntimeException.
        record.contexts = fieldSetFlags()[0] ? this.contexts : (java.util.List<com.talralor.schemas.context.BentoContextType>) defaultValue(fields()[0]);
        record.duration = fieldSetFlags()[1] ? this.duration : (java.lang.Long) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
