/*
 * Writes and reads a JSON config file holding a strength number for each block material and a
 * debug flag. writeConfig copies the shared RaidBlockStrength.strength map into a "BlockStrength"
 * object keyed by material name, adds DebugOutput as false, and writes the pretty-printed text.
 * readConfig parses the file with json-simple and puts each resolvable material's value into that
 * same shared map, then sets RaidCore.output. The private read helpers return a given default, and
 * log it, when a key is absent.
 */
package club.welvavel.raid.config;

import club.welvavel.raid.RaidBlockStrength;
import club.welvavel.raid.RaidCore;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import javax.annotation.Nonnull;

import org.bukkit.Material;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class ConfigHandler {

  public static void writeConfig(@Nonnull File config) {
    // A null file returns before anything is built or written.
    if (config == null) {
      return;
    }

    // Set up the data for the config file.
    JSONObject json = new JSONObject();

    // Block strengths
    json.put("BlockStrength", new JSONObject() {

      {
        for (Map.Entry<Material, Double> entry : RaidBlockStrength.strength.entrySet()) {
          put(entry.getKey().toString(), entry.getValue());
        }
      }
    });

    // Plugin
    json.put("DebugOutput", false);

    // Serialize it to file.
    try (FileWriter writer = new FileWriter(config)) {
      // JSONUtil.prettyPrint produces the text that is written; for example, a STONE entry of 2.5
      // is stored under the key "STONE".
      writer.write(JSONUtil.prettyPrint(json));
      writer.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }

    System.out.println("RaidCore configuration file written to: " + config);
  }

  public static void readConfig(@Nonnull File config) {
    // A missing file returns at once, so the current strengths and debug flag stay as they are.
    if (config == null || !config.exists()) {
      return;
    }

    JSONObject jObject = null;
    // Read thru a file
    try (FileReader freader = new FileReader(config)) {
      JSONParser parser = new JSONParser();
      jObject = (JSONObject) parser.parse(freader);
    } catch (Exception e) {
      System.out.println("ERROR READING CONFIG FILE: " + config);
      e.printStackTrace();
      return;
    }

    // Load block strengths.
    Map<String, Double> strength = (Map<String, Double>) jObject.get("BlockStrength");
    // When BlockStrength is absent or empty the method returns here, so DebugOutput is not read in
    // that case.
    if (strength == null || strength.isEmpty()) {
      return;
    }

    for (Map.Entry<String, Double> entry : strength.entrySet()) {
      // Names that matchMaterial cannot resolve are skipped, so only known materials reach the
      // shared map.
      Material mat = Material.matchMaterial(entry.getKey());
      if (mat == null) {
        continue;
      }

      // File entries overwrite existing strengths, and materials the file does not name keep their
      // current value; the default of 1 applies only to a null value.
      RaidBlockStrength.strength.put(mat, readDoubleSafe((JSONObject) strength, entry.getKey(), 1));
    }

    RaidCore.output = readBooleanSafe(jObject, "DebugOutput", RaidCore.output);
  }

  private static String readStringSafe(JSONObject data, String key, String def) {
    Object value = data.get(key);
    if (value == null) {
      System.out.println("\t\tMissing " + key + ". Default: " + def);
      return def;
    }
    return value.toString();
  }

  private static boolean readBooleanSafe(JSONObject data, String key, boolean def) {
    Object value = data.get(key);
    if (value == null) {
      System.out.println("\t\tMissing " + key + ". Default: " + def);
      return def;
    }
    // A value that is not a boolean makes this cast throw.
    return (boolean) value;
  }

  private static int readIntSafe(JSONObject data, String key, int def) {
    Object value = data.get(key);
    if (value == null) {
      System.out.println("\t\tMissing " + key + ". Default: " + def);
      return def;
    }

    // json-simple parses whole numbers as Long, and toIntExact throws if the value is outside int
    // range.
    return Math.toIntExact((long) value);
  }

  private static double readDoubleSafe(JSONObject data, String key, double def) {
    Object value = data.get(key);
    if (value == null) {
      System.out.println("\t\tMissing " + key + ". Default: " + def);
      return def;
    }

    // Going through toString accepts both Long and Double, so a stored 2 becomes "2" and then 2.0.
    return Double.parseDouble(value.toString());
  }


}
