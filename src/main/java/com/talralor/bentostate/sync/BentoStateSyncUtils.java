/*
 * Builds and copies the Avro records that BentoState sync passes around: a payload wrapped with
 * its type into BentoStateData, a version made of a serial and a hash, and pairings of data or
 * type with a version. Methods that take a raw payload first reject the wrapper records, so a
 * payload is not wrapped twice. A new version has serial 0, each increment adds one and rehashes
 * the payload, and the clone helpers copy records by rebuilding them through their generated
 * builders.
 */
package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoStateData;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.sync.BentoStateDataMetadata;
import com.talralor.schemas.bentostate.sync.BentoStateDataVersion;
import com.talralor.schemas.bentostate.sync.BentoStateVersionedData;
import com.talralor.util.PlatformDependent;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.avro.specific.SpecificRecord;

/**
 * Utility functions for manipulating BentoState sync data structures.
 */
class BentoStateSyncUtils {

  //=================
  //== ASSERTIONS ===
  //=================
  static <T extends SpecificRecord> void assertSpecificData(T specificData) {
    // Fails with IllegalArgumentException, carrying the class name, when given either wrapper
    // type; the SpecificRecord test holds for any non-null argument. The message argument is
    // evaluated first, so a null argument throws NullPointerException instead.
    Preconditions.checkArgument(
        specificData instanceof SpecificRecord &&
            !(specificData instanceof BentoStateData) &&
            !(specificData instanceof BentoStateVersionedData),
        specificData.getClass().getCanonicalName());
  }

  //======================
  //== VERSION BUILDERS ===
  //======================
  static <T extends SpecificRecord> BentoStateDataVersion
  buildInitialVersionSpecific(T specificData, long now) {
    assertSpecificData(specificData);
    // Serial starts at 0 here, and incrementVersion raises it by one per step.
    return BentoStateDataVersion.newBuilder()
        .setSerial(0)
        .setUniqHash(createHash(specificData, now))
        .build();
  }

  static BentoStateDataVersion incrementVersion(
      BentoStateDataVersion baseVersion, BentoStateData data, long now) {
    // The serial comes from the base version while the hash comes from the new data's payload, so
    // base serial 4 yields serial 5; the cast fails if the payload is not a SpecificRecord.
    return BentoStateDataVersion.newBuilder()
        .setSerial(baseVersion.getSerial() + 1)
        .setUniqHash(createHash((SpecificRecord) data.getSpecificData(), now))
        .build();
  }

  static <T extends SpecificRecord> String
  createHash(T specificData, long now) {
    // Assert that this is specific data *NOT* the wrapped version of it.
    assertSpecificData(specificData);

    StringBuilder hash = new StringBuilder();
    // Platform letter, time, then hex hash code: hash code 255 at time 1000 gives "s:1000:ff" off
    // Android and "a:1000:ff" on it; a negative hash code prints as eight hex digits.
    hash.append(PlatformDependent.isAndroid() ? 'a' : 's').append(':');
    hash.append(now).append(':');
    hash.append(Integer.toHexString(specificData.hashCode()));
    return hash.toString();
  }

  //==========================
  //== DATA STRUCT BUILDERS ==
  //==========================
  static BentoStateDataMetadata buildMd(BentoStateDataType type,
      BentoStateDataVersion version) {
    return BentoStateDataMetadata.newBuilder()
        .setType(type)
        .setVersion(version)
        .build();
  }

  static BentoStateVersionedData buildVersionedData(BentoStateData data,
      BentoStateDataVersion version) {
    return BentoStateVersionedData.newBuilder()
          .setData(data)
          .setVersion(version)
          .build();
  }

  static <T extends SpecificRecord> BentoStateVersionedData
  createNewVersionedData(BentoStateDataType type, T specificData) {
    // buildData checks the payload before wrapping, and the version is made from the same raw
    // payload with serial 0 and the current wall-clock millisecond.
    BentoStateData data = buildData(type, specificData);
    BentoStateVersionedData versionedData = buildVersionedData(
        data, buildInitialVersionSpecific(specificData,
            System.currentTimeMillis()));
    return versionedData;
  }

  static <T extends SpecificRecord> BentoStateData
  buildData(BentoStateDataType type, T specificData) {
    // Assert that this is specific data *NOT* the wrapped version of it.
    assertSpecificData(specificData);

    return BentoStateData.newBuilder()
        .setType(type)
        .setSpecificData(specificData)
        .build();
  }

  /**
   * Null passes through as null; otherwise the record is rebuilt from a builder seeded with all of
   * its fields.
   */
  static BentoStateData clone(BentoStateData data) {
    return data == null ? null : BentoStateData.newBuilder(data).build();
  }

  static BentoStateDataVersion clone(BentoStateDataVersion version) {
    return version == null ? null :
        BentoStateDataVersion.newBuilder(version).build();
  }

  static List<BentoStateVersionedData> cloneVersionedData(
      Collection<BentoStateVersionedData> values) {
    // Copies keep the input's iteration order, and an empty collection gives an empty list.
    List<BentoStateVersionedData> result = new ArrayList<>();
    for (BentoStateVersionedData value : values) {
      result.add(BentoStateVersionedData.newBuilder(value).build());
    }
    return result;
  }

  static List<BentoStateDataMetadata> cloneDataMd(
      Collection<BentoStateDataMetadata> values) {
    List<BentoStateDataMetadata> result = new ArrayList<>();
    for (BentoStateDataMetadata value : values) {
      result.add(BentoStateDataMetadata.newBuilder(value).build());
    }
    return result;
  }

  static SpecificRecord cloneSpecificData(SpecificRecord specificData) {
    assertSpecificData(specificData);
    // Wraps the payload under a fixed type only to reuse clone(BentoStateData); the type is never
    // read, and the copied payload is unwrapped below.
    BentoStateData data = buildData(BentoStateDataType.SAVED_LOCATIONS,
        specificData);
    BentoStateData dataClone = BentoStateSyncUtils.clone(data);
    return (SpecificRecord) dataClone.getSpecificData();
  }

}
