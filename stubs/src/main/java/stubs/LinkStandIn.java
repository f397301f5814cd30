/*
 * A stand-in for the game server's link, which is not on these machines and is not rebuilt here.
 * It serves on localhost exactly the paths that LeighCoApp calls:
 * - cmd/read keeps its answer open and sends each line typed on standard input (a player's command
 *   as one JSON object), and a heartbeat whenever nothing was sent for a few seconds.
 * - msg/write prints the message and its addressee.
 * - land/create, land/member/add and land/member/remove print the request and answer {"msg": ...}.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LinkStandIn {
	private static final String PATH = "/minecraft/neweden/link/v1/";
	private static final String HEARTBEAT = "{\"_type\":\"heartbeat\"}";
	private static final BlockingQueue<String> typed = new LinkedBlockingQueue<String>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8023;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// The app writes messages while its command stream stays open.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext(PATH + "cmd/read", LinkStandIn::cmdRead);
		server.createContext(PATH + "msg/write", ex -> answer(ex, "msg/write", r ->
				"to " + (r.has("dst") ? r.get("dst") : r.get("dstId")).getAsString() + ": " + r.get("msg").getAsString()));
		server.createContext(PATH + "land/create", ex -> answer(ex, "land/create", r ->
				"Lot " + r.get("x1") + "," + r.get("z1") + " -> " + r.get("x2") + "," + r.get("z2")
						+ " created for " + r.get("src").getAsString() + " at " + r.get("price") + " cents."));
		server.createContext(PATH + "land/member/add", ex -> answer(ex, "land/member/add", r ->
				r.get("player").getAsString() + " added to lot " + r.get("lot").getAsString() + " of " + r.get("src").getAsString() + "."));
		server.createContext(PATH + "land/member/remove", ex -> answer(ex, "land/member/remove", r ->
				r.get("player").getAsString() + " removed from lot " + r.get("lot").getAsString() + " of " + r.get("src").getAsString() + "."));
		server.start();
		System.out.println("Link stand-in on http://localhost:" + port + ". Type a command as one JSON line.");

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.isBlank()) {
				typed.put(line);
			}
		}
	}

	private static void cmdRead(HttpExchange ex) throws IOException {
		System.out.println("cmd/read: connected");
		ex.sendResponseHeaders(200, 0);
		try (OutputStream os = ex.getResponseBody()) {
			while (true) {
				String line = typed.poll(5, TimeUnit.SECONDS);
				os.write(((line == null ? HEARTBEAT : line) + "\n").getBytes(StandardCharsets.UTF_8));
				os.flush();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Prints the request and what it made, and answers {"msg": ...}.
	 */
	private static void answer(HttpExchange ex, String path, Function<JsonObject, String> msg) throws IOException {
		JsonObject request = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject response = new JsonObject();
		response.addProperty("msg", msg.apply(request));
		System.out.println(path + ": " + request + " -> " + response.get("msg").getAsString());
		byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
