/*
 * Lets death-chest code read and set an expiry tick carried by a chest block entity.
 */
package com.drabevel.features.death;

public interface DeathChestExpiryAccess {
    boolean torchtimber$hasExpiry();

    long torchtimber$getExpiryTick();

    void torchtimber$setExpiryTick(long expiryTick);
}
