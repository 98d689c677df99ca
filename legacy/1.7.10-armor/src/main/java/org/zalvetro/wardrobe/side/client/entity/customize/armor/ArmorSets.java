/*
 * Loads armor sets from armorsets.json in the client assets directory into a shared static map,
 * and registers the render handler that draws them. Each top-level JSON key names a set with a
 * "parents" array of item references and a "variables" object of named armors, each holding a
 * "model" and a "texture" section. Model and texture files are registered with their resource
 * managers as they are parsed, under the models/ and textures/ subfolders. Callers read the result
 * through getVariables once initialize has run.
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
     * Shared by all callers and filled in place by init; keys are set names, so loading again
     * overwrites entries with the same name.
     */
    private static Variables variables = new Variables();

    /**
     * Callers get only the interface's get and values methods, so they can look sets up but not
     * add them.
     */
    public static CustomizeVariables<ArmorSet> getVariables() {
        return variables;
    }

    /**
     * The event handler is registered before the sets are loaded.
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
     * Tries the string as an integer id first. Any exception, such as a NumberFormatException for
     * "iron_helmet", or a null result falls through to the second lookup with the raw string. For
     * "310" the integer path is taken, and the name lookup runs only if that yields nothing.
     */
    private static Item getItemByNameOrId(String id) {
        try {
            Item item = Item.func_150899_d(Integer.parseInt(id));

            if (item != null)
                return item;
        } catch (Exception ignored) {}

        return (Item) Item.field_150901_e.func_82594_a(id);
    }

    private static void init() {
        WardrobeMod.getLogger().info("Initializing ArmorSets...");

        // try-with-resources closes the reader on every path; a missing file ends in the
        // FileNotFoundException branch and leaves the map unchanged.
        try (FileReader reader = new FileReader(new File(CProxy.getDirectory(), "armorsets.json"))) {
            JsonObject document = new JsonParser()
                    .parse(reader)
                    .getAsJsonObject();

            // Sets are added as each one completes, so an exception midway is caught below. That
            // happens, for example, when a set lacks "parents" or "variables": sets already added
            // stay and the rest are skipped.
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                WardrobeMod.getLogger().info(" - " + entry.getKey());

                JsonObject obj = entry.getValue().getAsJsonObject();

                List<ItemArmor> parents = new ArrayList<>();

                for (JsonElement element : obj.getAsJsonArray("parents")) {
                    JsonObject section = element.getAsJsonObject();

                    // Entries without "id", or whose item is not armor, are skipped silently.
                    if (section.has("id")) {
                        Item item = getItemByNameOrId(section.get("id").getAsString());

                        if (item instanceof ItemArmor) {
                            parents.add((ItemArmor) item);
                        }
                    }
                }

                Map<String, Armor> armors = new HashMap<>();

                for (Map.Entry<String, JsonElement> e : obj.getAsJsonObject("variables").entrySet()) {
                    WardrobeMod.getLogger().info("    - " + e.getKey());

                    final JsonObject section = e.getValue().getAsJsonObject();

                    final String name = e.getKey();
                    // Resources are registered here, before the emptiness check below, so a set
                    // that is later dropped still leaves its resources registered.
                    final Resource<ArmorModel> model = parseResourceArmor(section.getAsJsonObject("model"));
                    final Resource<Texture> texture = parseResourceTexture(section.getAsJsonObject("texture"));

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

                // A set is kept only if it has at least one armor parent and at least one
                // variable.
                if (!parents.isEmpty() && !armors.isEmpty()) {
                    final String category = entry.getKey();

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
                            // Returns the map's live values view, in HashMap order.
                            return armors.values();
                        }
                    });
                }
            }
        } catch (FileNotFoundException e) {
            WardrobeMod.getLogger().warn("Configurations of ArmorSets was not found!", e);
        } catch (Exception e) {
            WardrobeMod.getLogger().warn("Failed to load ArmorSets configurations!", e);
        }
    }

    private static Resource<ArmorModel> parseResourceArmor(JsonObject section) {
        // "location" resolves against the assets directory's models/ folder; if it is absent, get
        // returns null and the call throws, which aborts the load.
        return ArmorModel.getManager().registerResource(
                new File(CProxy.getDirectory(), "models/" + section.get("location").getAsString()),
                parseModelProperties(section));
    }

    private static ArmorModel.Properties parseModelProperties(JsonObject section) {
        // Optional keys: scale defaults to 1 and back-culling to false.
        final double scale          = section.has("scale")          ? section.get("scale").getAsDouble()    : 1;
        final boolean backCulling   = section.has("back-culling")   ? section.get("back-culling").getAsBoolean() : false;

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

    private static Resource<Texture> parseResourceTexture(JsonObject section) {
        return Texture.getManager().registerResource(
                new File(CProxy.getDirectory(), "textures/" + section.get("location").getAsString()),
                parseTextureProperties(section));
    }

    private static Texture.Properties parseTextureProperties(JsonObject section) {
        // clamp and blur both default to false when absent.
        final boolean clamp = section.has("clamp")  ? section.get("clamp").getAsBoolean()   : false;
        final boolean blur  = section.has("blur")   ? section.get("blur").getAsBoolean()    : false;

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
     * HashMap already supplies get(Object) and values(), which satisfy the interface with no extra
     * code.
     */
    private static class Variables extends HashMap<String, ArmorSet> implements CustomizeVariables<ArmorSet> {}
}
