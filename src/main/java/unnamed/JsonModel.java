/*
 * Holds the given JSONObject itself, not a copy. fromJson equals the constructor, and toString
 * yields the compact JSON text.
 */
package unnamed;

import org.json.JSONObject;

/** The data JsonFileStore keeps; its text is the JSON. */
public class JsonModel {
    public final JSONObject json;

    public JsonModel(JSONObject json) {
        this.json = json;
    }

    public static JsonModel fromJson(JSONObject json) {
        return new JsonModel(json);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
