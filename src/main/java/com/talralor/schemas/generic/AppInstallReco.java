package com.talralor.schemas.generic;

/**
 * Avro record: packageName is a required string with no default; playStoreIcon is a null-or-string
 * union that defaults to null.
 */
public class AppInstallReco extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
	public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser()
			.parse("{\"type\":\"record\",\"name\":\"AppInstallReco\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"packageName\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}},{\"name\":\"playStoreIcon\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"default\":null}]}");

	public static org.apache.avro.Schema getClassSchema() {
		return SCHEMA$;
	}

	/**
	 * "avro.java.string":"String" in the schema makes readers produce java.lang.String, which the
	 * casts in put rely on.
	 */
	private String packageName;
	private String playStoreIcon;

	/**
	 * Default constructor. Note that this does not initialize fields to their
	 * default values from the schema. If that is desired then one should use
	 * {@link \#newBuilder()}.
	 */
	public AppInstallReco() {
	}

	/**
	 * All-args constructor.
	 */
	public AppInstallReco(String packageName, String playStoreIcon) {
		// Nothing is validated here, unlike in Builder; a null packageName is accepted.
		this.packageName = packageName;
		this.playStoreIcon = playStoreIcon;
	}

	public org.apache.avro.Schema getSchema() {
		return SCHEMA$;
	}

	// Used by DatumWriter. Applications should not call.
	public java.lang.Object get(int field$) {
		switch (field$) {
		case 0:
			return packageName;
		case 1:
			return playStoreIcon;
		default:
			// Only indices 0 and 1 exist; any other index throws.
			throw new org.apache.avro.AvroRuntimeException("Bad index");
		}
	}

	// Used by DatumReader. Applications should not call.
	@SuppressWarnings(value = "unchecked")
	public void put(int field$, java.lang.Object value$) {
		switch (field$) {
		case 0:
			packageName = (String) value$;
			break;
		case 1:
			playStoreIcon = (String) value$;
			break;
		default:
			throw new org.apache.avro.AvroRuntimeException("Bad index");
		}
	}

	/**
	 * Gets the value of the 'packageName' field.
	 */
	public java.lang.String getPackageName() {
		return packageName;
	}

	/**
	 * Sets the value of the 'packageName' field.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public void setPackageName(java.lang.String value) {
		this.packageName = value;
	}

	/**
	 * Gets the value of the 'playStoreIcon' field.
	 */
	public java.lang.String getPlayStoreIcon() {
		return playStoreIcon;
	}

	/**
	 * Sets the value of the 'playStoreIcon' field.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public void setPlayStoreIcon(java.lang.String value) {
		this.playStoreIcon = value;
	}

	/** Creates a new AppInstallReco RecordBuilder */
	public static com.talralor.schemas.generic.AppInstallReco.Builder newBuilder() {
		return new com.talralor.schemas.generic.AppInstallReco.Builder();
	}

	/**
	 * Creates a new AppInstallReco RecordBuilder by copying an existing Builder
	 */
	public static com.talralor.schemas.generic.AppInstallReco.Builder newBuilder(
			com.talralor.schemas.generic.AppInstallReco.Builder other) {
		return new com.talralor.schemas.generic.AppInstallReco.Builder(other);
	}

	/**
	 * Creates a new AppInstallReco RecordBuilder by copying an existing AppInstallReco instance
	 */
	public static com.talralor.schemas.generic.AppInstallReco.Builder newBuilder(
			com.talralor.schemas.generic.AppInstallReco other) {
		return new com.talralor.schemas.generic.AppInstallReco.Builder(other);
	}

	/**
	 * RecordBuilder for AppInstallReco instances.
	 */
	public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<AppInstallReco> {

		private java.lang.String packageName;
		private java.lang.String playStoreIcon;

		/** Creates a new Builder */
		private Builder() {
			super(com.talralor.schemas.generic.AppInstallReco.SCHEMA$);
		}

		/** Creates a Builder by copying an existing Builder */
		private Builder(com.talralor.schemas.generic.AppInstallReco.Builder other) {
			super(other);
			if (isValidValue(fields()[0], other.packageName)) {
				this.packageName = data().deepCopy(fields()[0].schema(), other.packageName);
				fieldSetFlags()[0] = true;
			}
			// The union admits null, so a null icon still counts as valid and is marked set.
			if (isValidValue(fields()[1], other.playStoreIcon)) {
				this.playStoreIcon = data().deepCopy(fields()[1].schema(), other.playStoreIcon);
				fieldSetFlags()[1] = true;
			}
		}

		/** Creates a Builder by copying an existing AppInstallReco instance */
		private Builder(com.talralor.schemas.generic.AppInstallReco other) {
			super(com.talralor.schemas.generic.AppInstallReco.SCHEMA$);
			if (isValidValue(fields()[0], other.packageName)) {
				this.packageName = data().deepCopy(fields()[0].schema(), other.packageName);
				fieldSetFlags()[0] = true;
			}
			if (isValidValue(fields()[1], other.playStoreIcon)) {
				this.playStoreIcon = data().deepCopy(fields()[1].schema(), other.playStoreIcon);
				fieldSetFlags()[1] = true;
			}
		}

		/** Gets the value of the 'packageName' field */
		public java.lang.String getPackageName() {
			return packageName;
		}

		/** Sets the value of the 'packageName' field */
		public com.talralor.schemas.generic.AppInstallReco.Builder setPackageName(java.lang.String value) {
			// packageName is not nullable, so validate rejects null.
			validate(fields()[0], value);
			this.packageName = value;
			fieldSetFlags()[0] = true;
			return this;
		}

		/** Checks whether the 'packageName' field has been set */
		public boolean hasPackageName() {
			return fieldSetFlags()[0];
		}

		/** Clears the value of the 'packageName' field */
		public com.talralor.schemas.generic.AppInstallReco.Builder clearPackageName() {
			packageName = null;
			fieldSetFlags()[0] = false;
			return this;
		}

		/** Gets the value of the 'playStoreIcon' field */
		public java.lang.String getPlayStoreIcon() {
			return playStoreIcon;
		}

		/** Sets the value of the 'playStoreIcon' field */
		public com.talralor.schemas.generic.AppInstallReco.Builder setPlayStoreIcon(java.lang.String value) {
			// null passes validation here because the field's union includes null.
			validate(fields()[1], value);
			this.playStoreIcon = value;
			fieldSetFlags()[1] = true;
			return this;
		}

		/** Checks whether the 'playStoreIcon' field has been set */
		public boolean hasPlayStoreIcon() {
			return fieldSetFlags()[1];
		}

		/** Clears the value of the 'playStoreIcon' field */
		public com.talralor.schemas.generic.AppInstallReco.Builder clearPlayStoreIcon() {
			// Once the flag is cleared, build supplies the schema default, null.
			playStoreIcon = null;
			fieldSetFlags()[1] = false;
			return this;
		}

		@Override
		public AppInstallReco build() {
			try {
				AppInstallReco record = new AppInstallReco();
				// packageName has no default, so building without setting it throws
				// AvroRuntimeException.
				record.packageName = fieldSetFlags()[0] ? this.packageName
						: (java.lang.String) defaultValue(fields()[0]);
				// Unset gives null, the declared default.
				record.playStoreIcon = fieldSetFlags()[1] ? this.playStoreIcon
						: (java.lang.String) defaultValue(fields()[1]);
				return record;
			} catch (Exception e) {
				throw new org.apache.avro.AvroRuntimeException(e);
			}
		}
	}
}
