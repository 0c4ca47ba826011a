package com.talralor.schemas.cards;

@SuppressWarnings("all")
public class Color extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * alpha defaults to 255 when a builder leaves it unset; r, g and b have no default. Indexes in
   * get and put follow this order: 0 alpha, 1 r, 2 g, 3 b. The schema sets no range, so any int is
   * accepted.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"Color\",\"namespace\":\"com.talralor.schemas.cards\",\"fields\":[{\"name\":\"alpha\",\"type\":\"int\",\"default\":255},{\"name\":\"r\",\"type\":\"int\"},{\"name\":\"g\",\"type\":\"int\"},{\"name\":\"b\",\"type\":\"int\"}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private int alpha;
  private int r;
  private int g;
  private int b;

  /**
   * Default constructor.
   */
  public Color() {}

  /**
   * All-args constructor.
   */
  public Color(java.lang.Integer alpha, java.lang.Integer r, java.lang.Integer g, java.lang.Integer b) {
    // Each argument is unboxed, so a null throws NullPointerException.
    this.alpha = alpha;
    this.r = r;
    this.g = g;
    this.b = b;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return alpha;
    case 1: return r;
    case 2: return g;
    case 3: return b;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast is followed by unboxing, so a null value$ throws NullPointerException.
    case 0: alpha = (java.lang.Integer)value$; break;
    case 1: r = (java.lang.Integer)value$; break;
    case 2: g = (java.lang.Integer)value$; break;
    case 3: b = (java.lang.Integer)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'alpha' field.
   */
  public java.lang.Integer getAlpha() {
    return alpha;
  }

  /**
   * Sets the value of the 'alpha' field.
   * @param value the value to set.
   */
  public void setAlpha(java.lang.Integer value) {
    // Unboxing means null throws NullPointerException rather than restoring the default 255.
    this.alpha = value;
  }

  /**
   * Gets the value of the 'r' field.
   */
  public java.lang.Integer getR() {
    return r;
  }

  /**
   * Sets the value of the 'r' field.
   * @param value the value to set.
   */
  public void setR(java.lang.Integer value) {
    this.r = value;
  }

  /**
   * Gets the value of the 'g' field.
   */
  public java.lang.Integer getG() {
    return g;
  }

  /**
   * Sets the value of the 'g' field.
   * @param value the value to set.
   */
  public void setG(java.lang.Integer value) {
    this.g = value;
  }

  /**
   * Gets the value of the 'b' field.
   */
  public java.lang.Integer getB() {
    return b;
  }

  /**
   * Sets the value of the 'b' field.
   * @param value the value to set.
   */
  public void setB(java.lang.Integer value) {
    this.b = value;
  }

  /** Creates a new Color RecordBuilder */
  public static com.talralor.schemas.cards.Color.Builder newBuilder() {
    return new com.talralor.schemas.cards.Color.Builder();
  }
  
  /** Creates a new Color RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.cards.Color.Builder newBuilder(com.talralor.schemas.cards.Color.Builder other) {
    return new com.talralor.schemas.cards.Color.Builder(other);
  }
  
  /** Creates a new Color RecordBuilder by copying an existing Color instance */
  public static com.talralor.schemas.cards.Color.Builder newBuilder(com.talralor.schemas.cards.Color other) {
    return new com.talralor.schemas.cards.Color.Builder(other);
  }
  
  /**
   * RecordBuilder for Color instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<Color> {

    private int alpha;
    private int r;
    private int g;
    private int b;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.cards.Color.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.cards.Color.Builder other) {
      super(other);
      // Each primitive is boxed before the check, so it is never null. Every field is copied and
      // flagged, including zeros the other builder never set.
      if (isValidValue(fields()[0], other.alpha)) {
        this.alpha = data().deepCopy(fields()[0].schema(), other.alpha);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.r)) {
        this.r = data().deepCopy(fields()[1].schema(), other.r);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.g)) {
        this.g = data().deepCopy(fields()[2].schema(), other.g);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.b)) {
        this.b = data().deepCopy(fields()[3].schema(), other.b);
        fieldSetFlags()[3] = true;
      }
    }
    
    /** Creates a Builder by copying an existing Color instance */
    private Builder(com.talralor.schemas.cards.Color other) {
            // A record has no set flags, so all four fields are copied and flagged from its
            // values.
            super(com.talralor.schemas.cards.Color.SCHEMA$);
      if (isValidValue(fields()[0], other.alpha)) {
        this.alpha = data().deepCopy(fields()[0].schema(), other.alpha);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.r)) {
        this.r = data().deepCopy(fields()[1].schema(), other.r);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.g)) {
        this.g = data().deepCopy(fields()[2].schema(), other.g);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.b)) {
        this.b = data().deepCopy(fields()[3].schema(), other.b);
        fieldSetFlags()[3] = true;
      }
    }

    /** Gets the value of the 'alpha' field */
    public java.lang.Integer getAlpha() {
      return alpha;
    }
    
    /** Sets the value of the 'alpha' field */
    public com.talralor.schemas.cards.Color.Builder setAlpha(int value) {
      // No range check is made here, so values outside 0..255 are stored as given.
      validate(fields()[0], value);
      this.alpha = value;
      fieldSetFlags()[0] = true;
      return this; 
    }
    
    /** Checks whether the 'alpha' field has been set */
    public boolean hasAlpha() {
      return fieldSetFlags()[0];
    }
    
    /** Clears the value of the 'alpha' field */
    public com.talralor.schemas.cards.Color.Builder clearAlpha() {
      // Only the flag drops. build() then ignores the kept value and yields 255 again.
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'r' field */
    public java.lang.Integer getR() {
      return r;
    }
    
    /** Sets the value of the 'r' field */
    public com.talralor.schemas.cards.Color.Builder setR(int value) {
      validate(fields()[1], value);
      this.r = value;
      fieldSetFlags()[1] = true;
      return this; 
    }
    
    /** Checks whether the 'r' field has been set */
    public boolean hasR() {
      return fieldSetFlags()[1];
    }
    
    /** Clears the value of the 'r' field */
    public com.talralor.schemas.cards.Color.Builder clearR() {
      // With the flag dropped and no default for r, build() fails until setR is called again.
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'g' field */
    public java.lang.Integer getG() {
      return g;
    }
    
    /** Sets the value of the 'g' field */
    public com.talralor.schemas.cards.Color.Builder setG(int value) {
      validate(fields()[2], value);
      this.g = value;
      fieldSetFlags()[2] = true;
      return this; 
    }
    
    /** Checks whether the 'g' field has been set */
    public boolean hasG() {
      return fieldSetFlags()[2];
    }
    
    /** Clears the value of the 'g' field */
    public com.talralor.schemas.cards.Color.Builder clearG() {
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'b' field */
    public java.lang.Integer getB() {
      return b;
    }
    
    /** Sets the value of the 'b' field */
    public com.talralor.schemas.cards.Color.Builder setB(int value) {
      validate(fields()[3], value);
      this.b = value;
      fieldSetFlags()[3] = true;
      return this; 
    }
    
    /** Checks whether the 'b' field has been set */
    public boolean hasB() {
      return fieldSetFlags()[3];
    }
    
    /** Clears the value of the 'b' field */
    public com.talralor.schemas.cards.Color.Builder clearB() {
      fieldSetFlags()[3] = false;
      return this;
    }

    @Override
    public Color build() {
      try {
        Color record = new Color();
        // Example: setting only r=10, g=20, b=30 builds alpha 255, r 10, g 20, b 30. Leaving out
        // r, g or b makes build() throw AvroRuntimeException through the catch below.
        record.alpha = fieldSetFlags()[0] ? this.alpha : (java.lang.Integer) defaultValue(fields()[0]);
        record.r = fieldSetFlags()[1] ? this.r : (java.lang.Integer) defaultValue(fields()[1]);
        record.g = fieldSetFlags()[2] ? this.g : (java.lang.Integer) defaultValue(fields()[2]);
        record.b = fieldSetFlags()[3] ? this.b : (java.lang.Integer) defaultValue(fields()[3]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
