package club.welvavel.raid.config;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.json.simple.JSONObject;

public class JSONUtil {

  /**
   * Returns the object as indented JSON. Gson keeps each number as json-simple wrote it, so 1.0
   * stays a double when it is read back.
   */
  public static String prettyPrint(JSONObject json) {
    return new GsonBuilder().setPrettyPrinting().create()
        .toJson(new JsonParser().parse(json.toJSONString()));
  }
}
