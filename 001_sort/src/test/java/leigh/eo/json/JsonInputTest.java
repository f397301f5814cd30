/*
 * Writes an EO with EO.toString, adds a hand-written JSON line, and reads both back through
 * JsonInput in order. The stream ends with a newline, so a third read reaches the end of the
 * stream and throws EOFException.
 */
package leigh.eo.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import leigh.eo.EO;

import org.junit.jupiter.api.Test;

class JsonInputTest {

    @Test
    void readsObjectsOneAfterAnother() throws Exception {
        UUID id = UUID.randomUUID();
        EO written = new EO();
        written.setValue("src", "alice");
        written.setValue("playerId", id);
        // The first line is the EO's compact JSON, so the UUID travels as text and comes back
        // through getValueUUID.
        String stream = written + "\n{\"cmd\":\"lc\",\"posX\":1.5,\"args\":[{\"arg\":\"land\"},{\"arg\":\"buy\"}]}\n";
        JsonInput in = new JsonInput(new ByteArrayInputStream(stream.getBytes(StandardCharsets.UTF_8)));

        EO first = in.readEo();
        assertEquals("alice", first.getValueString("src"));
        assertEquals(id, first.getValueUUID("playerId"));

        EO second = in.readEo();
        assertEquals(1.5, second.getValueDouble("posX"));
        // A key absent from the object reads as null rather than throwing.
        assertNull(second.getValueDouble("posY"));
        List<String> args = new ArrayList<>();
        // Each array element must be an object to be wrapped as an EO.
        for (EO arg : second.getValueLoop("args")) {
            args.add(arg.getValueString("arg"));
        }
        assertEquals(List.of("land", "buy"), args);

        assertThrows(EOFException.class, in::readEo);
    }
}
