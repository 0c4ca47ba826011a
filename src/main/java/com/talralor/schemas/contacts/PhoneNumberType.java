/*
 * Java enum of four phone number kinds that carries its own parsed Avro enum schema.
 */
package com.talralor.schemas.contacts;

public enum PhoneNumberType {

	MOBILE, HOME, WORK, OTHER;

	/**
	 * The schema symbols are listed in the same order as the constants above.
	 */
	public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser()
			.parse("{\"type\":\"enum\",\"name\":\"PhoneNumberType\",\"namespace\":\"com.talralor.schemas.contacts\",\"symbols\":[\"MOBILE\",\"HOME\",\"WORK\",\"OTHER\"]}");

	public static org.apache.avro.Schema getClassSchema() {
		return SCHEMA$;
	}
}
