package leigh.mecha.cli;

import java.util.Arrays;
import java.util.HashMap;

import leigh.mecha.log.MechaLogger;
import leigh.mecha.log.MechaLoggerFactory;

/**
 * Routes a command by its first word. A nested frame is handed the words after that word, so it
 * routes by the next one; a plain handler is handed the words from that word on.
 */
public class CommandFrame<S extends CommandState> implements CommandHandler<S> {
	private static final MechaLogger logger = MechaLoggerFactory.getLogger(CommandFrame.class);
	private final HashMap<String, CommandHandler<S>> commands = new HashMap<String, CommandHandler<S>>();

	public void putCommand(String word, CommandHandler<S> handler) {
		commands.put(word, handler);
	}

	@Override
	public void handle(String[] cmd, S state) throws Exception {
		// An unknown or missing word is only logged.
		CommandHandler<S> handler = cmd.length == 0 ? null : commands.get(cmd[0]);
		if (handler == null) {
			logger.info("Unknown command: {}", Arrays.toString(cmd));
		} else if (handler instanceof CommandFrame) {
			handler.handle(Arrays.copyOfRange(cmd, 1, cmd.length), state);
		} else {
			handler.handle(cmd, state);
		}
	}
}
