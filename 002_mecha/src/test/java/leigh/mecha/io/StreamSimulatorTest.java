/*
 * Writes two objects through StreamSimulator and checks that its byte count is positive and equals
 * its byteStream's size, then reads the objects back, in order, from getInput.
 */
package leigh.mecha.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ObjectInputStream;

import org.junit.jupiter.api.Test;

class StreamSimulatorTest {

	@Test
	void writtenObjectsAreCountedAndReadBack() throws Exception {
		StreamSimulator sim = new StreamSimulator();
		sim.writeObjects("abc", 42);
		assertTrue(sim.getByteCount() > 0);
		assertEquals(sim.byteStream.size(), sim.getByteCount());

		ObjectInputStream in = sim.getInput();
		assertEquals("abc", in.readObject());
		assertEquals(42, in.readObject());
	}
}
