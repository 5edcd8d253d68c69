/*
 * Gives the class_2595 block entity an optional expiry tick, exposed through
 * DeathChestExpiryAccess. The tick is saved under two extra keys at the end of method_11007 and
 * read back at the end of method_11014. A negative tick means no expiry, both when it is set and
 * when it is read back.
 */
package com.drabevel.mixin;

import com.drabevel.features.death.DeathChestExpiryAccess;

import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2595.class)
public abstract class ChestBlockEntityMixin implements DeathChestExpiryAccess {
    @Unique
    private static final String TORCHTIMBER$TRACKED_KEY = "TorchTimberDeathChest";

    @Unique
    private static final String TORCHTIMBER$EXPIRY_KEY = "TorchTimberDeathChestExpiry";

    @Unique
    private boolean torchtimber$hasExpiry;

    /**
     * -1 is the no-expiry value, and the hasExpiry getter also demands a non-negative tick, so the
     * flag alone never reports an expiry.
     */
    @Unique
    private long torchtimber$expiryTick = -1L;

    @Override
    public boolean torchtimber$hasExpiry() {
        return torchtimber$hasExpiry && torchtimber$expiryTick >= 0L;
    }

    @Override
    public long torchtimber$getExpiryTick() {
        return torchtimber$expiryTick;
    }

    @Override
    public void torchtimber$setExpiryTick(long expiryTick) {
        torchtimber$hasExpiry = expiryTick >= 0L;
        // Any negative input is normalised, e.g. setExpiryTick(-5) stores -1 with the flag false,
        // and method_5431 runs after every change, clearing included.
        torchtimber$expiryTick = torchtimber$hasExpiry ? expiryTick : -1L;
        ((class_2595) (Object) this).method_5431();
    }

    @Inject(method = "method_11007", at = @At("TAIL"))
    private void torchtimber$writeExpiry(class_2487 nbt, class_7225.class_7874 registries, CallbackInfo ci) {
        if (torchtimber$hasExpiry()) {
            nbt.method_10556(TORCHTIMBER$TRACKED_KEY, true);
            nbt.method_10544(TORCHTIMBER$EXPIRY_KEY, torchtimber$expiryTick);
        } else {
            // Untracked chests have both keys removed, so a compound that already carried them
            // does not keep a stale expiry.
            nbt.method_10551(TORCHTIMBER$TRACKED_KEY);
            nbt.method_10551(TORCHTIMBER$EXPIRY_KEY);
        }
    }

    @Inject(method = "method_11014", at = @At("TAIL"))
    private void torchtimber$readExpiry(class_2487 nbt, class_7225.class_7874 registries, CallbackInfo ci) {
        torchtimber$hasExpiry = nbt.method_10577(TORCHTIMBER$TRACKED_KEY);
        torchtimber$expiryTick = torchtimber$hasExpiry ? nbt.method_10537(TORCHTIMBER$EXPIRY_KEY) : -1L;
        // A tracked flag with a negative stored tick is downgraded to no expiry.
        if (torchtimber$expiryTick < 0L) {
            torchtimber$hasExpiry = false;
        }
    }
}
