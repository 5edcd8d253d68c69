/*
 * Adds four injections into class_1309, each of which acts only for players. The first scales the
 * first-argument speed passed to method_5724 in method_6091 while method_5799 holds and better
 * swimming is enabled. The other three hand method_16077, method_23883 and method_6078 to
 * DeathRecoveryFeature for class_3222 instances. The first two of those can cancel the host method
 * at its head.
 */
package com.drabevel.mixin;

import com.drabevel.DrabeVel;
import com.drabevel.config.DrabeVelConfig;
import com.drabevel.features.death.DeathRecoveryFeature;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @ModifyArg(
            method = "method_6091(Lnet/minecraft/class_243;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_5724(FLnet/minecraft/class_243;)V",
                    ordinal = 0
            ),
            index = 0
    )
    private float torchtimber$scaleSwimmingAcceleration(float vanillaSpeed) {
        class_1309 self = (class_1309) (Object) this;

        // A non-player living entity, or a player for whom method_5799 is false, keeps the
        // unchanged value.
        if (!(self instanceof class_1657 player) || !player.method_5799()) {
            return vanillaSpeed;
        }

        DrabeVelConfig config = DrabeVel.getConfig();

        if (config == null || config.exploration == null || !config.exploration.betterSwimming) {
            return vanillaSpeed;
        }

        float multiplier = config.exploration.swimmingSpeedMultiplier;

        // Rejects NaN, infinities and anything up to 1.0, so the setting can only speed swimming
        // up and never slow it.
        if (!Float.isFinite(multiplier) || multiplier <= 1.0F) {
            return vanillaSpeed;
        }

        // Capped at triple: a multiplier of 1.5 turns 0.02 into 0.03, while 5.0 acts as 3.0.
        return vanillaSpeed * Math.min(3.0F, multiplier);
    }

    /**
     * The state is captured first, and the method is cancelled at its start when the inventory was
     * stored (death chest or full keep-inventory) or keep-inventory applies.
     */
    @Inject(method = "method_16077", at = @At("HEAD"), cancellable = true)
    private void torchtimber$captureDeathState(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (self instanceof class_3222 player) {
            DeathRecoveryFeature.captureDeathState(player);

            // shouldKeepInventory is only asked when handleInventoryDrop returns false.
            if (DeathRecoveryFeature.handleInventoryDrop(player) || DeathRecoveryFeature.shouldKeepInventory()) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "method_23883", at = @At("HEAD"), cancellable = true)
    private void torchtimber$preventDuplicateXpDrop(class_1297 attacker, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        // The whole method is skipped for a player when shouldRecoverXp is true; other entities
        // and other players run it unchanged.
        if (self instanceof class_3222 player && DeathRecoveryFeature.shouldRecoverXp(player)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_6078", at = @At("TAIL"))
    private void torchtimber$finishDeathRecovery(class_1282 damageSource, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (self instanceof class_3222 player) {
            // A TAIL injection fires only when method_6078 reaches its final return, so an early
            // return there skips finishDeath.
            DeathRecoveryFeature.finishDeath(player);
        }
    }
}
