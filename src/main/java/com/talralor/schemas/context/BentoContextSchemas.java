/*
 * Avro protocol that defines the BentoContextType enum and the BentoContext record, whose
 * activeContexts field is an array of that enum. It declares no messages, so it only carries these
 * type definitions.
 */
package com.talralor.schemas.context;

@SuppressWarnings("all")
public interface BentoContextSchemas {
	public static final org.apache.avro.Protocol PROTOCOL = org.apache.avro.Protocol
			.parse("{\"protocol\":\"BentoContextSchemas\",\"namespace\":\"com.talralor.schemas.context\",\"types\":[{\"type\":\"enum\",\"name\":\"BentoContextType\",\"symbols\":[\"HOME\",\"HOME_WAKEUP\",\"HOME_EVENING\",\"HOME_WEEKEND\",\"WORK\",\"OUT\",\"OUT_COMMUTE_WORK\",\"OUT_COMMUTE_HOME\",\"OUT_NIGHT\",\"OUT_WEEKEND\",\"OUT_OF_TOWN\",\"OUT_DRIVING\",\"MUSIC\",\"GAMES\",\"FOOD\"]},{\"type\":\"record\",\"name\":\"BentoContext\",\"fields\":[{\"name\":\"activeContexts\",\"type\":{\"type\":\"array\",\"items\":\"BentoContextType\"}}]}],\"messages\":{}}");

	/**
	 * The Callback variant reuses the same parsed protocol object rather than parsing the JSON a
	 * second time.
	 */
	@SuppressWarnings("all")
	public interface Callback extends BentoContextSchemas {
		public static final org.apache.avro.Protocol PROTOCOL = com.talralor.schemas.context.BentoContextSchemas.PROTOCOL;
	}
}
