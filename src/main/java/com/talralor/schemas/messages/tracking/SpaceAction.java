package com.talralor.schemas.messages.tracking;

public class SpaceAction extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Field order here fixes the indices used by get, put, fields() and fieldSetFlags(), so
   * reordering or inserting a field means renumbering all of them together. spaceId, oldName and
   * oldPosition are null-or-value unions defaulting to null; type, spaceName and position have no
   * default. The avro.java.string property makes strings read back as java.lang.String, which the
   * casts in put rely on.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"SpaceAction\",\"namespace\":\"com.talralor.schemas.messages.tracking\",\"fields\":[{\"name\":\"spaceId\",\"type\":[\"null\",\"int\"],\"default\":null},{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"SpaceActionType\",\"symbols\":[\"ADDED\",\"REMOVED\",\"RENAMED\",\"SWIPED_TO\",\"CLICKED_TO\",\"REORDER\",\"LONG_PRESS\"]}},{\"name\":\"spaceName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"oldName\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"position\",\"type\":\"int\"},{\"name\":\"oldPosition\",\"type\":[\"null\",\"int\"],\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /** 当前Space的Id */
  private Integer spaceId;
   /** 具体操作的类型 */
  private SpaceActionType type;
   /** 当前Space的名字 */
  private String spaceName;
  /** 旧的space名字 */
  private String oldName;
   /** 当前Space的位置 */
  private int position;
  /** Space的旧位置 */
  private Integer oldPosition;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public SpaceAction() {}

  /**
   * All-args constructor.
   * @param spaceId 当前Space的Id
   * @param type 具体操作的类型
   * @param spaceName 当前Space的名字
   * @param oldName 旧的space名字
   * @param position 当前Space的位置
   * @param oldPosition Space的旧位置
   */
  public SpaceAction(Integer spaceId, SpaceActionType type, String spaceName, String oldName, Integer position, Integer oldPosition) {
    this.spaceId = spaceId;
    this.type = type;
    this.spaceName = spaceName;
    this.oldName = oldName;
    // position is stored as a primitive int, so passing null for it throws NullPointerException on
    // unboxing.
    this.position = position;
    this.oldPosition = oldPosition;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public Object get(int field$) {
    // Indices follow schema field order; anything outside 0 to 5 throws AvroRuntimeException.
    switch (field$) {
    case 0: return spaceId;
    case 1: return type;
    case 2: return spaceName;
    case 3: return oldName;
    case 4: return position;
    case 5: return oldPosition;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, Object value$) {
    // Each value must already have the Java type the schema maps to, or the cast throws
    // ClassCastException.
    switch (field$) {
    case 0: spaceId = (Integer)value$; break;
    case 1: type = (SpaceActionType)value$; break;
    case 2: spaceName = (String)value$; break;
    case 3: oldName = (String)value$; break;
    // A null here throws NullPointerException on unboxing; the schema declares position as a plain
    // int with no null branch.
    case 4: position = (Integer)value$; break;
    case 5: oldPosition = (Integer)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * 获取 当前Space的Id 值.
   * @return 当前Space的Id
   */
  public Integer getSpaceId() {
    return spaceId;
  }

  /**
   * 设置 当前Space的Id 值.
   * @param value 当前Space的Id
   */
  public void setSpaceId(Integer value) {
    this.spaceId = value;
  }

  /**
   * 获取 具体操作的类型 值.
   * @return 具体操作的类型
   */
  public SpaceActionType getType() {
    return type;
  }

  /**
   * 设置 具体操作的类型 值.
   * @param value 具体操作的类型
   */
  public void setType(SpaceActionType value) {
    this.type = value;
  }

  /**
   * 获取 当前Space的名字 值.
   * @return 当前Space的名字
   */
  public String getSpaceName() {
    return spaceName;
  }

  /**
   * 设置 当前Space的名字 值.
   * @param value 当前Space的名字
   */
  public void setSpaceName(String value) {
    this.spaceName = value;
  }

  /**
   * 获取 旧的space名字 值.
   * @return 旧的space名字
   */
  public String getOldName() {
    return oldName;
  }

  /**
   * 设置 旧的space名字 值.
   * @param value 旧的space名字
   */
  public void setOldName(String value) {
    this.oldName = value;
  }

  /**
   * 获取 当前Space的位置 值.
   * @return 当前Space的位置
   */
  public Integer getPosition() {
    // Never null, since the backing field is a primitive int.
    return position;
  }

  /**
   * 设置 当前Space的位置 值.
   * @param value 当前Space的位置
   */
  public void setPosition(Integer value) {
    // Passing null throws NullPointerException on unboxing.
    this.position = value;
  }

  /**
   * 获取 Space的旧位置 值.
   * @return Space的旧位置
   */
  public Integer getOldPosition() {
    return oldPosition;
  }

  /**
   * 设置 Space的旧位置 值.
   * @param value Space的旧位置
   */
  public void setOldPosition(Integer value) {
    this.oldPosition = value;
  }

  /**
   * Creates a new SpaceAction RecordBuilder.
   * @return A new SpaceAction RecordBuilder
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Creates a new SpaceAction RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new SpaceAction RecordBuilder
   */
  public static Builder newBuilder(Builder other) {
    return new Builder(other);
  }

  /**
   * Creates a new SpaceAction RecordBuilder by copying an existing SpaceAction instance.
   * @param other The existing instance to copy.
   * @return A new SpaceAction RecordBuilder
   */
  public static Builder newBuilder(SpaceAction other) {
    return new Builder(other);
  }

  /**
   * RecordBuilder for SpaceAction instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<SpaceAction> {

    private Integer spaceId;
    private SpaceActionType type;
    private String spaceName;
    private String oldName;
    /**
     * Kept as a primitive, so only fieldSetFlags()[4] records whether position was supplied, never
     * the value itself.
     */
    private int position;
    private Integer oldPosition;

    /** Creates a new Builder */
    private Builder() {
      super(SpaceAction.SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(Builder other) {
      super(other);
      // Only values the field's schema accepts are copied and flagged as set; the rest stay unset
      // so build() falls back to the schema default.
      if (isValidValue(fields()[0], other.spaceId)) {
        this.spaceId = data().deepCopy(fields()[0].schema(), other.spaceId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.type)) {
        this.type = data().deepCopy(fields()[1].schema(), other.type);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.spaceName)) {
        this.spaceName = data().deepCopy(fields()[2].schema(), other.spaceName);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.oldName)) {
        this.oldName = data().deepCopy(fields()[3].schema(), other.oldName);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.position)) {
        this.position = data().deepCopy(fields()[4].schema(), other.position);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.oldPosition)) {
        this.oldPosition = data().deepCopy(fields()[5].schema(), other.oldPosition);
        fieldSetFlags()[5] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing SpaceAction instance
     * @param other The existing instance to copy.
     */
    private Builder(SpaceAction other) {
            super(SpaceAction.SCHEMA$);
      // Nullable fields accept null, so they come across flagged as set even when empty.
      if (isValidValue(fields()[0], other.spaceId)) {
        this.spaceId = data().deepCopy(fields()[0].schema(), other.spaceId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.type)) {
        this.type = data().deepCopy(fields()[1].schema(), other.type);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.spaceName)) {
        this.spaceName = data().deepCopy(fields()[2].schema(), other.spaceName);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.oldName)) {
        this.oldName = data().deepCopy(fields()[3].schema(), other.oldName);
        fieldSetFlags()[3] = true;
      }
      // position is a primitive and never null, so it always passes this check and is always
      // copied.
      if (isValidValue(fields()[4], other.position)) {
        this.position = data().deepCopy(fields()[4].schema(), other.position);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.oldPosition)) {
        this.oldPosition = data().deepCopy(fields()[5].schema(), other.oldPosition);
        fieldSetFlags()[5] = true;
      }
    }

    /**
      * Gets the value of the 'spaceId' field.
      * @return 当前Space的Id
      */
    public Integer getSpaceId() {
      return spaceId;
    }

    /**
      * Sets the value of the 'spaceId' field.
      * @param value 当前Space的Id
      * @return This builder.
      */
    public Builder setSpaceId(Integer value) {
      // null is accepted because spaceId is a nullable union.
      validate(fields()[0], value);
      this.spaceId = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'spaceId' field has been set.
      * @return True if the 'spaceId' field has been set, false otherwise.
      */
    public boolean hasSpaceId() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'spaceId' field.
      * @return This builder.
      */
    public Builder clearSpaceId() {
      // With the flag cleared, build() uses the schema default of null instead.
      spaceId = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'type' field.
      * @return 具体操作的类型
      */
    public SpaceActionType getType() {
      return type;
    }

    /**
      * Sets the value of the 'type' field.
      * @param value 具体操作的类型
      * @return This builder.
      */
    public Builder setType(SpaceActionType value) {
      // type has no null branch and no default, so validate rejects null with
      // AvroRuntimeException.
      validate(fields()[1], value);
      this.type = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'type' field has been set.
      * @return True if the 'type' field has been set, false otherwise.
      */
    public boolean hasType() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'type' field.
      * @return This builder.
      */
    public Builder clearType() {
      type = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'spaceName' field.
      * @return 当前Space的名字
      */
    public String getSpaceName() {
      return spaceName;
    }

    /**
      * Sets the value of the 'spaceName' field.
      * @param value 当前Space的名字
      * @return This builder.
      */
    public Builder setSpaceName(String value) {
      // spaceName has no null branch and no default, so validate rejects null with
      // AvroRuntimeException.
      validate(fields()[2], value);
      this.spaceName = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'spaceName' field has been set.
      * @return True if the 'spaceName' field has been set, false otherwise.
      */
    public boolean hasSpaceName() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'spaceName' field.
      * @return This builder.
      */
    public Builder clearSpaceName() {
      spaceName = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'oldName' field.
      * @return 旧的space名字
      */
    public String getOldName() {
      return oldName;
    }

    /**
      * Sets the value of the 'oldName' field.
      * @param value 旧的space名字
      * @return This builder.
      */
    public Builder setOldName(String value) {
      validate(fields()[3], value);
      this.oldName = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'oldName' field has been set.
      * @return True if the 'oldName' field has been set, false otherwise.
      */
    public boolean hasOldName() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'oldName' field.
      * @return This builder.
      */
    public Builder clearOldName() {
      oldName = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'position' field.
      * @return 当前Space的位置
      */
    public Integer getPosition() {
      return position;
    }

    /**
      * Sets the value of the 'position' field.
      * @param value 当前Space的位置
      * @return This builder.
      */
    public Builder setPosition(int value) {
      validate(fields()[4], value);
      this.position = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'position' field has been set.
      * @return True if the 'position' field has been set, false otherwise.
      */
    public boolean hasPosition() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'position' field.
      * @return This builder.
      */
    public Builder clearPosition() {
      // The stored int is left in place and only the flag is reset, so build() ignores it and
      // looks for a schema default that position does not have; build() then fails.
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'oldPosition' field.
      * @return Space的旧位置
      */
    public Integer getOldPosition() {
      return oldPosition;
    }

    /**
      * Sets the value of the 'oldPosition' field.
      * @param value Space的旧位置
      * @return This builder.
      */
    public Builder setOldPosition(Integer value) {
      validate(fields()[5], value);
      this.oldPosition = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'oldPosition' field has been set.
      * @return True if the 'oldPosition' field has been set, false otherwise.
      */
    public boolean hasOldPosition() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'oldPosition' field.
      * @return This builder.
      */
    public Builder clearOldPosition() {
      oldPosition = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    @Override
    public SpaceAction build() {
      // Unflagged fields take their schema default; any failure, such as a required field left
      // unset, is rethrown as AvroRuntimeException.
      try {
        SpaceAction record = new SpaceAction();
        record.spaceId = fieldSetFlags()[0] ? this.spaceId : (Integer) defaultValue(fields()[0]);
        record.type = fieldSetFlags()[1] ? this.type : (SpaceActionType) defaultValue(fields()[1]);
        record.spaceName = fieldSetFlags()[2] ? this.spaceName : (String) defaultValue(fields()[2]);
        record.oldName = fieldSetFlags()[3] ? this.oldName : (String) defaultValue(fields()[3]);
        // The Integer from either branch is unboxed into the primitive field.
        record.position = fieldSetFlags()[4] ? this.position : (Integer) defaultValue(fields()[4]);
        record.oldPosition = fieldSetFlags()[5] ? this.oldPosition : (Integer) defaultValue(fields()[5]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
