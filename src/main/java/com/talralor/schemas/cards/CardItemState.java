package com.talralor.schemas.cards;

@SuppressWarnings("all")
/** State of a single Card Item */
public class CardItemState extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Both fields are unions of null and boolean with default null, so a record built with nothing
   * set holds two nulls. Field order fixes the indexes in get and put: 0 is clicked, 1 is
   * dismissed.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"CardItemState\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"clicked\",\"type\":[\"null\",\"boolean\"],\"default\":null},{\"name\":\"dismissed\",\"type\":[\"null\",\"boolean\"],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private java.lang.Boolean clicked;
  private java.lang.Boolean dismissed;

  /**
   * Default constructor.
   */
  public CardItemState() {}

  /**
   * All-args constructor.
   */
  public CardItemState(java.lang.Boolean clicked, java.lang.Boolean dismissed) {
    // The fields are boxed, so null is a valid value and is stored as given.
    this.clicked = clicked;
    this.dismissed = dismissed;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return clicked;
    case 1: return dismissed;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: clicked = (java.lang.Boolean)value$; break;
    case 1: dismissed = (java.lang.Boolean)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'clicked' field.
   */
  public java.lang.Boolean getClicked() {
    // May return null, so callers unboxing into boolean must check first.
    return clicked;
  }

  /**
   * Sets the value of the 'clicked' field.
   * @param value the value to set.
   */
  public void setClicked(java.lang.Boolean value) {
    this.clicked = value;
  }

  /**
   * Gets the value of the 'dismissed' field.
   */
  public java.lang.Boolean getDismissed() {
    return dismissed;
  }

  /**
   * Sets the value of the 'dismissed' field.
   * @param value the value to set.
   */
  public void setDismissed(java.lang.Boolean value) {
    this.dismissed = value;
  }

  /** Creates a new CardItemState RecordBuilder */
  public static com.talralor.schemas.cards.CardItemState.Builder newBuilder() {
    return new com.talralor.schemas.cards.CardItemState.Builder();
  }
  
  /** Creates a new CardItemState RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.cards.CardItemState.Builder newBuilder(com.talralor.schemas.cards.CardItemState.Builder other) {
    return new com.talralor.schemas.cards.CardItemState.Builder(other);
  }
  
  /** Creates a new CardItemState RecordBuilder by copying an existing CardItemState instance */
  public static com.talralor.schemas.cards.CardItemState.Builder newBuilder(com.talralor.schemas.cards.CardItemState other) {
    return new com.talralor.schemas.cards.CardItemState.Builder(other);
  }
  
  /**
   * RecordBuilder for CardItemState instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<CardItemState> {

    private java.lang.Boolean clicked;
    private java.lang.Boolean dismissed;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.CardItemState.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.cards.CardItemState.Builder other) {
      super(other);
      // Null passes this check because the union in SCHEMA$ includes null. A null value is copied
      // and flagged like any other.
      if (isValidValue(fields()[0], other.clicked)) {
        this.clicked = data().deepCopy(fields()[0].schema(), other.clicked);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.dismissed)) {
        this.dismissed = data().deepCopy(fields()[1].schema(), other.dismissed);
        fieldSetFlags()[1] = true;
      }
    }
    
    /** Creates a Builder by copying an existing CardItemState instance */
    private Builder(com.talralor.schemas.cards.CardItemState other) {
            // A record has no set flags, so the builder starts from the schema and flags each
            // copied field.
            super(com.talralor.schemas.cards.CardItemState.SCHEMA$);
      if (isValidValue(fields()[0], other.clicked)) {
        this.clicked = data().deepCopy(fields()[0].schema(), other.clicked);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.dismissed)) {
        this.dismissed = data().deepCopy(fields()[1].schema(), other.dismissed);
        fieldSetFlags()[1] = true;
      }
    }

    /** Gets the value of the 'clicked' field */
    public java.lang.Boolean getClicked() {
      return clicked;
    }
    
    /** Sets the value of the 'clicked' field */
    public com.talralor.schemas.cards.CardItemState.Builder setClicked(java.lang.Boolean value) {
      // validate accepts null for these union fields. An explicit null differs from an unset field
      // only in the flag, and both give null in build().
      validate(fields()[0], value);
      this.clicked = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'clicked' field has been set */
    public boolean hasClicked() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'clicked' field */
    public com.talralor.schemas.cards.CardItemState.Builder clearClicked() {
      // Dropping the flag makes build() use the default, which is null anyway.
      clicked = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'dismissed' field */
    public java.lang.Boolean getDismissed() {
      return dismissed;
    }
    
    /** Sets the value of the 'dismissed' field */
    public com.talralor.schemas.cards.CardItemState.Builder setDismissed(java.lang.Boolean value) {
      validate(fields()[1], value);
      this.dismissed = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'dismissed' field has been set */
    public boolean hasDismissed() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'dismissed' field */
    public com.talralor.schemas.cards.CardItemState.Builder clearDismissed() {
      dismissed = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    public CardItemState build() {
      try {
        CardItemState record = new CardItemState();
        // Unset fields take the schema default null. The catch turns any failure into
        // AvroRuntimeException.
        record.clicked = fieldSetFlags()[0] ? this.clicked : (java.lang.Boolean) defaultValue(fields()[0]);
        record.dismissed = fieldSetFlags()[1] ? this.dismissed : (java.lang.Boolean) defaultValue(fields()[1]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
