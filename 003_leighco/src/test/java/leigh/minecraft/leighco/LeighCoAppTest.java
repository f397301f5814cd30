/*
 * One HTTP server and one app thread are started once for all tests, so the queues are shared.
 * Each test pushes command lines and then consumes, in order, the requests the app sends back, so
 * requests a test leaves unread would shift the next test's expectations. Every path other than
 * cmd/read is answered with {"msg":"done"}, which the app relays to the player. The link address
 * reaches the app through the leighco.link system property, set before its thread starts.
 */
package leigh.minecraft.leighco;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs LeighCoApp against a link on localhost: commands go out on its cmd/read stream, and every other
 * request it makes is recorded as "path body".
 */
class LeighCoAppTest {
	/**
	 * Every path is served under this prefix, and the handler strips it, so recorded paths read
	 * like "msg/write".
	 */
	static final String BASE = "/minecraft/neweden/link/v1/";
	static final UUID ID = UUID.fromString("5f0c6c1e-1b7a-4c53-9a8e-2f6d7c1e9b10");
	/**
	 * Lines for the cmd/read stream, taken one at a time by its handler; "DROP" is never sent and
	 * closes the stream.
	 */
	static final BlockingQueue<String> commands = new LinkedBlockingQueue<String>();
	/**
	 * Requests other than cmd/read, as "path body" in arrival order, consumed by assertRequests.
	 */
	static final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	/**
	 * Counts cmd/read connections, so a test can see the app reconnect after a dropped stream.
	 */
	static final AtomicInteger connections = new AtomicInteger();

	@BeforeAll
	static void startLinkAndApp() throws IOException {
		// Port 0 lets the system pick a free port, which is read back below for the property.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// With a pool, the cmd/read handler can block on the queue while other requests are still
		// answered.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext(BASE, ex -> {
			String path = ex.getRequestURI().getPath().substring(BASE.length());
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] answer = "{\"msg\":\"done\"}".getBytes(StandardCharsets.UTF_8);
			if (path.equals("cmd/read")) {
				connections.incrementAndGet();
				// Length 0 means a chunked answer of open length, so lines are flushed to the app
				// as they are taken.
				ex.sendResponseHeaders(200, 0);
				// "DROP" ends the stream.
				try (OutputStream os = ex.getResponseBody()) {
					for (String line = take(); !line.equals("DROP"); line = take()) {
						os.write((line + "\n").getBytes(StandardCharsets.UTF_8));
						os.flush();
					}
				}
				return;
			}
			requests.add(path + " " + body);
			ex.sendResponseHeaders(200, answer.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(answer);
			}
		});
		server.start();

		System.setProperty("leighco.link", "http://localhost:" + server.getAddress().getPort());
		Thread app = new Thread(new LeighCoApp());
		// Daemon, so the app thread does not keep the JVM from exiting after the tests.
		app.setDaemon(true);
		app.start();
	}

	/**
	 * Turns interruption into IOException, the only checked exception the handler may throw.
	 */
	static String take() throws IOException {
		try {
			return commands.take();
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}

	static void command(double x, double z, String... args) {
		String argList = Arrays.stream(args).map(arg -> "{\"arg\":\"" + arg + "\"}").collect(Collectors.joining(","));
		// One JSON line with each argument as an object under "arg", the sender's name and UUID,
		// and the position; command(-0.5, -16, "pos") gives posX -0.5, posY 64 and posZ -16.0.
		commands.add("{\"cmd\":\"lc\",\"args\":[" + argList + "],\"src\":\"alice\",\"playerId\":\"" + ID
				+ "\",\"posX\":" + x + ",\"posY\":64,\"posZ\":" + z + ",\"pitch\":0,\"yaw\":90}");
	}

	static void command(String... args) {
		// Block 100, -21: for size 32 that is x 96..127 and z -32..-1, and for size 16 it is x
		// 96..111 and z -32..-17.
		command(100.5, -20.3, args);
	}

	static void assertRequests(String... expected) throws InterruptedException {
		for (String request : expected) {
			// poll returns null after ten seconds, so a missing request fails as a mismatch
			// instead of hanging.
			assertEquals(request, requests.poll(10, TimeUnit.SECONDS));
		}
	}

	static String toAlice(String msg) {
		return "msg/write {\"dst\":\"alice\",\"msg\":\"" + msg + "\"}";
	}

	static String toId(String msg) {
		// Answers that go back by the sender's UUID, under dstId rather than dst.
		return "msg/write {\"dstId\":\"" + ID + "\",\"msg\":\"" + msg + "\"}";
	}

	@Test
	void readsCommandsInTurnSkipsHeartbeatsAndReconnects() throws Exception {
		// Neither the heartbeat nor the missing or unknown word drops the stream.
		commands.add("{\"_type\":\"heartbeat\"}");
		// First a command with no words, then an unknown word; hello's reply is the first recorded
		// request, so neither of the others sent anything.
		command();
		command("nope");
		command("hello");
		assertRequests(toAlice("[LC] Hello alice!"));
		int before = connections.get();

		// After DROP, the next hello is answered only once the app has opened cmd/read again.
		commands.add("DROP");
		command("hello");
		assertRequests(toAlice("[LC] Hello alice!"));
		// Exactly one new connection, so the app reconnected once.
		assertEquals(before + 1, connections.get());
	}

	@Test
	void posGivesPositionAndLotBelowZero() throws Exception {
		// x -0.5 floors to block -1, so the lot starts at -16, not 0; z -16 is already a multiple
		// of 16, so it also gives -16..-1.
		command(-0.5, -16, "pos");
		assertRequests(toAlice("[LC] Position: [x:-0.5 y:64.0 z:-16.0]"), toAlice("[LC] 16-size lot: -16,-16 -> -1,-1"));
	}

	@Test
	void landBuyQuotesOrRefuses() throws Exception {
		command("land", "buy", "32");
		// Both quotes come to 19 cents a block: 4864 cents for 256 blocks and 19456 cents for
		// 1024.
		assertRequests(toAlice("[LC] Area: 96,-32 -> 127,-1"), toAlice("[LC] Price: 194.56"),
				toAlice("[LC] To confirm price, enter /lc land buy 32 confirm"));

		// 17 is not a listed size, so only the usage line comes back.
		command("land", "buy", "17");
		assertRequests(toAlice("[LC] Usage: /lc land buy 16|32|64|128|256|512|1024"));

		// A fourth word other than confirm still gets the quote, then the refusal.
		command("land", "buy", "16", "maybe");
		assertRequests(toAlice("[LC] Area: 96,-32 -> 111,-17"), toAlice("[LC] Price: 48.64"),
				toAlice("[LC] Land purchase not confirmed."));
	}

	@Test
	void landBuyConfirmCreatesTheLot() throws Exception {
		command("land", "buy", "16", "confirm");
		// land/create carries the lot's corners and the price in cents, and the link's msg is
		// relayed to the sender by name.
		assertRequests(toAlice("[LC] Area: 96,-32 -> 111,-17"), toAlice("[LC] Price: 48.64"),
				"land/create {\"src\":\"alice\",\"x1\":96,\"x2\":111,\"z1\":-32,\"z2\":-17,\"price\":4864}",
				toAlice("done"));
	}

	@Test
	void landMemberAddAsksTheLinkAndAnswersById() throws Exception {
		// The request carries the sender's UUID as src, and the answer goes back by dstId, not by
		// name.
		command("land", "member", "add", "home", "bob");
		assertRequests("land/member/add {\"_type\":\"landMemberAddRequest\",\"lot\":\"home\",\"src\":\"" + ID + "\",\"player\":\"bob\"}",
				toId("done"));

		// Without a player name only the usage line comes back, and land/member/add is not called.
		command("land", "member", "add", "home");
		assertRequests(toAlice("[LC] Usage: /lc land member add lotName survivorName"));
	}

	@Test
	void landMemberRemoveAsksTheLinkAndAnswersById() throws Exception {
		// Same fields as add; only the path and _type differ.
		command("land", "member", "remove", "home", "bob");
		assertRequests("land/member/remove {\"_type\":\"landMemberRemoveRequest\",\"lot\":\"home\",\"src\":\"" + ID + "\",\"player\":\"bob\"}",
				toId("done"));
	}
}
