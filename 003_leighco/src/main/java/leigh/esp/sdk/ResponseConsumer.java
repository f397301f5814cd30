package leigh.esp.sdk;

import java.io.InputStream;

/**
 * Takes a response body as it arrives.
 */
public interface ResponseConsumer {
	void drainResponse(InputStream is) throws Exception;
}
