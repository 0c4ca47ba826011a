package com.talralor.schemas.generic;

/**
 * Avro record with a long dateInUtc and a string olsonTimezoneId; neither field has a schema
 * default.
 */
public class DateWithTimezone extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
	public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser()
			.parse("{\"type\":\"record\",\"name\":\"DateWithTimezone\",\"namespace\":\"com.talralor.schemas.generic\",\"fields\":[{\"name\":\"dateInUtc\",\"type\":\"long\"},{\"name\":\"olsonTimezoneId\",\"type\":{\"type\":\"string\",\"avro.java.string\":\"String\"}}]}");

	public static org.apache.avro.Schema getClassSchema() {
		return SCHEMA$;
	}

	/**
	 * Primitive long: the no-arg constructor leaves it 0, never null.
	 */
	private long dateInUtc;
	private String olsonTimezoneId;

	/**
	 * Default constructor. Note that this does not initialize fields to their
	 * default values from the schema. If that is desired then one should use
	 * {@link \#newBuilder()}.
	 */
	public DateWithTimezone() {
	}

	/**
	 * All-args constructor.
	 */
	public DateWithTimezone(Long dateInUtc, String olsonTimezoneId) {
		// Unboxing the Long throws NullPointerException when dateInUtc is null.
		this.dateInUtc = dateInUtc;
		this.olsonTimezoneId = olsonTimezoneId;
	}

	public org.apache.avro.Schema getSchema() {
		return SCHEMA$;
	}

	// Used by DatumWriter. Applications should not call.
	public java.lang.Object get(int field$) {
		switch (field$) {
		case 0:
			return dateInUtc;
		case 1:
			return olsonTimezoneId;
		default:
			throw new org.apache.avro.AvroRuntimeException("Bad index");
		}
	}

	// Used by DatumReader. Applications should not call.
	@SuppressWarnings(value = "unchecked")
	public void put(int field$, java.lang.Object value$) {
		switch (field$) {
		case 0:
			// The cast is followed by unboxing, so a null value throws NullPointerException.
			dateInUtc = (Long) value$;
			break;
		case 1:
			olsonTimezoneId = (String) value$;
			break;
		default:
			throw new org.apache.avro.AvroRuntimeException("Bad index");
		}
	}

	/**
	 * Gets the value of the 'dateInUtc' field.
	 */
	public java.lang.Long getDateInUtc() {
		// Boxed on return; the result is never null.
		return dateInUtc;
	}

	/**
	 * Sets the value of the 'dateInUtc' field.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public void setDateInUtc(java.lang.Long value) {
		// A null argument throws NullPointerException on unboxing.
		this.dateInUtc = value;
	}

	/**
	 * Gets the value of the 'olsonTimezoneId' field.
	 */
	public java.lang.String getOlsonTimezoneId() {
		return olsonTimezoneId;
	}

	/**
	 * Sets the value of the 'olsonTimezoneId' field.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public void setOlsonTimezoneId(java.lang.String value) {
		this.olsonTimezoneId = value;
	}

	/** Creates a new DateWithTimezone RecordBuilder */
	public static com.talralor.schemas.generic.DateWithTimezone.Builder newBuilder() {
		return new com.talralor.schemas.generic.DateWithTimezone.Builder();
	}

	/**
	 * Creates a new DateWithTimezone RecordBuilder by copying an existing Builder
	 */
	public static com.talralor.schemas.generic.DateWithTimezone.Builder newBuilder(
			com.talralor.schemas.generic.DateWithTimezone.Builder other) {
		return new com.talralor.schemas.generic.DateWithTimezone.Builder(other);
	}

	/**
	 * Creates a new DateWithTimezone RecordBuilder by copying an existing DateWithTimezone instance
	 */
	public static com.talralor.schemas.generic.DateWithTimezone.Builder newBuilder(
			com.talralor.schemas.generic.DateWithTimezone other) {
		return new com.talralor.schemas.generic.DateWithTimezone.Builder(other);
	}

	/**
	 * RecordBuilder for DateWithTimezone instances.
	 */
	public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<DateWithTimezone> {

		private long dateInUtc;
		private java.lang.String olsonTimezoneId;

		/** Creates a new Builder */
		private Builder() {
			super(com.talralor.schemas.generic.DateWithTimezone.SCHEMA$);
		}

		/** Creates a Builder by copying an existing Builder */
		private Builder(com.talralor.schemas.generic.DateWithTimezone.Builder other) {
			super(other);
			// The boxed long is never null, so this always copies and marks the field set, even if
			// other never set it (the value is then 0).
			if (isValidValue(fields()[0], other.dateInUtc)) {
				this.dateInUtc = data().deepCopy(fields()[0].schema(), other.dateInUtc);
				fieldSetFlags()[0] = true;
			}
			if (isValidValue(fields()[1], other.olsonTimezoneId)) {
				this.olsonTimezoneId = data().deepCopy(fields()[1].schema(), other.olsonTimezoneId);
				fieldSetFlags()[1] = true;
			}
		}

		/** Creates a Builder by copying an existing DateWithTimezone instance */
		private Builder(com.talralor.schemas.generic.DateWithTimezone other) {
			super(com.talralor.schemas.generic.DateWithTimezone.SCHEMA$);
			// Same as above: dateInUtc is always copied and flagged, 0 when other was built with
			// the no-arg constructor.
			if (isValidValue(fields()[0], other.dateInUtc)) {
				this.dateInUtc = data().deepCopy(fields()[0].schema(), other.dateInUtc);
				fieldSetFlags()[0] = true;
			}
			if (isValidValue(fields()[1], other.olsonTimezoneId)) {
				this.olsonTimezoneId = data().deepCopy(fields()[1].schema(), other.olsonTimezoneId);
				fieldSetFlags()[1] = true;
			}
		}

		/** Gets the value of the 'dateInUtc' field */
		public java.lang.Long getDateInUtc() {
			return dateInUtc;
		}

		/** Sets the value of the 'dateInUtc' field */
		public com.talralor.schemas.generic.DateWithTimezone.Builder setDateInUtc(long value) {
			// A primitive can never be null, so this check always passes.
			validate(fields()[0], value);
			this.dateInUtc = value;
			fieldSetFlags()[0] = true;
			return this;
		}

		/** Checks whether the 'dateInUtc' field has been set */
		public boolean hasDateInUtc() {
			return fieldSetFlags()[0];
		}

		/** Clears the value of the 'dateInUtc' field */
		public com.talralor.schemas.generic.DateWithTimezone.Builder clearDateInUtc() {
			// Only the flag is cleared; the old value stays in the field, but build ignores it.
			fieldSetFlags()[0] = false;
			return this;
		}

		/** Gets the value of the 'olsonTimezoneId' field */
		public java.lang.String getOlsonTimezoneId() {
			return olsonTimezoneId;
		}

		/** Sets the value of the 'olsonTimezoneId' field */
		public com.talralor.schemas.generic.DateWithTimezone.Builder setOlsonTimezoneId(java.lang.String value) {
			// olsonTimezoneId is not nullable, so validate rejects null.
			validate(fields()[1], value);
			this.olsonTimezoneId = value;
			fieldSetFlags()[1] = true;
			return this;
		}

		/** Checks whether the 'olsonTimezoneId' field has been set */
		public boolean hasOlsonTimezoneId() {
			return fieldSetFlags()[1];
		}

		/** Clears the value of the 'olsonTimezoneId' field */
		public com.talralor.schemas.generic.DateWithTimezone.Builder clearOlsonTimezoneId() {
			olsonTimezoneId = null;
			fieldSetFlags()[1] = false;
			return this;
		}

		@Override
		public DateWithTimezone build() {
			try {
				DateWithTimezone record = new DateWithTimezone();
				// Neither field has a default, so building with either one unset throws
				// AvroRuntimeException.
				record.dateInUtc = fieldSetFlags()[0] ? this.dateInUtc
						: (java.lang.Long) defaultValue(fields()[0]);
				record.olsonTimezoneId = fieldSetFlags()[1] ? this.olsonTimezoneId
						: (java.lang.String) defaultValue(fields()[1]);
				return record;
			} catch (Exception e) {
				throw new org.apache.avro.AvroRuntimeException(e);
			}
		}
	}
}
