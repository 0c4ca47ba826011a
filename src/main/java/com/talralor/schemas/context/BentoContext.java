package com.talralor.schemas.context;

/**
 * Avro record with one field, activeContexts, at index 0; get and put address it by that index.
 */
public class BentoContext extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
	public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser()
			.parse("{\"type\":\"record\",\"name\":\"BentoContext\",\"namespace\":\"com.talralor.schemas.context\",\"fields\":[{\"name\":\"activeContexts\",\"type\":{\"type\":\"array\",\"items\":{\"type\":\"enum\",\"name\":\"BentoContextType\",\"symbols\":[\"HOME\",\"HOME_WAKEUP\",\"HOME_EVENING\",\"HOME_WEEKEND\",\"WORK\",\"OUT\",\"OUT_COMMUTE_WORK\",\"OUT_COMMUTE_HOME\",\"OUT_NIGHT\",\"OUT_WEEKEND\",\"OUT_OF_TOWN\",\"OUT_DRIVING\",\"MUSIC\",\"GAMES\",\"FOOD\"]}}}]}");

	public static org.apache.avro.Schema getClassSchema() {
		return SCHEMA$;
	}

	private java.util.List<com.talralor.schemas.context.BentoContextType> activeContexts;

	/**
	 * Default constructor. Note that this does not initialize fields to their
	 * default values from the schema. If that is desired then one should use
	 * {@link \#newBuilder()}.
	 */
	public BentoContext() {
	}

	/**
	 * All-args constructor.
	 */
	public BentoContext(java.util.List<com.talralor.schemas.context.BentoContextType> activeContexts) {
		// Stores the caller's list as passed; later changes to that list show through this record.
		this.activeContexts = activeContexts;
	}

	public org.apache.avro.Schema getSchema() {
		return SCHEMA$;
	}

	// Used by DatumWriter. Applications should not call.
	public java.lang.Object get(int field$) {
		switch (field$) {
		case 0:
			return activeContexts;
		default:
			// The schema has a single field, so every index but 0 is rejected.
			throw new org.apache.avro.AvroRuntimeException("Bad index");
		}
	}

	// Used by DatumReader. Applications should not call.
	@SuppressWarnings(value = "unchecked")
	public void put(int field$, java.lang.Object value$) {
		switch (field$) {
		case 0:
			// The cast checks only that value$ is a List; element types are not checked here.
			activeContexts = (java.util.List<com.talralor.schemas.context.BentoContextType>) value$;
			break;
		default:
			throw new org.apache.avro.AvroRuntimeException("Bad index");
		}
	}

	/**
	 * Gets the value of the 'activeContexts' field.
	 */
	public java.util.List<com.talralor.schemas.context.BentoContextType> getActiveContexts() {
		return activeContexts;
	}

	/**
	 * Sets the value of the 'activeContexts' field.
	 * 
	 * @param value
	 *            the value to set.
	 */
	public void setActiveContexts(java.util.List<com.talralor.schemas.context.BentoContextType> value) {
		this.activeContexts = value;
	}

	/** Creates a new BentoContext RecordBuilder */
	public static com.talralor.schemas.context.BentoContext.Builder newBuilder() {
		return new com.talralor.schemas.context.BentoContext.Builder();
	}

	/**
	 * Creates a new BentoContext RecordBuilder by copying an existing Builder
	 */
	public static com.talralor.schemas.context.BentoContext.Builder newBuilder(
			com.talralor.schemas.context.BentoContext.Builder other) {
		return new com.talralor.schemas.context.BentoContext.Builder(other);
	}

	/** Creates a new BentoContext RecordBuilder by copying an existing BentoContext instance */
	public static com.talralor.schemas.context.BentoContext.Builder newBuilder(
			com.talralor.schemas.context.BentoContext other) {
		return new com.talralor.schemas.context.BentoContext.Builder(other);
	}

	/**
	 * RecordBuilder for BentoContext instances.
	 */
	public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<BentoContext> {

		private java.util.List<com.talralor.schemas.context.BentoContextType> activeContexts;

		/** Creates a new Builder */
		private Builder() {
			super(com.talralor.schemas.context.BentoContext.SCHEMA$);
		}

		/** Creates a Builder by copying an existing Builder */
		private Builder(com.talralor.schemas.context.BentoContext.Builder other) {
			super(other);
			// Deep-copies the list so the new builder never shares it with the source builder.
			if (isValidValue(fields()[0], other.activeContexts)) {
				this.activeContexts = data().deepCopy(fields()[0].schema(), other.activeContexts);
				fieldSetFlags()[0] = true;
			}
		}

		/** Creates a Builder by copying an existing BentoContext instance */
		private Builder(com.talralor.schemas.context.BentoContext other) {
			super(com.talralor.schemas.context.BentoContext.SCHEMA$);
			if (isValidValue(fields()[0], other.activeContexts)) {
				this.activeContexts = data().deepCopy(fields()[0].schema(), other.activeContexts);
				fieldSetFlags()[0] = true;
			}
		}

		/** Gets the value of the 'activeContexts' field */
		public java.util.List<com.talralor.schemas.context.BentoContextType> getActiveContexts() {
			return activeContexts;
		}

		/** Sets the value of the 'activeContexts' field */
		public com.talralor.schemas.context.BentoContext.Builder
				setActiveContexts(java.util.List<com.talralor.schemas.context.BentoContextType> value) {
			// The array field is not nullable, so validate rejects a null list.
			validate(fields()[0], value);
			this.activeContexts = value;
			fieldSetFlags()[0] = true;
			return this;
		}

		/** Checks whether the 'activeContexts' field has been set */
		public boolean hasActiveContexts() {
			return fieldSetFlags()[0];
		}

		/** Clears the value of the 'activeContexts' field */
		public com.talralor.schemas.context.BentoContext.Builder clearActiveContexts() {
			// Dropping the flag makes build fall back to the schema default.
			activeContexts = null;
			fieldSetFlags()[0] = false;
			return this;
		}

		@Override
		public BentoContext build() {
			try {
				BentoContext record = new BentoContext();
				// The schema gives activeContexts no default, so building without setting it
				// fails; the cause is rethrown below as AvroRuntimeException.
				record.activeContexts = fieldSetFlags()[0] ? this.activeContexts
						: (java.util.List<com.talralor.schemas.context.BentoContextType>) defaultValue(
								fields()[0]);
				return record;
			} catch (Exception e) {
				throw new org.apache.avro.AvroRuntimeException(e);
			}
		}
	}
}
