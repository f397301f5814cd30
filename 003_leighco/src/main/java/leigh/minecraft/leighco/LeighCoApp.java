/*
 * Polls a remote link for player commands, routes each one through a tree of command handlers, and
 * provides the outbound calls that those handlers make back to the link. run loops forever: each
 * pass opens a streaming read request, parses response objects one at a time, skips heartbeat
 * objects, and turns every other object into an argument array plus a LeighCoState that it
 * dispatches through frame. Handlers reach this object through LeighCoState.getApp and send
 * messages and land requests over the same esp client. Land replies are relayed to the player
 * using the msg field of the response.
 */
package leigh.minecraft.leighco;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import leigh.eo.EO;
import leigh.eo.EOLoop;
import leigh.eo.json.JsonInput;
import leigh.esp.sdk.ClientContext;
import leigh.esp.sdk.EOResponseConsumer;
import leigh.esp.sdk.ResponseConsumer;
import leigh.esp.sdk.link23.schema.HeartbeatElementDAO;
import leigh.mecha.cli.CommandFrame;
import leigh.mecha.cli.CommandHandler;
import leigh.mecha.log.MechaLogger;
import leigh.mecha.log.MechaLoggerFactory;
import leigh.mecha.util.UniversalJob;
import leigh.minecraft.leighco.cmd.LandCommand;
import leigh.minecraft.leighco.cmd.PosCommand;
import leigh.minecraft.link.sdk.schema.v1.LandMemberAddRequestElementDAO;
import leigh.minecraft.link.sdk.schema.v1.LandMemberRemoveRequestElementDAO;

public class LeighCoApp implements Runnable {
	private static final MechaLogger logger = MechaLoggerFactory.getLogger(LeighCoApp.class);
	/**
	 * Base address comes from the leighco.link system property, with a built-in default when it is
	 * unset. Every request in this class goes through this one client.
	 */
	ClientContext esp = new ClientContext(System.getProperty("leighco.link", "https://link.example"));
	/**
	 * Root of the command tree; the constructor gives it a single entry, "lc", and all other
	 * commands hang below that.
	 */
	CommandFrame<LeighCoState> frame = new CommandFrame<LeighCoState>();

	public LeighCoApp() {
		CommandFrame<LeighCoState> lcCmd = new CommandFrame<LeighCoState>();
		frame.putCommand("lc", lcCmd);

		lcCmd.putCommand("hello", new CommandHandler<LeighCoState>() {
			@Override
			public void handle(String[] cmd, LeighCoState state) throws Exception {
				state.sendMessage("Hello " + state.getPlayerName() + "!");
			}
		});

		lcCmd.putCommand("land", new LandCommand());
		lcCmd.putCommand("pos", new PosCommand());
	}

	public static void main(String[] args) {
		UniversalJob.banner(logger, "LeighCoApp mk1");
		new LeighCoApp().run();
	}

	@SuppressWarnings("InfiniteLoopStatement")
	@Override
	public void run() {
		// Captured here because inside the anonymous ResponseConsumer `this` would mean the
		// consumer, and each LeighCoState needs the app itself.
		LeighCoApp app = this;

		// Any exception from the request, the stream or a handler lands in the catch below and is
		// printed. After a 250 ms pause a fresh read request is opened, so the method never
		// returns.
		while (true) {
			try {
				logger.info("Attempting to call cmd/read on remote link...");
				esp.request("/minecraft/neweden/link/v1/cmd/read?_enc=ndj", new EO(), new ResponseConsumer() {
					public void drainResponse(InputStream is) throws Exception {
						JsonInput in = new JsonInput(is);
						EO obj;
						// This loop has no break; it ends only when something inside it throws.
						while (true) {
							obj = in.readEo();
							logger.info("Read command: {}", obj);
							// Heartbeat objects carry no command, so they are skipped before any
							// command field is read.
							if (HeartbeatElementDAO.assertType(obj)) {
								logger.info("Received station-keeping message.");
								continue;
							}

							// For example, cmd "lc" with args "land", "buy", "16" becomes
							// ["lc","land","buy","16"]. frame walks that array down the command
							// tree.
							ArrayList<String> argList = new ArrayList<String>();
							argList.add(obj.getValueString("cmd"));

							EOLoop args = obj.getValueLoop("args");
							for (EO arg : args) {
								argList.add(arg.getValueString("arg"));
							}
							logger.info("Arguments found: {}", argList);
							Location location = new Location(obj.getValueDouble("posX"), obj.getValueDouble("posY"), obj.getValueDouble("posZ"), obj.getValueFloat("pitch"), obj.getValueFloat("yaw"));
							// A new state is built for every command: src becomes the player name
							// and playerId becomes the UUID that handlers later use as the lot
							// owner.
							frame.handle(argList.toArray(new String[0]), new LeighCoState(obj.getValueString("src"), app, location, obj.getValueUUID("playerId")));
							logger.info("Read response object: {}", obj);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Thread.sleep(250L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Addresses the player by name in dst. The request is sent without a response consumer.
	 */
	public void sendMessage(String destination, String msg) throws Exception {
		EO request = new EO();
		request.setValue("dst", destination);
		request.setValue("msg", msg);

		// Write a message to the link
		logger.info("Sending message to player... {}", request);
		esp.request("/minecraft/neweden/link/v1/msg/write", request);
	}

	/**
	 * Same as sendMessage, except the player is addressed by UUID in dstId.
	 */
	public void sendMessageById(UUID destination, String msg) throws Exception {
		EO request = new EO();
		request.setValue("dstId", destination);
		request.setValue("msg", msg);

		// Write a message to the link
		logger.info("Sending message to player... {}", request);
		esp.request("/minecraft/neweden/link/v1/msg/write", request);
	}

	/**
	 * Sends the lot's corners, the price and the buyer's name. The reply's msg is then relayed
	 * back to the buyer by name, which is why player is final: the anonymous consumer captures it.
	 */
	public void landCreate(Lot lot, final String player, int price) throws Exception {
		EO request = new EO();
		request.setValue("src", player);
		request.setValue("x1", lot.getX1());
		request.setValue("x2", lot.getX2());
		request.setValue("z1", lot.getZ1());
		request.setValue("z2", lot.getZ2());
		request.setValue("price", price);

		logger.info("Sending message to player... {}", request);
		esp.apiRequest("/minecraft/neweden/link/v1/land/create", request, new EOResponseConsumer() {
			public void handle(EO obj) throws Exception {
				logger.info("Read back: {}", obj);
				String msg = obj.getValueString("msg");
				sendMessage(player, msg);
			}
		});
	}

	/**
	 * The sender's UUID goes in as src and the named player as the member to add. The reply's msg
	 * goes to the owner by UUID, not to the added player.
	 */
	public void landMemberAdd(String lotName, final UUID ownerId, String playerName) throws Exception {
		EO request = LandMemberAddRequestElementDAO.create();
		LandMemberAddRequestElementDAO.setLot(request, lotName);
		LandMemberAddRequestElementDAO.setSrc(request, ownerId);
		LandMemberAddRequestElementDAO.setPlayer(request, playerName);

		esp.apiRequest("/minecraft/neweden/link/v1/land/member/add", request, new EOResponseConsumer() {
			public void handle(EO obj) throws Exception {
				logger.info("Read back: {}", obj);
				String msg = obj.getValueString("msg");
				sendMessageById(ownerId, msg);
			}
		});
	}

	/**
	 * Mirrors landMemberAdd against the remove path; the reply again goes to the owner by UUID.
	 */
	public void landMemberRemove(String lotName, final UUID ownerId, String playerName) throws Exception {
		EO request = LandMemberRemoveRequestElementDAO.create();
		LandMemberRemoveRequestElementDAO.setLot(request, lotName);
		LandMemberRemoveRequestElementDAO.setSrc(request, ownerId);
		LandMemberRemoveRequestElementDAO.setPlayer(request, playerName);

		esp.apiRequest("/minecraft/neweden/link/v1/land/member/remove", request, new EOResponseConsumer() {
			public void handle(EO obj) throws Exception {
				logger.info("Read back: {}", obj);
				String msg = obj.getValueString("msg");
				sendMessageById(ownerId, msg);
			}
		});
	}
}
