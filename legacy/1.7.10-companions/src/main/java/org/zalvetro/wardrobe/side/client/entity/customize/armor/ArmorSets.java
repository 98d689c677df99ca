/*
 * Loads armor set definitions from armorsets.json in the client assets directory into a static
 * map, which other code reads through getVariables. initialize first registers the armor-model
 * event handler, then parses the file. Each top-level key becomes a set: its parents are armor
 * items resolved by numeric id or registry name, and each named variant pairs a registered model
 * resource with a texture resource. A set with no resolvable armor parent or no variants is
 * dropped. A missing file or any parse error is logged and stops loading, and sets already added
 * are kept.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.armor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.client.entity.customize.CustomizeVariables;
import org.zalvetro.wardrobe.side.client.event.PlayerAmorModelHandler;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;
import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.basic.ArmorModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

public class ArmorSets {
    /**
     * Only init adds to this map, keyed by the top-level JSON key of each set.
     */
    private static Variables variables = new Variables();

    public static CustomizeVariables<ArmorSet> getVariables() {
        return variables;
    }

    /**
     * Registration comes first and init catches its own exceptions, so the handler is registered
     * even when the file is missing or malformed.
     */
    public static void initialize() {
        inject();
        init();
    }

    private static void inject() {
        WardrobeMod.getLogger().info("Injecting armor layer...");
        Proxy.registerEvents(new PlayerAmorModelHandler());
    }

    /**
     * Tries the string as a numeric item id first. A non-numeric string throws inside the try, and
     * an unknown id gives null, so both fall back to a lookup by registry name. For example, "299"
     * is looked up by id, while a name string is looked up by name. The caller filters the result
     * for ItemArmor.
     */
    private static Item getItemByNameOrId(String id) {
        try {
            Item item = Item.func_150899_d(Integer.parseInt(id));
            if (item != null) return item;
        } catch (Exception ignored) {}
        return (Item)Item.field_150901_e.func_82594_a(id);
    }

    private static void init() {
        WardrobeMod.getLogger().info("Initializing ArmorSets...");
        // The path is relative to the directory set in CProxy.loadConfiguration, and
        // try-with-resources closes the reader on every exit.
        try (FileReader reader = new FileReader(new File(CProxy.getDirectory(), "armorsets.json"))) {
            JsonObject document = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                WardrobeMod.getLogger().info(" - " + entry.getKey());
                JsonObject obj = entry.getValue().getAsJsonObject();
                List<ItemArmor> parents = new ArrayList<>();
                // A set without a parents array throws here, and the outer catch then ends loading
                // for all remaining sets. Entries without an id, or whose item is not an
                // ItemArmor, are skipped silently.
                for (JsonElement element : obj.getAsJsonArray("parents")) {
                    JsonObject section = element.getAsJsonObject();
                    if (section.has("id")) {
                        Item item = getItemByNameOrId(section.get("id").getAsString());
                        if (item instanceof ItemArmor)
                            parents.add((ItemArmor)item);
                    }
                }
                Map<String, Armor> armors = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : obj.getAsJsonObject("variables").entrySet()) {
                    WardrobeMod.getLogger().info("    - " + e.getKey());
                    JsonObject section = e.getValue().getAsJsonObject();
                    String name = e.getKey();
                    // Model and texture are registered with their managers for each variant before
                    // the emptiness check, so variants of a set that is later dropped are still
                    // registered.
                    Resource<ArmorModel> model = parseResourceArmor(section.getAsJsonObject("model"));
                    Resource<Texture> texture = parseResourceTexture(section.getAsJsonObject("texture"));
                    armors.put(name, new Armor() {

                        @Override
                        public Resource<ArmorModel> getModel() {
                            return model;
                        }

                        @Override
                        public Resource<Texture> getTexture() {
                            return texture;
                        }

                    });
                }
                // A set whose parent ids all failed to resolve is never added, even if all its
                // variants parsed.
                if (parents.isEmpty() || armors.isEmpty()) continue;
                String category = entry.getKey();
                // getArmor returns null for an unknown variant name. getParents and getArmors
                // expose the set's own list and map values.
                variables.put(entry.getKey(), new ArmorSet() {

                    @Override
                    public String getName() {
                        return category;
                    }

                    @Override
                    public List<ItemArmor> getParents() {
                        return parents;
                    }

                    @Override
                    public Armor getArmor(String name) {
                        return armors.get(name);
                    }

                    @Override
                    public Collection<Armor> getArmors() {
                        return armors.values();
                    }

                });
            }
        }catch (FileNotFoundException e) {
            // Nothing has been read when the file cannot be opened, so no sets are added.
            WardrobeMod.getLogger().warn("Configurations of ArmorSets was not found!", e);
        }catch (Exception e) {
            // Any other failure, such as a missing section or a wrong JSON type, stops the
            // remaining sets but keeps those already put.
            WardrobeMod.getLogger().warn("Failed to load ArmorSets configurations!", e);
        }
    }

    /**
     * Model files live under models/ in the assets directory. The location key is required, and a
     * missing one throws into the caller's catch.
     */
    private static Resource<ArmorModel> parseResourceArmor(JsonObject section) {
        return ArmorModel.getManager().registerResource(new File(CProxy.getDirectory(), "models/" + section.get("location").getAsString()),
                parseModelProperties(section));
    }

    private static ArmorModel.Properties parseModelProperties(JsonObject section) {
        // Absent keys default to scale 1.0 and no back culling. The values are read once and
        // captured, so the returned Properties never changes.
        double scale = section.has("scale") ? section.get("scale").getAsDouble() : 1.0;
        boolean backCulling = section.has("back-culling") ? section.get("back-culling").getAsBoolean() : false;
        return new ArmorModel.Properties() {

            @Override
            public double getScale() {
                return scale;
            }

            @Override
            public boolean isBackCulling() {
                return backCulling;
            }

        };
    }

    /**
     * Texture files live under textures/ in the assets directory, and location is required here
     * too.
     */
    private static Resource<Texture> parseResourceTexture(JsonObject section) {
        return Texture.getManager().registerResource(new File(CProxy.getDirectory(), "textures/" + section.get("location").getAsString()),
                parseTextureProperties(section));
    }

    private static Texture.Properties parseTextureProperties(JsonObject section) {
        // Clamp and blur both default to false when their keys are absent.
        boolean clamp = section.has("clamp") ? section.get("clamp").getAsBoolean() : false;
        boolean blur = section.has("blur") ? section.get("blur").getAsBoolean() : false;
        return new Texture.Properties() {

            @Override
            public boolean isClamp() {
                return clamp;
            }

            @Override
            public boolean isBlur() {
                return blur;
            }

        };
    }

    /**
     * HashMap that also carries the CustomizeVariables type, with no members of its own.
     */
    private static class Variables extends HashMap<String, ArmorSet> implements CustomizeVariables<ArmorSet> {}
}
