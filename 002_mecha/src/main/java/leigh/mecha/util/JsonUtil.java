package leigh.mecha.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

/**
 * Simple toolbox for working with JSON.
 */
public final class JsonUtil {

	// shared instances, reused across calls
	private final static Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final static JsonParser jp = new JsonParser();
	
    /**
     * Reformat provided JSON into more readable format.
     * @param ugly ugly ugly JSON
     * @return pretty (non-ugly) JSON
     */
	public static String pretty(String ugly) {
		// Any JSON value is accepted, not only objects. Malformed input throws from the parser.
		JsonElement je = jp.parse(ugly);
		return gson.toJson(je);
	}

	/**
	 * Return a JsonObject from a Reader.
	 *
	 * @param reader stream of chars representing json
	 * @return parsed json object
	 */
	public static JsonObject parseJson(Reader reader) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// The adapter returns each element unchanged, so the result is the plain parsed tree.
		gsonBuilder.registerTypeAdapter(JsonElement.class, (JsonDeserializer<JsonElement>) (json, type, context) -> json);
		Gson gson = gsonBuilder.create();
		JsonElement jsonElement = gson.fromJson(reader, JsonElement.class);
		// Throws IllegalStateException if the top-level value is not an object. Empty input makes
		// fromJson return null, so this line then throws NullPointerException.
		return jsonElement.getAsJsonObject();
	}
}
