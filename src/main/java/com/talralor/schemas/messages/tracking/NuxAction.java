package com.talralor.schemas.messages.tracking;

/**
 * Avro record with a generic action type, a screen, and an optional specificAction that holds one
 * of several detail types. Readers and writers use SCHEMA$ and the positional get/put below, not
 * the getters.
 */
@SuppressWarnings("all")
public class NuxAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * specificAction is a union of null, NuxLoginAction, NuxLocationsAction and NuxSpacesAction,
   * with default null. That makes it the only field build() can fill on its own; type and screen
   * have no default and must be set. Union branches are written by position, e.g. a
   * NuxSpacesAction goes out as branch 3, so reordering them changes the encoding.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"NuxAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"NuxGenericActionType\",\"symbols\":[\"VIEW\",\"SKIP\",\"SPECIFIC\",\"NEXT\"]}},{\"name\":\"screen\",\"type\":{\"type\":\"enum\",\"name\":\"NuxScreen\",\"symbols\":[\"INTRO\",\"LOGIN\",\"LOCATIONS\",\"SPACES\",\"LOGIN_INTRO\",\"LOCATIONS_INTRO\",\"SPACES_INTRO\",\"FINAL\"]}},{\"name\":\"specificAction\",\"type\":[\"null\",{\"type\":\"enum\",\"name\":\"NuxLoginAction\",\"symbols\":[\"SUCCESS\",\"FAIL\"]},{\"type\":\"enum\",\"name\":\"NuxLocationsAction\",\"symbols\":[\"SAVE_HOME\",\"SAVE_WORK\"]},{\"type\":\"record\",\"name\":\"NuxSpacesAction\",\"fields\":[{\"name\":\"spaceName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"actionType\",\"type\":{\"type\":\"enum\",\"name\":\"NuxSpacesActionType\",\"symbols\":[\"VIEW_RECOMMEND\",\"VIEW_ADDITIONAL\",\"SELECT\",\"UNSELECT\",\"SAVE\"]}}]}],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  private com.talralor.schemas.messages.tracking.NuxGenericActionType type;
  private com.talralor.schemas.messages.tracking.NuxScreen screen;
  /**
   * Typed as Object because it may hold null, either of the two enums, or a NuxSpacesAction. A
   * value of any other class is accepted here but matches no union branch when written.
   */
  private java.lang.Object specificAction;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use {@link \#newBuilder()}. 
   */
  public NuxAction() {}

  /**
   * All-args constructor.
   */
  public NuxAction(com.talralor.schemas.messages.tracking.NuxGenericActionType type, com.talralor.schemas.messages.tracking.NuxScreen screen, java.lang.Object specificAction) {
    // No checks here. Nulls pass through, whereas the Builder setters reject null for type and
    // screen.
    this.type = type;
    this.screen = screen;
    this.specificAction = specificAction;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    // Indices follow the schema field order: 0 type, 1 screen, 2 specificAction. Adding or
    // reordering schema fields needs the same change here and in put.
    switch (field$) {
    case 0: return type;
    case 1: return screen;
    case 2: return specificAction;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // A value of another class fails here with ClassCastException.
    case 0: type = (com.talralor.schemas.messages.tracking.NuxGenericActionType)value$; break;
    case 1: screen = (com.talralor.schemas.messages.tracking.NuxScreen)value$; break;
    // Stored without a narrower cast because every union branch, including null, is a valid value.
    case 2: specificAction = (java.lang.Object)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'type' field.
   */
  public com.talralor.schemas.messages.tracking.NuxGenericActionType getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(com.talralor.schemas.messages.tracking.NuxGenericActionType value) {
    this.type = value;
  }

  /**
   * Gets the value of the 'screen' field.
   */
  public com.talralor.schemas.messages.tracking.NuxScreen getScreen() {
    return screen;
  }

  /**
   * Sets the value of the 'screen' field.
   * @param value the value to set.
   */
  public void setScreen(com.talralor.schemas.messages.tracking.NuxScreen value) {
    this.screen = value;
  }

  /**
   * Gets the value of the 'specificAction' field.
   */
  public java.lang.Object getSpecificAction() {
    return specificAction;
  }

  /**
   * Sets the value of the 'specificAction' field.
   * @param value the value to set.
   */
  public void setSpecificAction(java.lang.Object value) {
    this.specificAction = value;
  }

  /**
   * Creates a new NuxAction RecordBuilder.
   * @return A new NuxAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.NuxAction.Builder newBuilder() {
    return new com.talralor.schemas.messages.tracking.NuxAction.Builder();
  }
  
  /**
   * Creates a new NuxAction RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new NuxAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.NuxAction.Builder newBuilder(com.talralor.schemas.messages.tracking.NuxAction.Builder other) {
    return new com.talralor.schemas.messages.tracking.NuxAction.Builder(other);
  }
  
  /**
   * Creates a new NuxAction RecordBuilder by copying an existing NuxAction instance.
   * @param other The existing instance to copy.
   * @return A new NuxAction RecordBuilder
   */
  public static com.talralor.schemas.messages.tracking.NuxAction.Builder newBuilder(com.talralor.schemas.messages.tracking.NuxAction other) {
    return new com.talralor.schemas.messages.tracking.NuxAction.Builder(other);
  }
  
  /**
   * RecordBuilder for NuxAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<NuxAction> {

    private com.talralor.schemas.messages.tracking.NuxGenericActionType type;
    private com.talralor.schemas.messages.tracking.NuxScreen screen;
    private java.lang.Object specificAction;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.messages.tracking.NuxAction.SCHEMA$);
    }
    
    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.messages.tracking.NuxAction.Builder other) {
      super(other);
      // isValidValue is false for a null type or screen, since neither field accepts null, so such
      // fields are skipped here. specificAction accepts null, so it is copied and flagged even
      // when null.
      if (isValidValue(fields()[0], other.type)) {
        // deepCopy gives the new builder its own copy of a nested NuxSpacesAction, so later
        // changes through one builder do not show in the other.
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.screen)) {
        this.screen = data().deepCopy(fields()[1].schema(), other.screen);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.specificAction)) {
        this.specificAction = data().deepCopy(fields()[2].schema(), other.specificAction);
        fieldSetFlags()[2] = true;
      }
    }
    
    /** Creates a Builder by copying an existing NuxAction instance */
    private Builder(com.talralor.schemas.messages.tracking.NuxAction other) {
            // Starts from fresh field flags, unlike the Builder copy, which inherits the other
            // builder's flags through super(other).
            super(com.talralor.schemas.messages.tracking.NuxAction.SCHEMA$);
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.screen)) {
        this.screen = data().deepCopy(fields()[1].schema(), other.screen);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.specificAction)) {
        this.specificAction = data().deepCopy(fields()[2].schema(), other.specificAction);
        fieldSetFlags()[2] = true;
      }
    }

    /**
      * Gets the value of the 'type' field.
      * @return The value.
      */
    public com.talralor.schemas.messages.tracking.NuxGenericActionType getType() {
      return type;
    }

    /**
      * Sets the value of the 'type' field.
      * @param value The value of 'type'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxAction.Builder setType(com.talralor.schemas.messages.tracking.NuxGenericActionType value) {
      // validate throws AvroRuntimeException for null, because type neither accepts null nor has a
      // schema default.
      validate(fields()[0], value);
      this.type = value;
      fieldSetFlags()[0] = true;
      return this; 
    }

    /**
      * Checks whether the 'type' field has been set.
      * @return True if the 'type' field has been set, false otherwise.
      */
    public boolean hasType() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'type' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxAction.Builder clearType() {
      // type has no default, so after clearing it build() fails until type is set again.
      type = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'screen' field.
      * @return The value.
      */
    public com.talralor.schemas.messages.tracking.NuxScreen getScreen() {
      return screen;
    }

    /**
      * Sets the value of the 'screen' field.
      * @param value The value of 'screen'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxAction.Builder setScreen(com.talralor.schemas.messages.tracking.NuxScreen value) {
      validate(fields()[1], value);
      this.screen = value;
      fieldSetFlags()[1] = true;
      return this; 
    }

    /**
      * Checks whether the 'screen' field has been set.
      * @return True if the 'screen' field has been set, false otherwise.
      */
    public boolean hasScreen() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'screen' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxAction.Builder clearScreen() {
      screen = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'specificAction' field.
      * @return The value.
      */
    public java.lang.Object getSpecificAction() {
      return specificAction;
    }

    /**
      * Sets the value of the 'specificAction' field.
      * @param value The value of 'specificAction'.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxAction.Builder setSpecificAction(java.lang.Object value) {
      // null passes validation because the union includes null. Setting it flags the field, and
      // build() then keeps null instead of using the default.
      validate(fields()[2], value);
      this.specificAction = value;
      fieldSetFlags()[2] = true;
      return this; 
    }

    /**
      * Checks whether the 'specificAction' field has been set.
      * @return True if the 'specificAction' field has been set, false otherwise.
      */
    public boolean hasSpecificAction() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'specificAction' field.
      * @return This builder.
      */
    public com.talralor.schemas.messages.tracking.NuxAction.Builder clearSpecificAction() {
      // After clearing, build() falls back to the schema default, which is null, so the result
      // matches setting null.
      specificAction = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    @Override
    public NuxAction build() {
      try {
        NuxAction record = new NuxAction();
        // An unset field takes its schema default. type and screen have none, so defaultValue
        // throws and build() fails.
        record.type = fieldSetFlags()[0] ? this.type : (com.talralor.schemas.messages.tracking.NuxGenericActionType) defaultValue(fields()[0]);
        record.screen = fieldSetFlags()[1] ? this.screen : (com.talralor.schemas.messages.tracking.NuxScreen) defaultValue(fields()[1]);
        record.specificAction = fieldSetFlags()[2] ? this.specificAction : (java.lang.Object) defaultValue(fields()[2]);
        return record;
      } catch (Exception e) {
        // Every failure, including a missing required field, reaches the caller as an unchecked
        // AvroRuntimeException wrapping the cause.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
