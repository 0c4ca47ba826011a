package com.talralor.bentostate.sync;

import com.talralor.schemas.bentostate.BentoStateDataType;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All information for what BentoState type sync means and which side may
 * update or read each type.
 */
public class BentoStateSyncTypes {
  /**
   * Every BentoStateDataType value needs an entry here: canUpdate and canRead call equals on the
   * looked-up direction, so a missing type throws NullPointerException, and buildReadOnlySet asks
   * about every enum value.
   */
  private static final Map<BentoStateDataType,BentoStateDataTypeSyncDirection>
      STATE_TYPE_TO_SYNC_DIRECTION = ImmutableMap.<BentoStateDataType,
      BentoStateDataTypeSyncDirection>builder()
      .put(BentoStateDataType.SAVED_LOCATIONS,
          BentoStateDataTypeSyncDirection.BIDI)
      .put(BentoStateDataType.MINED_LOCATIONS,
          BentoStateDataTypeSyncDirection.SERVER_TO_CLIENT)
      .put(BentoStateDataType.FOLDERS,
          BentoStateDataTypeSyncDirection.CLIENT_TO_SERVER)
      .put(BentoStateDataType.INSTALLED_APPS,
          BentoStateDataTypeSyncDirection.CLIENT_TO_SERVER)
      .put(BentoStateDataType.FAVORITE_APPS,
          BentoStateDataTypeSyncDirection.CLIENT_TO_SERVER)
      .put(BentoStateDataType.CARD_SETTINGS_LIST,
          BentoStateDataTypeSyncDirection.BIDI)
      .put(BentoStateDataType.SPACES,
          BentoStateDataTypeSyncDirection.BIDI)
      .put(BentoStateDataType.HIDDEN_APPS,
          BentoStateDataTypeSyncDirection.BIDI)
      .build();

  static boolean canUpdate(boolean isServer, BentoStateDataType type) {
    return isServer ? canUpdateServer(type) : canUpdateClient(type);
  }

  static boolean canRead(boolean isServer, BentoStateDataType type) {
    return isServer ? canReadServer(type) : canReadClient(type);
  }

  private static boolean canUpdateServer(BentoStateDataType type) {
    BentoStateDataTypeSyncDirection direction = STATE_TYPE_TO_SYNC_DIRECTION
        .get(type);
    return direction.equals(BentoStateDataTypeSyncDirection.BIDI) ||
        direction.equals(BentoStateDataTypeSyncDirection.SERVER_TO_CLIENT);
  }

  private static boolean canUpdateClient(BentoStateDataType type) {
    BentoStateDataTypeSyncDirection direction = STATE_TYPE_TO_SYNC_DIRECTION
        .get(type);
    return direction.equals(BentoStateDataTypeSyncDirection.BIDI) ||
        direction.equals(BentoStateDataTypeSyncDirection.CLIENT_TO_SERVER);
  }

  /**
   * The server reads exactly what the client may write, BIDI or CLIENT_TO_SERVER. For example, the
   * server can read FOLDERS but cannot update them.
   */
  private static boolean canReadServer(BentoStateDataType type) {
    return canUpdateClient(type);
  }

  /**
   * The client reads exactly what the server may write, BIDI or SERVER_TO_CLIENT. MINED_LOCATIONS
   * is readable but not updatable on the client.
   */
  private static boolean canReadClient(BentoStateDataType type) {
    return canUpdateServer(type);
  }

  /**
   * Builds a Set of Corresponding BentoStateDataType that are read-only.
   *
   * @param isServer Whether this is a server or not.
   * @return Set of BentoStateDataType that are read-only.
   */
  static Set<BentoStateDataType> buildReadOnlySet(boolean isServer) {
    List<BentoStateDataType> readOnlyTypeList = new ArrayList<>();
    // With the current map, the server gets FOLDERS, INSTALLED_APPS and FAVORITE_APPS, and the
    // client gets only MINED_LOCATIONS.
    for (BentoStateDataType type : BentoStateDataType.values()) {
      // This is read only if we can't update it.
      if (!canUpdate(isServer, type)) {
        readOnlyTypeList.add(type);
      }
    }
    return ImmutableSet.copyOf(readOnlyTypeList);
  }

  /**
   * Type of sync needed for the BentoStateDataType.
   */
  enum BentoStateDataTypeSyncDirection {
    /**
     * Both client and server may update the state.
     */
    BIDI,

    /**
     * Only the client may update the state; the server reads it.
     */
    CLIENT_TO_SERVER,

    /**
     * Only the server may update the state; the client reads it.
     */
    SERVER_TO_CLIENT
  }

}
