package com.talralor.schemas.context;

public enum BentoContextType {

	/**
	 * Constant names must match the schema symbols below. Avro writes each value as its index in
	 * that list, so reordering changes encoded data.
	 */
	HOME,
	HOME_WAKEUP,
	HOME_EVENING,
	HOME_WEEKEND,
	WORK,
	// Other location outside Home and Work
	OUT,
	// From work to home or home to work.
	OUT_COMMUTE_WORK,
	OUT_COMMUTE_HOME,
	OUT_NIGHT,
	OUT_WEEKEND,
	// For any long-distance trip
	OUT_OF_TOWN,
	OUT_DRIVING,
	MUSIC,
	GAMES,
	FOOD; // There is no going out context. Just FOOD context

	/**
	 * Kept in step with the copies in BentoContext and BentoContextSchemas.
	 */
	public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser()
			.parse("{\"type\":\"enum\",\"name\":\"BentoContextType\",\"namespace\":\"com.talralor.schemas.context\",\"symbols\":[\"HOME\",\"HOME_WAKEUP\",\"HOME_EVENING\",\"HOME_WEEKEND\",\"WORK\",\"OUT\",\"OUT_COMMUTE_WORK\",\"OUT_COMMUTE_HOME\",\"OUT_NIGHT\",\"OUT_WEEKEND\",\"OUT_OF_TOWN\",\"OUT_DRIVING\",\"MUSIC\",\"GAMES\",\"FOOD\"]}");

	public static org.apache.avro.Schema getClassSchema() {
		return SCHEMA$;
	}
}
