/*
 * Exercises Instancer.loadClass, which builds an object of the named class from constructor
 * arguments. A plain value is passed as is, and a Pointer is replaced by the object registered
 * under that name.
 */
package leigh.mecha.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class InstancerTest {

	@Test
	void loadsByNameWithValuesOrPointers() throws Exception {
		Instancer instancer = new Instancer();
		instancer.addObjectReference(new Pointer("greeting"), "hello");

		// StringBuilder(String) takes the value, so toString returns the same text.
		assertEquals("abc", instancer.loadClass("java.lang.StringBuilder", "abc").toString());
		assertEquals("hello", instancer.loadClass("java.lang.StringBuilder", new Pointer("greeting")).toString());
	}

	@Test
	void failsOnUnknownPointerOrNoConstructor() {
		Instancer instancer = new Instancer();
		// An unregistered Pointer fails with InstantiationException, and its message shows the
		// Pointer in record form.
		InstantiationException missing = assertThrows(InstantiationException.class,
				() -> instancer.loadClass("java.lang.StringBuilder", new Pointer("nobody")));
		assertEquals("Referenced object not found: Pointer[name=nobody]", missing.getMessage());

		// Integer never matches the primitive int parameter of StringBuilder(int).
		InstantiationException noMatch = assertThrows(InstantiationException.class,
				() -> instancer.loadClass("java.lang.StringBuilder", 42));
		assertEquals("No matching constructor found.", noMatch.getMessage());
	}
}
