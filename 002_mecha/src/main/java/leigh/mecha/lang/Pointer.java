package leigh.mecha.lang;

/**
 * Name under which Instancer registers an object; equal names find the same object.
 */
public record Pointer(String name) {
}
