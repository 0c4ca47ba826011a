/*
 * Java enum of six Creative Commons license variants, with a matching Avro enum schema parsed once
 * when the class loads.
 */
package com.talralor.schemas.generic;

public enum CreativeCommonsLicense {

	CC_BY, CC_BY_SA, CC_BY_ND, CC_BY_NC, CC_BY_NC_ND, CC_BY_NC_SA;

	/**
	 * The schema symbols follow the constants' declaration order.
	 */
	public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser()
			.parse("{\"type\":\"enum\",\"name\":\"CreativeCommonsLicense\",\"namespace\":\"com.talralor.schemas.generic\",\"symbols\":[\"CC_BY\",\"CC_BY_SA\",\"CC_BY_ND\",\"CC_BY_NC\",\"CC_BY_NC_ND\",\"CC_BY_NC_SA\"]}");

	public static org.apache.avro.Schema getClassSchema() {
		return SCHEMA$;
	}
}
