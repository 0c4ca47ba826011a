/*
 * Supplies an empty default record for a state data type, used to seed initial state.
 */
package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoStateDataType;

import org.apache.avro.specific.SpecificRecord;

public interface BentoStateDataInitializer {
  
  <T extends SpecificRecord> T createEmpty(BentoStateDataType type);
  
}
