/*
 * Tests the phone-side bento state sync container on SAVED_LOCATIONS data. The helpers build
 * location lists, version stamps and server update messages whose metadata names the proposed
 * version as the server's current one, and clientWithHome starts every test from one stored entry
 * at serial 3. The tests check that an update applies only on top of the version held, that a
 * local edit is committed once with the next serial on the server's version, and that a
 * server-owned type refuses local writes.
 */
package com.talralor.bentostate.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.bentostate.BentoLocations;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.schemas.bentostate.sync.BentoStateDataMetadata;
import com.talralor.schemas.bentostate.sync.BentoStateDataUpdate;
import com.talralor.schemas.bentostate.sync.BentoStateDataVersion;
import com.talralor.schemas.bentostate.sync.BentoStateUpdateMessage;
import com.talralor.schemas.bentostate.sync.BentoStateVersionedData;
import com.talralor.schemas.generic.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BentoStateContainerImplTest {

  private static BentoLocations locations(String... names) {
    List<BentoLocation> list = new ArrayList<>();
    for (String name : names) {
      // Every location gets the same timestamps and point, so two lists built from the same names
      // compare equal, which the data check in the commit test needs.
      list.add(BentoLocation.newBuilder().setId(name).setName(name).setCreatedAt(1L).setUpdatedAt(1L)
          .setPoint(Location.newBuilder().setLatitude(1.0).setLongitude(2.0).build()).build());
    }
    return BentoLocations.newBuilder().setLocations(list).build();
  }

  private static BentoStateDataVersion version(int serial, String hash) {
    return BentoStateDataVersion.newBuilder().setSerial(serial).setUniqHash(hash).build();
  }

  /**
   * Base is the version the update was built on, proposed the one it creates; the metadata lists
   * only the proposed version as current.
   */
  private static BentoStateUpdateMessage fromServer(BentoStateDataVersion base, BentoStateDataVersion proposed, BentoLocations data) {
    BentoStateDataUpdate update = BentoStateDataUpdate.newBuilder()
        .setData(BentoStateSyncUtils.buildData(BentoStateDataType.SAVED_LOCATIONS, data))
        .setBaseVersion(base).setProposedVersion(proposed).build();
    BentoStateDataMetadata md = BentoStateSyncUtils.buildMd(BentoStateDataType.SAVED_LOCATIONS, proposed);
    return BentoStateUpdateMessage.newBuilder().setCurrent(Arrays.asList(md)).setUpdates(Arrays.asList(update)).build();
  }

  private static BentoStateContainerImpl clientWithHome() {
    // The held version is serial 3 with hash "a:1:1"; later updates count as current only when
    // their base equals this exact pair.
    BentoStateVersionedData home = BentoStateSyncUtils.buildVersionedData(
        BentoStateSyncUtils.buildData(BentoStateDataType.SAVED_LOCATIONS, locations("home")), version(3, "a:1:1"));
    return new BentoStateContainerImpl(Collections.singletonList(home));
  }

  /** A server update built on the version held here replaces the data; one built on an older version does not. */
  @Test
  public void appliesUpdateOnCurrentBaseAndRejectsStaleOne() {
    BentoStateContainerImpl state = clientWithHome();
    // Base serial 2 is not the held serial 3, so this update is expected to be refused and the
    // "home" list to stay; its return value is not checked.
    state.applyUpdate(fromServer(version(2, "s:0:0"), version(4, "s:9:9"), locations("stale")));
    assertEquals("home", state.<BentoLocations>get(BentoStateDataType.SAVED_LOCATIONS).getLocations().get(0).getName());

    // This base equals the held (3, "a:1:1"), so the update applies, the list grows to two and
    // version 4 becomes the one held.
    assertTrue(state.applyUpdate(fromServer(version(3, "a:1:1"), version(4, "s:2:2"), locations("home", "work"))));
    assertEquals(2, state.<BentoLocations>get(BentoStateDataType.SAVED_LOCATIONS).getLocations().size());
    // Now in step with the server: nothing to send.
    assertTrue(state.commitChangesAndBuildUpdateMessage(5L).getUpdates().isEmpty());
  }

  /** A local edit is sent once with a bumped serial on top of the version the server last reported. */
  @Test
  public void localEditIsCommittedWithNextSerial() {
    BentoStateContainerImpl state = clientWithHome();
    // Base and proposed are both the held version, so the data stays "home" and the server is
    // recorded as being at serial 3.
    state.applyUpdate(fromServer(version(3, "a:1:1"), version(3, "a:1:1"), locations("home")));
    state.update(BentoStateDataType.SAVED_LOCATIONS, locations("home", "gym"));

    BentoStateUpdateMessage message = state.commitChangesAndBuildUpdateMessage(7L);
    assertEquals(1, message.getUpdates().size());
    BentoStateDataUpdate update = message.getUpdates().get(0);
    // The commit builds on the server's version 3, so the proposed serial is 3 + 1 = 4.
    assertEquals(version(3, "a:1:1"), update.getBaseVersion());
    assertEquals(4, (int) update.getProposedVersion().getSerial());
    assertEquals(locations("home", "gym"), update.getData().getSpecificData());
    // Current metadata must list exactly the newly proposed version, the same metadata that
    // buildMd makes for it.
    assertEquals(Arrays.asList(BentoStateSyncUtils.buildMd(BentoStateDataType.SAVED_LOCATIONS, update.getProposedVersion())),
        message.getCurrent());
  }

  /** On the phone, server-owned types are read-only. */
  @Test(expected = IllegalArgumentException.class)
  public void clientCannotWriteServerOwnedType() {
    // MINED_LOCATIONS is server-owned, so update is expected to throw before storing anything.
    clientWithHome().update(BentoStateDataType.MINED_LOCATIONS, locations("mined"));
  }
}
