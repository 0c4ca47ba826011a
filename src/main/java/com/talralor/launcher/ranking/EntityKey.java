/*
 * Identifies a ranked entity by its type plus a string key, with equality and hashing over both
 * fields so that it can serve as a map key.
 */
package com.talralor.launcher.ranking;

public class EntityKey {

  public enum EntityType {
    APP_COMPONENT,
    APP,
    CONTACT
  }

  private EntityType entityType;

  // Key identifying the entity within its type.
  private String key;

  public EntityKey(EntityType entityType, String key) {
    this.entityType = entityType;
    this.key = key;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EntityKey entityKey = (EntityKey) o;

    if (entityType != entityKey.entityType) return false;
    // A null key makes this line and hashCode throw a NullPointerException.
    return key.equals(entityKey.key);

  }

  @Override
  public int hashCode() {
    int result = entityType.hashCode();
    result = 31 * result + key.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Type name and key are joined with no separator.
    return entityType+key;
  }
}
