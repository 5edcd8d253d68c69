/*
 * Moves a new player with method_6091 given the vector 0, 0, 1 and reads the z part of
 * method_18798; field_5957 selects the in-water case.
 */
package com.drabevel.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drabevel.TestHost;
import com.drabevel.config.DrabeVelConfig;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SwimmingTest {
    private DrabeVelConfig config;

    @BeforeEach
    void setUp() throws Exception {
        config = TestHost.boot();
    }

    @Test
    void waterAccelerationIsScaledByTheMultiplierCappedAtThree() {
        // The results 0.04 at 2.0 and 0.06 at 5.0 fit 0.02 times the multiplier, with the
        // multiplier capped at 3.
        config.exploration.swimmingSpeedMultiplier = 2.0f;
        assertEquals(0.04, forwardSpeedAfterTravel(true), 1e-6);
        config.exploration.swimmingSpeedMultiplier = 5.0f;
        assertEquals(0.06, forwardSpeedAfterTravel(true), 1e-6);
    }

    @Test
    void outOfWaterTheAccelerationIsUnchanged() {
        // Out of water 0.1 is expected even with the multiplier at 2.0.
        config.exploration.swimmingSpeedMultiplier = 2.0f;
        assertEquals(0.1, forwardSpeedAfterTravel(false), 1e-6);
    }

    private double forwardSpeedAfterTravel(boolean inWater) {
        class_3222 player = new class_3222(new class_3218(), java.util.UUID.randomUUID());
        player.field_5957 = inWater;
        player.method_6091(new class_243(0, 0, 1));
        return player.method_18798().field_1350;
    }
}
