package leigh.esp.sdk;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import leigh.eo.EO;
import leigh.eo.json.JsonInput;

/**
 * Client of a link: posts EOs as JSON to paths under its base address. A failed request throws.
 */
public class ClientContext {
	private final String baseUrl;

	public ClientContext(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * The answer is read and dropped.
	 */
	public void request(String path, EO request) throws Exception {
		request(path, request, is -> is.readAllBytes());
	}

	/**
	 * The answer is handed to the consumer as it arrives, so a stream that does not end can be read.
	 */
	public void request(String path, EO request, ResponseConsumer consumer) throws Exception {
		HttpURLConnection con = (HttpURLConnection) URI.create(baseUrl + path).toURL().openConnection();
		try {
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/json");
			con.setDoOutput(true);
			try (OutputStream os = con.getOutputStream()) {
				os.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Throws for an error status.
			try (InputStream is = con.getInputStream()) {
				consumer.drainResponse(is);
			}
		} finally {
			con.disconnect();
		}
	}

	/**
	 * The answer is read as one EO.
	 */
	public void apiRequest(String path, EO request, EOResponseConsumer consumer) throws Exception {
		request(path, request, is -> consumer.handle(new JsonInput(is).readEo()));
	}
}
