/*
 * Maps state data types that have a default to a factory for an empty record, so startup can seed
 * those types before a persisted snapshot is applied. SAVED_LOCATIONS and MINED_LOCATIONS share
 * one location factory, while card settings and hidden apps each have their own. Any type without
 * an entry gets null from createEmpty, and callers then skip it.
 */
package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoCardSettingsList;
import com.talralor.schemas.bentostate.BentoLocations;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.HiddenApps;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.apache.avro.specific.SpecificRecord;

public class BentoStateDataInitializers {
  
  private static final BentoStateDataInitializer EMPTY_LOCATIONS_INITIALIZER =
      new BentoStateDataInitializer() {
        
        @Override
        public BentoLocations createEmpty(BentoStateDataType type) {
          // A new ArrayList on each call, so separate records never share a location list.
          return BentoLocations.newBuilder().setLocations(new ArrayList<>()).build();
        }
      };

  private static final BentoStateDataInitializer EMPTY_CARD_SETTINGS_LIST_INITIALIZER =
      new BentoStateDataInitializer() {

        @Override
        public BentoCardSettingsList createEmpty(BentoStateDataType type) {
          return BentoCardSettingsList.newBuilder()
              .setSettings(new ArrayList<>())
              .build();
        }
      };

  private static final BentoStateDataInitializer EMPTY_HIDDEN_APPS_INITIALIZER =
      new BentoStateDataInitializer() {

        @Override
        public HiddenApps createEmpty(BentoStateDataType type) {
          // Unlike the other defaults, this list is immutable, so adding to the app list of a
          // fresh record throws UnsupportedOperationException.
          return HiddenApps.newBuilder().setAppList(Collections.emptyList()).build();
        }
      };
  
  /**
   * Built once and immutable; a duplicate key would make build throw.
   */
  private static final Map<BentoStateDataType, BentoStateDataInitializer> DATA_INITIALIZERS =
      new ImmutableMap.Builder<BentoStateDataType, BentoStateDataInitializer>()
          .put(
              BentoStateDataType.SAVED_LOCATIONS,
              BentoStateDataInitializers.EMPTY_LOCATIONS_INITIALIZER)
          .put(
              BentoStateDataType.MINED_LOCATIONS,
              BentoStateDataInitializers.EMPTY_LOCATIONS_INITIALIZER)
          .put(
              BentoStateDataType.CARD_SETTINGS_LIST,
              BentoStateDataInitializers.EMPTY_CARD_SETTINGS_LIST_INITIALIZER)
          .put(
              BentoStateDataType.HIDDEN_APPS,
              BentoStateDataInitializers.EMPTY_HIDDEN_APPS_INITIALIZER)
          .build();
  
  static <T extends SpecificRecord> T createEmpty(BentoStateDataType type) {
    BentoStateDataInitializer initializer = DATA_INITIALIZERS.get(type);
    // The type is passed through, but each factory shown here ignores it.
    return initializer == null ? null : initializer.createEmpty(type);
  }
  
}
