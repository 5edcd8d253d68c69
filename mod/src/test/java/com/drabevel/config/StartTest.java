/*
 * Boots from no config file and checks three written defaults. It then sets treeFellingLimit to 7
 * in the file and expects load to read it. The file is deleted afterwards even if the check fails.
 */
package com.drabevel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabevel.TestHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesTheDefaultsAndAnEditIsReadAtTheNextLoad() throws Exception {
        // The file is removed only before the first boot, while getConfig is still null.
        TestHost.boot();
        JsonObject written = JsonParser.parseString(Files.readString(TestHost.CONFIG)).getAsJsonObject();
        assertEquals(6000, written.getAsJsonObject("death").get("deathChestDuration").getAsInt());
        assertEquals("none", written.getAsJsonObject("death").get("keepInventoryMode").getAsString());
        assertTrue(written.getAsJsonObject("tools").get("treeFelling").getAsBoolean());

        written.getAsJsonObject("tools").addProperty("treeFellingLimit", 7);
        Files.writeString(TestHost.CONFIG, written.toString());
        try {
            assertEquals(7, DrabeVelConfig.load().tools.treeFellingLimit);
        } finally {
            Files.delete(TestHost.CONFIG);
        }
    }
}
