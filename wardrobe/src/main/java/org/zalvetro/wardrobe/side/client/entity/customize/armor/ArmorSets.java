/*
 * Loads armor sets from armorsets.json in the wardrobe directory into a static registry that
 * CCustomization queries by set name. Each top-level entry names a set, lists parent armor items
 * by id and defines named variables. Each variable has a model and a texture, registered through
 * their resource managers. initialize registers the armor render event handler before loading. A
 * set is kept only if it ends with at least one armor parent and one variable.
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
import org.zalvetro.wardrobe.common.util.variable.CustomizeVariables;
import org.zalvetro.wardrobe.common.util.variable.CustomizeVariablesMap;
import org.zalvetro.wardrobe.side.client.event.PlayerArmorRenderInject;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;
import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.basic.ArmorModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

public class ArmorSets {
    /**
     * Keyed by the top-level JSON entry name and filled only by init, so lookups before initialize
     * return null.
     */
    private static CustomizeVariablesMap<ArmorSet> variables = new CustomizeVariablesMap<>();

    public static CustomizeVariables<ArmorSet> getVariables() { return variables; }

    public static void initialize() {
        Proxy.registerEvents(new PlayerArmorRenderInject());

        init();
    }

    private static void init() {
        WardrobeMod.getLogger().info("Initializing ArmorSets...");

        // A missing file is logged and leaves the registry empty. Any other exception stops the
        // loop, and sets added before it stay registered.
        try (FileReader reader = new FileReader(new File(CProxy.getWardrobeDirectory(), "armorsets.json"))) {
            JsonObject document = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                WardrobeMod.getLogger().info(" - " + entry.getKey());

                JsonObject obj = entry.getValue().getAsJsonObject();

                List<ItemArmor> parents = new ArrayList<>();
                // A missing parents array or variables object makes the getter return null, which
                // throws and aborts the rest of the file through the outer catch.
                for (JsonElement element : obj.getAsJsonArray("parents")) {
                    JsonObject section = element.getAsJsonObject();

                    // Sections without an id are skipped. Ids that resolve to no item or to a
                    // non-armor item fail the instanceof check, which is false for null.
                    if (section.has("id")) {
                        Item item = Item.func_111206_d(section.get("id").getAsString());
                        if (item instanceof ItemArmor) {
                            parents.add((ItemArmor) item);
                        }
                    }
                }

                Map<String, Armor> armors = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : obj.getAsJsonObject("variables").entrySet()) {
                    WardrobeMod.getLogger().info("    - " + e.getKey());

                    JsonObject section = e.getValue().getAsJsonObject();

                    // The variable key is the name CCustomization matches against the value it
                    // receives for this set.
                    String name = e.getKey();

                    // Both resources are registered while parsing, even if the set is later
                    // dropped by the empty check below.
                    Resource<ArmorModel> model = parseResourceArmor(section.getAsJsonObject("model"));
                    Resource<Texture> texture = parseResourceTexture(section.getAsJsonObject("texture"));

                    armors.put(name, new Armor() {
                        @Override public Resource<ArmorModel> getModel() { return model; }
                        @Override public Resource<Texture> getTexture() { return texture; }
                    });
                }

                // Example: a set whose ids all resolve to non-armor items ends with empty parents
                // and is dropped here.
                if (parents.isEmpty() || armors.isEmpty()) { continue; }

                String category = entry.getKey();
                // The anonymous ArmorSet captures the local collections, and getArmors returns the
                // armors map's live values view.
                variables.put(entry.getKey(), new ArmorSet() {
                    @Override public String getName() { return category; }
                    @Override public List<ItemArmor> getParents() { return parents; }
                    @Override public Armor getArmor(String name) { return armors.get(name); }
                    @Override public Collection<Armor> getArmors() { return armors.values(); }
                });
            }
        } catch (FileNotFoundException e) {
            WardrobeMod.getLogger().warn("Configurations of ArmorSets was not found!", e);
        } catch (Exception e) {
            WardrobeMod.getLogger().warn("Failed to load ArmorSets configurations!", e);
        }
    }

    /**
     * The location is resolved under models/ in the wardrobe directory. A missing location key
     * throws and fails the whole load.
     */
    private static Resource<ArmorModel> parseResourceArmor(JsonObject section) {
        return ArmorModel.getManager().registerResource(
                new File(CProxy.getWardrobeDirectory(), "models/" + section.get("location").getAsString()),
                parseModelProperties(section));
    }

    private static ArmorModel.Properties parseModelProperties(JsonObject section) {
        // Scale defaults to 1 and back-culling to false when the keys are absent.
        double scale = section.has("scale") ? section.get("scale").getAsDouble() : 1d;
        boolean backCulling = section.has("back-culling") && section.get("back-culling").getAsBoolean();

        return new ArmorModel.Properties() {
            @Override public double getScale() { return scale; }
            @Override public boolean isBackCulling() { return backCulling; }
        };
    }

    private static Resource<Texture> parseResourceTexture(JsonObject section) {
        return Texture.getManager().registerResource(
                new File(CProxy.getWardrobeDirectory(), "textures/" + section.get("location").getAsString()),
                parseTextureProperties(section));
    }

    private static Texture.Properties parseTextureProperties(JsonObject section) {
        // clamp and blur each default to false when absent.
        boolean clamp = section.has("clamp") && section.get("clamp").getAsBoolean();
        boolean blur = section.has("blur") && section.get("blur").getAsBoolean();

        return new Texture.Properties() {
            @Override public boolean isClamp() { return clamp; }
            @Override public boolean isBlur() { return blur; }
        };
    }
}
