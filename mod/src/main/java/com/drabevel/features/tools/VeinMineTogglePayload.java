/*
 * A one-boolean packet sent from client to server. VeinMineFeature registers ID and CODEC for it,
 * and its receiver adds the sender to or removes it from its holding set according to pressed.
 */
package com.drabevel.features.tools;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * This is the client-to-server vein-mine key state: true while the key is held.
 */
public record VeinMineTogglePayload(boolean pressed) implements class_8710 {
    /**
     * Namespace torchtimber, path vein_mine_toggle; both sides must register the payload under
     * this same ID.
     */
    public static final class_8710.class_9154<VeinMineTogglePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("torchtimber", "vein_mine_toggle"));
    /**
     * Writes and reads only the pressed field, through its accessor and the record's canonical
     * constructor.
     */
    public static final class_9139<class_9129, VeinMineTogglePayload> CODEC = class_9139.method_56434(class_9135.field_48547, VeinMineTogglePayload::pressed, VeinMineTogglePayload::new);

    /**
     * Returns ID so that the networking layer can route the payload to the receiver registered for
     * it.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
