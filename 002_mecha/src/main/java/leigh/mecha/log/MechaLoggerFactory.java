package leigh.mecha.log;

import org.slf4j.LoggerFactory;

/**
 * Hands out a MechaLogger named after its class.
 */
public final class MechaLoggerFactory {
	public static MechaLogger getLogger(Class<?> clazz) {
		return new MechaLogger(LoggerFactory.getLogger(clazz));
	}
}
