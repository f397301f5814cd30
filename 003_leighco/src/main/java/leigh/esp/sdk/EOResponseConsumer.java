package leigh.esp.sdk;

import leigh.eo.EO;

/**
 * Takes a response read as one EO.
 */
public interface EOResponseConsumer {
	void handle(EO obj) throws Exception;
}
