/*
 * Parses the asset once into a static object that the rest of the SDK reads through
 * getConfigJsonObject. init must run first, or the getter returns null.
 */
package cn.norrovia.base;

import android.content.Context;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The SDK's settings, read from assets/norrovia_config.json. */
public class ULConfig {
    private static final String CONFIG_FILE = "norrovia_config.json";
    private static JsonObject configJsonObject;

    public static void init(Context context){
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            configJsonObject = Json.parse(reader).asObject();
        } catch (IOException e) {
            // A missing asset fails application start. A JSON parse error is not caught here
            // either and propagates.
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
    }

    public static JsonObject getConfigJsonObject(){
        return configJsonObject;
    }
}
