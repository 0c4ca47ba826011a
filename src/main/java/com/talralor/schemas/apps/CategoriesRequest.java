package com.talralor.schemas.apps;

/**
 * Avro request record holding a list of AppComponentName, optional imported launcher settings and
 * default apps, and the grid size as numAppColumns and numAppRows.
 */
@SuppressWarnings("all")
public class CategoriesRequest extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * The schema defines all nested types inline. Later uses, such as AppWithScreenPosition inside
   * ImportedAppGroup, refer back by name. Only importedLauncher and defaultApps are unions with
   * null and default to null. appComponentNames, numAppColumns and numAppRows have no default.
   * Avro encodes DefaultAppType symbols by position, so reordering them changes what existing data
   * decodes to.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"CategoriesRequest\",\"namespace\":\"com.talralor.schemas.apps\",\"fields\":[{\"name\":\"appComponentNames\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppComponentName\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"className\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}}},{\"name\":\"importedLauncher\",\"type\":[\"null\",{\"type\":\"record\",\"name\":\"ImportedLauncherSettings\",\"fields\":[{\"name\":\"dock\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"AppWithScreenPosition\",\"fields\":[{\"name\":\"appComponentName\",\"type\":\"com.talralor.schemas.generic.AppComponentName\"},{\"name\":\"screenX\",\"type\":\"int\"},{\"name\":\"screenY\",\"type\":\"int\"}]}}],\"default\":null},{\"name\":\"screens\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"ImportedScreen\",\"fields\":[{\"name\":\"appGroups\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"ImportedAppGroup\",\"fields\":[{\"name\":\"title\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null},{\"name\":\"apps\",\"type\":{\"type\":\"array\",\"items\":\"AppWithScreenPosition\"}}]}}}]}}],\"default\":null}]}],\"default\":null},{\"name\":\"defaultApps\",\"type\":[\"null\",{\"type\":\"array\",\"items\":{\"type\":\"record\",\"name\":\"DefaultApp\",\"fields\":[{\"name\":\"type\",\"type\":{\"type\":\"enum\",\"name\":\"DefaultAppType\",\"symbols\":[\"PHONE\",\"SMS\",\"CAMERA\",\"BROWSER\",\"MAPS\",\"WEBSEARCH\",\"EMAIL\"]}},{\"name\":\"appComponentName\",\"type\":\"com.talralor.schemas.generic.AppComponentName\"}]}}],\"default\":null},{\"name\":\"numAppColumns\",\"type\":\"int\"},{\"name\":\"numAppRows\",\"type\":\"int\"}],\"javaAnnotation\":[\"com.bento.schemaregistry.RegisteredSchemaAnnotation(name=\\\"com.bento.schemas.apps.CategoriesRequest\\\")\",\"com.bento.annotations.ClientSchemaAnnotation\"]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }

  private java.util.List<com.talralor.schemas.generic.AppComponentName> appComponentNames;
  private com.talralor.schemas.apps.ImportedLauncherSettings importedLauncher;
  private java.util.List<com.talralor.schemas.apps.DefaultApp> defaultApps;
  private int numAppColumns;
  private int numAppRows;

  /**
   * Default constructor.
   */
  public CategoriesRequest() {}

  /**
   * All-args constructor.
   */
  public CategoriesRequest(java.util.List<com.talralor.schemas.generic.AppComponentName> appComponentNames, com.talralor.schemas.apps.ImportedLauncherSettings importedLauncher, java.util.List<com.talralor.schemas.apps.DefaultApp> defaultApps, java.lang.Integer numAppColumns, java.lang.Integer numAppRows) {
    // The lists are stored by reference. The two Integer counts unbox here, so a null count throws
    // NullPointerException.
    this.appComponentNames = appComponentNames;
    this.importedLauncher = importedLauncher;
    this.defaultApps = defaultApps;
    this.numAppColumns = numAppColumns;
    this.numAppRows = numAppRows;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // Positions 0 to 4 follow the schema order. If that order changes, both this switch and put
    // must change with it.
    switch (field$) {
    case 0: return appComponentNames;
    case 1: return importedLauncher;
    case 2: return defaultApps;
    case 3: return numAppColumns;
    case 4: return numAppRows;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }
  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    // The cast is unchecked: only the List type is verified at runtime, not its element type. A
    // wrongly typed element shows up only when it is read.
    case 0: appComponentNames = (java.util.List<com.talralor.schemas.generic.AppComponentName>)value$; break;
    case 1: importedLauncher = (com.talralor.schemas.apps.ImportedLauncherSettings)value$; break;
    case 2: defaultApps = (java.util.List<com.talralor.schemas.apps.DefaultApp>)value$; break;
    // The counts unbox into int, so a null value throws NullPointerException.
    case 3: numAppColumns = (java.lang.Integer)value$; break;
    case 4: numAppRows = (java.lang.Integer)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'appComponentNames' field.
   */
  public java.util.List<com.talralor.schemas.generic.AppComponentName> getAppComponentNames() {
    return appComponentNames;
  }

  /**
   * Sets the value of the 'appComponentNames' field.
   * @param value the value to set.
   */
  public void setAppComponentNames(java.util.List<com.talralor.schemas.generic.AppComponentName> value) {
    this.appComponentNames = value;
  }

  /**
   * Gets the value of the 'importedLauncher' field.
   */
  public com.talralor.schemas.apps.ImportedLauncherSettings getImportedLauncher() {
    return importedLauncher;
  }

  /**
   * Sets the value of the 'importedLauncher' field.
   * @param value the value to set.
   */
  public void setImportedLauncher(com.talralor.schemas.apps.ImportedLauncherSettings value) {
    this.importedLauncher = value;
  }

  /**
   * Gets the value of the 'defaultApps' field.
   */
  public java.util.List<com.talralor.schemas.apps.DefaultApp> getDefaultApps() {
    return defaultApps;
  }

  /**
   * Sets the value of the 'defaultApps' field.
   * @param value the value to set.
   */
  public void setDefaultApps(java.util.List<com.talralor.schemas.apps.DefaultApp> value) {
    this.defaultApps = value;
  }

  /**
   * Gets the value of the 'numAppColumns' field.
   */
  public java.lang.Integer getNumAppColumns() {
    return numAppColumns;
  }

  /**
   * Sets the value of the 'numAppColumns' field.
   * @param value the value to set.
   */
  public void setNumAppColumns(java.lang.Integer value) {
    // Unboxes, so setNumAppColumns(null) throws NullPointerException.
    this.numAppColumns = value;
  }

  /**
   * Gets the value of the 'numAppRows' field.
   */
  public java.lang.Integer getNumAppRows() {
    return numAppRows;
  }

  /**
   * Sets the value of the 'numAppRows' field.
   * @param value the value to set.
   */
  public void setNumAppRows(java.lang.Integer value) {
    this.numAppRows = value;
  }

  /** Creates a new CategoriesRequest RecordBuilder */
  public static com.talralor.schemas.apps.CategoriesRequest.Builder newBuilder() {
    return new com.talralor.schemas.apps.CategoriesRequest.Builder();
  }

  /** Creates a new CategoriesRequest RecordBuilder by copying an existing Builder */
  public static com.talralor.schemas.apps.CategoriesRequest.Builder newBuilder(com.talralor.schemas.apps.CategoriesRequest.Builder other) {
    return new com.talralor.schemas.apps.CategoriesRequest.Builder(other);
  }

  /** Creates a new CategoriesRequest RecordBuilder by copying an existing CategoriesRequest instance */
  public static com.talralor.schemas.apps.CategoriesRequest.Builder newBuilder(com.talralor.schemas.apps.CategoriesRequest other) {
    return new com.talralor.schemas.apps.CategoriesRequest.Builder(other);
  }

  /**
   * RecordBuilder for CategoriesRequest instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<CategoriesRequest> {

    private java.util.List<com.talralor.schemas.generic.AppComponentName> appComponentNames;
    private com.talralor.schemas.apps.ImportedLauncherSettings importedLauncher;
    private java.util.List<com.talralor.schemas.apps.DefaultApp> defaultApps;
    private int numAppColumns;
    private int numAppRows;

    /** Creates a new Builder */
    private Builder() {
      super(com.talralor.schemas.apps.CategoriesRequest.SCHEMA$);
    }

    /** Creates a Builder by copying an existing Builder */
    private Builder(com.talralor.schemas.apps.CategoriesRequest.Builder other) {
      super(other);
      // A null appComponentNames fails isValidValue and stays unset. A null importedLauncher or
      // defaultApps passes, because their unions allow null, so it is copied and marked set.
      if (isValidValue(fields()[0], other.appComponentNames)) {
        this.appComponentNames = data().deepCopy(fields()[0].schema(), other.appComponentNames);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.importedLauncher)) {
        this.importedLauncher = data().deepCopy(fields()[1].schema(), other.importedLauncher);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.defaultApps)) {
        this.defaultApps = data().deepCopy(fields()[2].schema(), other.defaultApps);
        fieldSetFlags()[2] = true;
      }
      // The counts are primitives and never null, so they are always copied and flagged. This
      // happens even when the source never set them, in which case the copy builds with 0.
      if (isValidValue(fields()[3], other.numAppColumns)) {
        this.numAppColumns = data().deepCopy(fields()[3].schema(), other.numAppColumns);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.numAppRows)) {
        this.numAppRows = data().deepCopy(fields()[4].schema(), other.numAppRows);
        fieldSetFlags()[4] = true;
      }
    }

    /** Creates a Builder by copying an existing CategoriesRequest instance */
    private Builder(com.talralor.schemas.apps.CategoriesRequest other) {
            super(com.talralor.schemas.apps.CategoriesRequest.SCHEMA$);
      // Deep copies keep later edits to the source record's lists and nested records out of this
      // Builder.
      if (isValidValue(fields()[0], other.appComponentNames)) {
        this.appComponentNames = data().deepCopy(fields()[0].schema(), other.appComponentNames);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.importedLauncher)) {
        this.importedLauncher = data().deepCopy(fields()[1].schema(), other.importedLauncher);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.defaultApps)) {
        this.defaultApps = data().deepCopy(fields()[2].schema(), other.defaultApps);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.numAppColumns)) {
        this.numAppColumns = data().deepCopy(fields()[3].schema(), other.numAppColumns);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.numAppRows)) {
        this.numAppRows = data().deepCopy(fields()[4].schema(), other.numAppRows);
        fieldSetFlags()[4] = true;
      }
    }

    /** Gets the value of the 'appComponentNames' field */
    public java.util.List<com.talralor.schemas.generic.AppComponentName> getAppComponentNames() {
      return appComponentNames;
    }

    /** Sets the value of the 'appComponentNames' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder setAppComponentNames(java.util.List<com.talralor.schemas.generic.AppComponentName> value) {
      // validate rejects null, because this field is not nullable. The list is kept by reference,
      // so the caller's later changes reach the built record.
      validate(fields()[0], value);
      this.appComponentNames = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /** Checks whether the 'appComponentNames' field has been set */
    public boolean hasAppComponentNames() {
      return fieldSetFlags()[0];
    }

    /** Clears the value of the 'appComponentNames' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder clearAppComponentNames() {
      appComponentNames = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /** Gets the value of the 'importedLauncher' field */
    public com.talralor.schemas.apps.ImportedLauncherSettings getImportedLauncher() {
      return importedLauncher;
    }

    /** Sets the value of the 'importedLauncher' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder setImportedLauncher(com.talralor.schemas.apps.ImportedLauncherSettings value) {
      // null passes validate because the field is a null union. It is stored and marked set, which
      // gives the same built value as leaving the field unset.
      validate(fields()[1], value);
      this.importedLauncher = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /** Checks whether the 'importedLauncher' field has been set */
    public boolean hasImportedLauncher() {
      return fieldSetFlags()[1];
    }

    /** Clears the value of the 'importedLauncher' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder clearImportedLauncher() {
      importedLauncher = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /** Gets the value of the 'defaultApps' field */
    public java.util.List<com.talralor.schemas.apps.DefaultApp> getDefaultApps() {
      return defaultApps;
    }

    /** Sets the value of the 'defaultApps' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder setDefaultApps(java.util.List<com.talralor.schemas.apps.DefaultApp> value) {
      validate(fields()[2], value);
      this.defaultApps = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /** Checks whether the 'defaultApps' field has been set */
    public boolean hasDefaultApps() {
      return fieldSetFlags()[2];
    }

    /** Clears the value of the 'defaultApps' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder clearDefaultApps() {
      defaultApps = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /** Gets the value of the 'numAppColumns' field */
    public java.lang.Integer getNumAppColumns() {
      return numAppColumns;
    }

    /** Sets the value of the 'numAppColumns' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder setNumAppColumns(int value) {
      validate(fields()[3], value);
      this.numAppColumns = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /** Checks whether the 'numAppColumns' field has been set */
    public boolean hasNumAppColumns() {
      return fieldSetFlags()[3];
    }

    /** Clears the value of the 'numAppColumns' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder clearNumAppColumns() {
      // Only the flag resets. getNumAppColumns still returns the last value, but build() ignores
      // it.
      fieldSetFlags()[3] = false;
      return this;
    }

    /** Gets the value of the 'numAppRows' field */
    public java.lang.Integer getNumAppRows() {
      return numAppRows;
    }

    /** Sets the value of the 'numAppRows' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder setNumAppRows(int value) {
      validate(fields()[4], value);
      this.numAppRows = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /** Checks whether the 'numAppRows' field has been set */
    public boolean hasNumAppRows() {
      return fieldSetFlags()[4];
    }

    /** Clears the value of the 'numAppRows' field */
    public com.talralor.schemas.apps.CategoriesRequest.Builder clearNumAppRows() {
      fieldSetFlags()[4] = false;
      return this;
    }

    @Override
    public CategoriesRequest build() {
      try {
        // The record receives the Builder's own list objects, not copies, so records built twice
        // from one Builder share them.
        CategoriesRequest record = new CategoriesRequest();
        // Unset fields fall back to schema defaults. Example: setting only appComponentNames,
        // numAppColumns 4 and numAppRows 5 builds a record with importedLauncher and defaultApps
        // null, for a 4 by 5 grid. Leaving numAppRows unset makes build() fail with
        // AvroRuntimeException, since that field has no default.
        record.appComponentNames = fieldSetFlags()[0] ? this.appComponentNames : (java.util.List<com.talralor.schemas.generic.AppComponentName>) defaultValue(fields()[0]);
        record.importedLauncher = fieldSetFlags()[1] ? this.importedLauncher : (com.talralor.schemas.apps.ImportedLauncherSettings) defaultValue(fields()[1]);
        record.defaultApps = fieldSetFlags()[2] ? this.defaultApps : (java.util.List<com.talralor.schemas.apps.DefaultApp>) defaultValue(fields()[2]);
        record.numAppColumns = fieldSetFlags()[3] ? this.numAppColumns : (java.lang.Integer) defaultValue(fields()[3]);
        record.numAppRows = fieldSetFlags()[4] ? this.numAppRows : (java.lang.Integer) defaultValue(fields()[4]);
        return record;
      } catch (Exception e) {
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }
}
