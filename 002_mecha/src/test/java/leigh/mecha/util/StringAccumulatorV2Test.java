/*
 * Checks joining with a delimiter: delimiters go only between items by default, and a leading one
 * is added when the second argument is true. An empty first item still gets its delimiter, and
 * writeLine ends the text with a newline.
 */
package leigh.mecha.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class StringAccumulatorV2Test {

	@Test
	void joinsWithDelimiter() throws Exception {
		StringAccumulatorV2 plain = new StringAccumulatorV2(",");
		plain.pushAll("a", "b");
		StringAccumulatorV2 leading = new StringAccumulatorV2(",", true);
		leading.pushAll("a", "b");
		assertEquals("a,b", plain.asString());
		assertEquals(",a,b", leading.asString());

		// quickString returns the text with c added but leaves the accumulator at two items.
		assertEquals("a,b,c", plain.quickString("c"));
		assertEquals(2, plain.size());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		plain.writeLine(out);
		assertEquals("a,b\n", out.toString());

		StringAccumulatorV2 emptyFirst = new StringAccumulatorV2(",");
		emptyFirst.pushAll("", "b");
		assertEquals(",b", emptyFirst.asString());
	}
}
