package cn.norrovia.utils;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/** Reads a member of a JSON object, or gives the default when the object or the member is missing. */
public class ULTool {
    public static String GetJsonVal(JsonObject obj, String key, String def){
        JsonValue value = obj == null ? null : obj.get(key);
        // Non-string values come back as JSON text: 3 gives "3", and JSON null gives "null", not
        // def.
        return value == null ? def : value.isString() ? value.asString() : value.toString();
    }

    public static JsonObject GetJsonValObject(JsonObject obj, String key, JsonObject def){
        JsonValue value = obj == null ? null : obj.get(key);
        // A member that is not an object gives def, not an error.
        return value == null || !value.isObject() ? def : value.asObject();
    }

    public static boolean GetJsonValBoolean(JsonObject obj, String key, boolean def){
        JsonValue value = obj == null ? null : obj.get(key);
        // A string such as "true" is not a boolean, so it gives def.
        return value == null || !value.isBoolean() ? def : value.asBoolean();
    }
}
