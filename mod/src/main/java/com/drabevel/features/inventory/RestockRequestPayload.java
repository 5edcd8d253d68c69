/*
 * Defines the client-to-server restock request as one boolean, identified as
 * torchtimber:restock_request and encoded by a boolean stream codec that maps the field to and
 * from the record. RestockFeature registers ID and CODEC and ignores requests whose flag is false.
 */
package com.drabevel.features.inventory;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RestockRequestPayload(boolean request) implements class_8710 {
    public static final class_8710.class_9154<RestockRequestPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("torchtimber", "restock_request"));
    public static final class_9139<class_9129, RestockRequestPayload> CODEC = class_9139.method_56434(class_9135.field_48547, RestockRequestPayload::request, RestockRequestPayload::new);

    /**
     * Returns the same ID the codec is registered under, so the payload reaches the restock
     * receiver.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
