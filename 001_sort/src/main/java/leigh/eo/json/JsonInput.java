package leigh.eo.json;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import leigh.eo.EO;
import leigh.mecha.util.JsonUtil;

/**
 * Reads EOs from a stream of JSON objects, one a line.
 */
public class JsonInput {

    private final BufferedReader reader;

    public JsonInput(InputStream is) {
        this.reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
    }

    /**
     * Waits for the next line and returns its object.
     *
     * @throws EOFException at the end of the stream
     */
    public EO readEo() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            throw new EOFException("End of JSON stream.");
        }
        return new EO(JsonUtil.parseJson(new StringReader(line)));
    }
}
