/*
 * Implements both directions of the version-based merge between a local state map and the server.
 * applyUpdate walks incoming updates and replaces local data only when there is no local entry,
 * the data is identical, or the update's base version equals the local version. Any other update
 * is logged and dropped, and the metadata of the accepted ones is returned.
 * commitChangesAndBuildUpdateMessage gives each dirty writable type a new version and an update,
 * and resends clean types whose version differs from the server's. It lists the version of every
 * type, read-only ones included, in the message's current field.
 */
package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoStateData;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.sync.BentoStateDataMetadata;
import com.talralor.schemas.bentostate.sync.BentoStateDataUpdate;
import com.talralor.schemas.bentostate.sync.BentoStateDataVersion;
import com.talralor.schemas.bentostate.sync.BentoStateUpdateMessage;
import com.talralor.schemas.bentostate.sync.BentoStateVersionedData;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BentoStateSyncProtocol {
  
  private static final Logger log = LoggerFactory.getLogger(BentoStateSyncProtocol.class);
  
  static List<BentoStateDataMetadata> applyUpdate(
      Map<BentoStateDataType, BentoStateVersionedData> state,
      List<BentoStateDataUpdate> remoteUpdates) {
    List<BentoStateDataMetadata> acceptedRemoteUpdates = new ArrayList<>();
    if (!remoteUpdates.isEmpty()) {
      for (BentoStateDataUpdate update : remoteUpdates) {
        BentoStateDataType type = update.getData().getType();
        BentoStateData remoteData = BentoStateSyncUtils.clone(update.getData());
        BentoStateDataVersion proposedVersion = update.getProposedVersion();
        BentoStateDataVersion updateBaseVersion = update.getBaseVersion();
        BentoStateVersionedData currentData = state.get(type);
        boolean updateEqualToCurrent =
            currentData != null
                && remoteData.getSpecificData()
                    .equals(currentData.getData().getSpecificData());
        // Accepted regardless of versions, so even an update with no base version fills an empty
        // slot.
        if (currentData == null || updateEqualToCurrent) {
          // No local data, or identical data: accept the remote version
          state.put(type, BentoStateSyncUtils.buildVersionedData(remoteData, proposedVersion));
          acceptedRemoteUpdates.add(BentoStateSyncUtils.buildMd(type, proposedVersion));
          continue;
        }
        // Check for stale data
        BentoStateDataVersion currentVersion = currentData.getVersion();
        BentoStateDataMetadata currentMd = BentoStateSyncUtils.buildMd(type, currentVersion);
        // A null base against existing, different local data is rejected.
        if (updateBaseVersion == null) {
          log.info("Empty base version, rejecting: current=" + currentMd.toString());
          continue;
        }
        if (!updateBaseVersion.equals(currentVersion)) {
          // Example: local serial 5, update based on serial 3. If it proposes exactly the local
          // version, it repeats an update already applied; otherwise it is another change built on
          // old data. Either way it is dropped.
          if (updateBaseVersion.getSerial() < currentVersion.getSerial()) {
            if (proposedVersion.equals(currentVersion)) {
              log.info("Repeated update: " + currentMd.toString());
              continue;
            }
            log.info("Stale update, rejecting: current=" + currentMd.toString()
                + ", updateBaseVersion=" + updateBaseVersion.toString());
            continue;
          }
          // Reached when the base differs but its serial is equal to or above the local one, so
          // the sender's base is not a version this side holds.
          log.error("Stale or inconsistent own base, rejecting: current=" + currentMd.toString()
              + ", updateBaseVersion=" + updateBaseVersion.toString());
          continue;
        }
        // Versions match
        Preconditions.checkArgument(updateBaseVersion.equals(currentVersion));
        // Logged only; the update is still applied, even when it lowers the serial.
        if (proposedVersion.getSerial() <= currentVersion.getSerial()) {
          // Overwriting local data.
          log.info("Overwriting local change: current=" + currentMd.toString()
              + ", proposedVersion=" + proposedVersion.toString());
        }
        if (updateEqualToCurrent) {
          log.info("Redundant update with equal data: current=" + currentMd.toString()
              + ", proposedVersion=" + proposedVersion.toString());
        }
        // Accepted: the proposed version replaces the local one along with the data.
        state.put(type, BentoStateSyncUtils.buildVersionedData(remoteData, proposedVersion));
        acceptedRemoteUpdates.add(BentoStateSyncUtils.buildMd(type, proposedVersion));
      }
    }
    return acceptedRemoteUpdates;
  }
  
  // Bumps the version of dirty types and returns the resulting update message.
  static BentoStateUpdateMessage commitChangesAndBuildUpdateMessage(
      Set<BentoStateDataType> readOnlyTypes,
      Map<BentoStateDataType, BentoStateVersionedData> state,
      Map<BentoStateDataType, BentoStateDataMetadata> remoteCurrent, Set<BentoStateDataType> dirty,
      long now) {
    // Collects the version of every type for the message's current list.
    List<BentoStateDataMetadata> current = new ArrayList<>();
    List<BentoStateDataUpdate> updates = new ArrayList<>();
    // Make sure a data type doesn't show up twice in updates
    HashSet<BentoStateDataType> seenTypes = new HashSet<>();
    for (BentoStateVersionedData versionedData : state.values()) {
      BentoStateData currentData = versionedData.getData();
      BentoStateDataType type = currentData.getType();
      BentoStateDataVersion currentVersion = versionedData.getVersion();
      // Read-only types are reported but never sent as updates, even if marked dirty.
      if(readOnlyTypes.contains(type)) {
        if (dirty.contains(type)) {
          log.error("Dirty read-only type " + type);
        }
        current.add(BentoStateSyncUtils.buildMd(type, BentoStateSyncUtils.clone(currentVersion)));
        // Read-only, skip
        continue;
      }
      // Map keys are unique, so this fails only when two entries hold data of the same type under
      // different keys.
      Preconditions.checkArgument(!seenTypes.contains(type));
      seenTypes.add(type);
      
      BentoStateDataMetadata remoteMd = remoteCurrent.get(type);
      // A type the server has not reported goes out with a null base version, which applyUpdate
      // here accepts only when the receiver has no entry or equal data.
      BentoStateDataVersion baseVersion = remoteMd != null ? remoteMd.getVersion() : null;
      if (dirty.contains(type)) {
        // If the type is dirty, increment the version.
        BentoStateDataVersion newVersion =
            BentoStateSyncUtils.incrementVersion(currentVersion, currentData, now);
        BentoStateDataUpdate update =
            BentoStateDataUpdate.newBuilder().setData(BentoStateSyncUtils.clone(currentData))
                .setBaseVersion(baseVersion).setProposedVersion(newVersion).build();
        updates.add(update);
        if (remoteMd != null && remoteMd.getVersion().getSerial() >= newVersion.getSerial()) {
          log.info("Remote version ahead: " + remoteMd.toString() + ", newVersion="
              + newVersion.toString());
        }
        currentVersion = newVersion;
        // Written back into the local map, so the bumped version persists even if the upload is
        // rejected.
        versionedData.setVersion(currentVersion);
      } else if (remoteMd == null || !remoteMd.getVersion().equals(currentVersion)) {
        // If the version is not dirty, just send an update if remote version doesn't match
        BentoStateDataUpdate update =
            BentoStateDataUpdate.newBuilder().setData(BentoStateSyncUtils.clone(currentData))
                .setBaseVersion(baseVersion).setProposedVersion(currentVersion).build();
        // Example: a clean type at serial 4 while the server reports serial 3 is resent proposing
        // serial 4 on base 3, without a bump.
        updates.add(update);
        if (remoteMd != null && remoteMd.getVersion().getSerial() > 1
            && remoteMd.getVersion().getSerial() >= currentVersion.getSerial()) {
          log.info("Remote version ahead: " + remoteMd.toString() + ", currentVersion="
              + currentVersion.toString());
        }
      }
      // Dirty types report their new version, so current matches what the updates propose.
      current.add(BentoStateSyncUtils.buildMd(type, BentoStateSyncUtils.clone(currentVersion)));
    }
    return BentoStateUpdateMessage.newBuilder().setCurrent(current).setUpdates(updates).build();
  }
  
}
