/*
 * Loads examples/broke.json, resolved against the test run's working directory, as a JSON object.
 * It also maps such an object onto BrokeIndexEntity with Gson, which matches fields by name.
 */
package testsupport;

import com.drabetro.cloud.broken.entities.BrokeIndexEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The broke section's data of the example, examples/broke.json, as its views are handed it. */
public class BrokeData {

    public static JsonObject json() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("examples/broke.json")), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            // The read failure is rethrown unchecked, so tests need not declare IOException.
            throw new IllegalStateException(e);
        }
    }

    public static BrokeIndexEntity index(JsonObject json) {
        return new Gson().fromJson(json, BrokeIndexEntity.class);
    }
}
