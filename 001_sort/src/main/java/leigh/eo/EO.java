/*
 * Wraps one Gson JsonObject as a record of named values. Setters add properties, and a UUID is
 * stored as its text. Every getter goes through getValue, so a key that is missing or holds JSON
 * null reads as null instead of throwing. toString gives compact JSON on one line, which is the
 * form JsonInput reads back line by line.
 */
package leigh.eo;

import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Element object: a JSON object of named values, passed between all parts.
 */
public class EO {

    private final JsonObject obj;

    public EO() {
        this(new JsonObject());
    }

    public EO(JsonObject obj) {
        // The object is held, not copied, so changes made through this EO show in the JsonObject
        // that was passed in.
        this.obj = obj;
    }

    public void setValue(String key, String value) {
        obj.addProperty(key, value);
    }

    public void setValue(String key, int value) {
        obj.addProperty(key, value);
    }

    public void setValue(String key, UUID value) {
        obj.addProperty(key, value.toString());
    }

    /**
     * The value under the key, or null when it is absent or JSON null.
     */
    private JsonElement getValue(String key) {
        JsonElement value = obj.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    public String getValueString(String key) {
        JsonElement value = getValue(key);
        return value == null ? null : value.getAsString();
    }

    public Double getValueDouble(String key) {
        JsonElement value = getValue(key);
        return value == null ? null : value.getAsDouble();
    }

    public Float getValueFloat(String key) {
        JsonElement value = getValue(key);
        return value == null ? null : value.getAsFloat();
    }

    public UUID getValueUUID(String key) {
        String value = getValueString(key);
        // Text that is not a UUID makes UUID.fromString throw IllegalArgumentException.
        return value == null ? null : UUID.fromString(value);
    }

    public EOLoop getValueLoop(String key) {
        JsonElement value = getValue(key);
        // A value that is not an array makes getAsJsonArray throw.
        return value == null ? null : new EOLoop(value.getAsJsonArray());
    }

    /**
     * The object as compact JSON text.
     */
    @Override
    public String toString() {
        return obj.toString();
    }
}
