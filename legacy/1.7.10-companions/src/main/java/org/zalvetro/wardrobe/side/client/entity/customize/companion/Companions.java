/*
 * Loads companion definitions from companions.json in the client proxy directory into one static
 * map, which getVariables hands out as CustomizeVariables. initialize treats each top-level key as
 * a companion name and its value as an object whose "type" picks the implementation. Only
 * "fly-head" is accepted: it builds a CompanionFlyHead, loads its "render" section, then stores
 * it. The map stays empty until initialize runs, and a missing or unreadable file leaves it empty
 * or partly filled, with a warning logged.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.companion;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.side.client.entity.customize.CustomizeVariables;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.base.CompanionBase;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.base.CompanionFlyHead;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;

public final class Companions {

    private static final Variables variables = new Variables();

    public static CustomizeVariables<Companion> getVariables() {
        return variables;
    }

    public static void initialize() {
        WardrobeMod.getLogger().info("Initializing Companions...");
        try (FileReader reader = new FileReader(new File(CProxy.getDirectory(), "companions.json"))) {
            // A top-level value that is no JSON object throws here and goes to the last catch, so
            // no companion loads.
            JsonObject document = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                WardrobeMod.getLogger().info(" - " + entry.getKey());
                // Errors are caught per entry, so one bad companion, even one that is no object, is
                // logged and skipped while the others still load.
                try {
                    JsonObject section = entry.getValue().getAsJsonObject();
                    // Without a "type" key, get returns null and this line throws, which the
                    // per-entry catch logs.
                    String type = section.get("type").getAsString();
                    String name = entry.getKey();
                    if ("fly-head".equals(type)) {
                        CompanionBase companion = new CompanionFlyHead(name);
                        companion.loadRender(section.getAsJsonObject("render"));
                        // Stored only after loadRender returns, so a companion whose render fails
                        // to load is never registered; calling initialize again replaces entries
                        // of the same name.
                        variables.put(name, companion);
                    } else throw new IllegalStateException(String.format("Invalid type <%s>", type));
                } catch (Exception e) {
                    WardrobeMod.getLogger().warn(String.format("Failed to load companion <%s>, cause:", entry.getKey()), e);
                }
            }
        } catch (FileNotFoundException e) {
            WardrobeMod.getLogger().warn("Configurations of Companions was not found!", e);
        } catch (Exception e) {
            WardrobeMod.getLogger().warn("Failed to load Companions configurations!", e);
        }
    }

    private static class Variables extends HashMap<String, Companion> implements CustomizeVariables<Companion> {}
}
