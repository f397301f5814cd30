package leigh.mecha.log;

import org.slf4j.Logger;

/**
 * Logger of all parts. Messages use {} placeholders and are handed on to slf4j.
 */
public final class MechaLogger {
	private final Logger logger;

	MechaLogger(Logger logger) {
		this.logger = logger;
	}

	public void debug(String format, Object... args) {
		logger.debug(format, args);
	}

	public void info(String format, Object... args) {
		logger.info(format, args);
	}
}
