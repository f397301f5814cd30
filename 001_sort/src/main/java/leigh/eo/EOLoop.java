package leigh.eo;

import java.util.Iterator;

import com.google.gson.JsonArray;

/**
 * The objects of a JSON array, iterated as EO.
 */
public class EOLoop implements Iterable<EO> {

    private final JsonArray array;

    EOLoop(JsonArray array) {
        this.array = array;
    }

    @Override
    public Iterator<EO> iterator() {
        return array.asList().stream().map(element -> new EO(element.getAsJsonObject())).iterator();
    }
}
