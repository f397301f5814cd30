/*
 * JsonUtil.pretty indents by two spaces with one array element per line, parseJson returns the
 * top-level object, and parseJson throws IllegalStateException when the top level is an array.
 */
package leigh.mecha.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

class JsonUtilTest {

	@Test
	void prettyAndParse() {
		assertEquals("{\n  \"a\": [\n    1,\n    2\n  ]\n}", JsonUtil.pretty("{\"a\":[1,2]}"));
		assertEquals("x", JsonUtil.parseJson(new StringReader("{\"a\":{\"b\":\"x\"}}")).getAsJsonObject("a").get("b").getAsString());
		assertThrows(IllegalStateException.class, () -> JsonUtil.parseJson(new StringReader("[1]")));
	}
}
