/*
 * Holds one user's synced state as a map from data type to versioned data. It also keeps the last
 * metadata the server reported for each type and the set of types edited locally since the last
 * upload. Local edits store a fresh copy of the record and mark the type dirty.
 * commitChangesAndBuildUpdateMessage hands all three pieces to the sync protocol and then clears
 * the dirty set. Server replies enter through applyUpdate, which replaces the remote metadata when
 * it differs and lets the protocol merge accepted data into current. snapshot and restore carry
 * all three pieces to and from persistence.
 */
package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.sync.BentoStateContainerSnapshot;
import com.talralor.schemas.bentostate.sync.BentoStateDataMetadata;
import com.talralor.schemas.bentostate.sync.BentoStateUpdateMessage;
import com.talralor.schemas.bentostate.sync.BentoStateVersionedData;
import com.talralor.util.PlatformDependent;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.avro.specific.SpecificRecord;

class BentoStateContainerImpl {
  
  /**
   * Insertion order is kept, so snapshots and update messages list types in the order they were
   * first added.
   */
  private final Map<BentoStateDataType, BentoStateVersionedData> current =
      new LinkedHashMap<>();
  /**
   * Replaced in full whenever a server update carries a different set of metadata.
   */
  private final Map<BentoStateDataType, BentoStateDataMetadata> remoteCurrent =
      new LinkedHashMap<>();
  /**
   * Types edited locally since the last commit; restore can add to it, and only
   * commitChangesAndBuildUpdateMessage clears it.
   */
  private final Set<BentoStateDataType> dirty = new HashSet<>();
  /**
   * When true, updateInternal, applyUpdate and commitChangesAndBuildUpdateMessage all fail their
   * precondition checks with IllegalArgumentException.
   */
  private final boolean readOnly;
  private final boolean isServer;
  private final Set<BentoStateDataType> readOnlyTypes;
  
  BentoStateContainerImpl(boolean readOnly, boolean isServer) {
    this.readOnly = readOnly;
    this.isServer = isServer;
    // The protocol reports these types' versions but never builds updates for them.
    this.readOnlyTypes = BentoStateSyncTypes.buildReadOnlySet(isServer);
  }
  
  BentoStateContainerImpl(List<BentoStateVersionedData> dataList) {
    // Startup path: writable, and in server mode unless running on Android.
    this(false, !PlatformDependent.isAndroid());
    for (BentoStateVersionedData versionedData : dataList) {
      // A later entry with the same type replaces an earlier one.
      current.put(versionedData.getData().getType(), versionedData);
    }
  }
  
  public boolean canRead(BentoStateDataType type) {
    return BentoStateSyncTypes.canRead(isServer, type);
  }
  
  public boolean canUpdate(BentoStateDataType type) {
    return BentoStateSyncTypes.canUpdate(isServer, type);
  }
  
  public <T extends SpecificRecord> T get(BentoStateDataType type) {
    Preconditions.checkArgument(canRead(type));
    return getInternal(type);
  }
  
  public <T extends SpecificRecord> void update(BentoStateDataType type, T specificData) {
    Preconditions.checkArgument(canUpdate(type));
    updateInternal(type, specificData);
  }
  
  <T extends SpecificRecord> T getInternal(BentoStateDataType type) {
    BentoStateVersionedData data = current.get(type);
    return data == null
        ? null
        : (T) BentoStateSyncUtils.cloneSpecificData(
            (SpecificRecord) data.getData().getSpecificData());
  }
  
  <T extends SpecificRecord> void updateInternal(BentoStateDataType type, T specificData) {
    Preconditions.checkArgument(!readOnly);
    BentoStateSyncUtils.assertSpecificData(specificData);
    BentoStateVersionedData versionedData = current.get(type);
    if (versionedData == null) {
      versionedData =
          BentoStateSyncUtils.createNewVersionedData(
              type, BentoStateSyncUtils.cloneSpecificData(specificData));
      current.put(type, versionedData);
    } else {
      // Equal data leaves the type clean, so writing back an unchanged record does not trigger an
      // upload.
      if (versionedData.getData().getSpecificData() != null
          && versionedData.getData().getSpecificData().equals(specificData)) {
        return;
      } else {
        versionedData.getData().setSpecificData(
            BentoStateSyncUtils.cloneSpecificData(specificData));
      }
    }
    // New and changed types alike are marked dirty, which makes the next commit bump their
    // version.
    dirty.add(type);
  }
  
  BentoStateContainerSnapshot snapshot() {
    return BentoStateContainerSnapshot.newBuilder()
        .setCurrent(BentoStateSyncUtils.cloneVersionedData(current.values()))
        .setRemoteCurrent(BentoStateSyncUtils.cloneDataMd(remoteCurrent.values()))
        .setCurrentDirty(new ArrayList<BentoStateDataType>(dirty))
        .build();
  }
  
  /**
   * Merges onto existing entries instead of replacing them, so default entries for types absent
   * from the snapshot remain; snapshot objects are stored as they are.
   */
  void restore(BentoStateContainerSnapshot snapshot) {
    for (BentoStateVersionedData versionedData : snapshot.getCurrent()) {
      current.put(versionedData.getData().getType(), versionedData);
    }
    for (BentoStateDataMetadata md : snapshot.getRemoteCurrent()) {
      remoteCurrent.put(md.getType(), md);
    }
    dirty.addAll(snapshot.getCurrentDirty());
  }
  
  // Returns true if there was any change to the state after applying the update
  boolean applyUpdate(BentoStateUpdateMessage update) {
    Preconditions.checkArgument(!readOnly);
    boolean changed = false;
    Set<BentoStateDataMetadata> remoteCurrentMd = new HashSet<>(remoteCurrent.values());
    Set<BentoStateDataMetadata> remoteCurrentMdUpdate = new HashSet<>(update.getCurrent());
    // Sets are compared, so a reordered but otherwise equal list is not counted as a change.
    if (!remoteCurrentMd.equals(remoteCurrentMdUpdate)) {
      changed = true;
      remoteCurrent.clear();
      for (BentoStateDataMetadata remoteMd : update.getCurrent()) {
        remoteCurrent.put(remoteMd.getType(), remoteMd);
      }
    }
    List<BentoStateDataMetadata> acceptedUpdates =
        BentoStateSyncProtocol.applyUpdate(current, update.getUpdates());
    // The result is true if either the remote metadata or any local data was replaced.
    changed |= !acceptedUpdates.isEmpty();
    return changed;
  }
  
  // Returns the update message to upload to the server. If the server rejects it, it will be
  // resent next time.
  BentoStateUpdateMessage commitChangesAndBuildUpdateMessage(long now) {
    Preconditions.checkArgument(!readOnly);
    BentoStateUpdateMessage update =
        BentoStateSyncProtocol.commitChangesAndBuildUpdateMessage(
            readOnlyTypes, current, remoteCurrent, dirty, now);
    // Versions were already bumped in current, so a type whose new version still differs from
    // remoteCurrent is sent again by the next commit without being dirty.
    dirty.clear();
    return update;
  }
  
}
