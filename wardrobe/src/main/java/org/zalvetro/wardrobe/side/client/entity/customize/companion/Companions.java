/*
 * Loads companion definitions from companions.json in the wardrobe directory into a static map
 * that getVariables exposes. Each top-level key names one companion, and its object needs a
 * "type". Only "fly-head" is accepted: it builds a CompanionFlyHead, loads its "render" section
 * and then stores it under the key. A missing file, an unreadable document or a bad entry is
 * logged as a warning and never thrown, so the map holds whatever entries loaded and nothing else.
 * initialize has to run before the map holds any entries.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.companion;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Map;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.util.variable.CustomizeVariables;
import org.zalvetro.wardrobe.common.util.variable.CustomizeVariablesMap;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.base.CompanionBase;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.base.CompanionFlyHead;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;

public final class Companions {

    /**
     * Keyed by the top-level JSON key; filled only by initialize.
     */
    private static final CustomizeVariablesMap<Companion> variables = new CustomizeVariablesMap<>();

    public static CustomizeVariables<Companion> getVariables() {
        return variables;
    }

    public static void initialize() {
        WardrobeMod.getLogger().info("Initializing Companions...");
        // Try-with-resources closes the reader whether parsing succeeds or fails.
        try (FileReader reader = new FileReader(new File(CProxy.getWardrobeDirectory(), "companions.json"))) {
            JsonObject document = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                WardrobeMod.getLogger().info(" - " + entry.getKey());
                // Each section has its own try, so one bad entry, even one that is no object, is
                // logged and skipped while the rest still load.
                try {
                    JsonObject section = entry.getValue().getAsJsonObject();
                    String type = section.get("type").getAsString();
                    String name = entry.getKey();
                    if ("fly-head".equals(type)) {
                        CompanionBase companion = new CompanionFlyHead(name);
                        companion.loadRender(section.getAsJsonObject("render"));
                        // Stored only after loadRender returns, so a companion whose render
                        // section fails is never put in the map.
                        variables.put(name, companion);
                        continue;
                    }
                    // Reached for any type but "fly-head"; a section with no "type" fails one line
                    // earlier on a null element, and both cases land in the catch below.
                    throw new IllegalStateException(String.format("Invalid type <%s>", type));
                } catch (Exception e) {
                    WardrobeMod.getLogger().warn(String.format("Failed to load companion <%s>, cause:", entry.getKey()), e);
                }
            }
        } catch (FileNotFoundException e) {
            // This catch must come before the general Exception one, or it could never be reached.
            WardrobeMod.getLogger().warn("Configurations of Companions was not found!", e);
        } catch (Exception e) {
            WardrobeMod.getLogger().warn("Failed to load Companions configurations!", e);
        }
    }

}
