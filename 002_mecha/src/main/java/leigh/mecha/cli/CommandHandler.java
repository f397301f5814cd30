package leigh.mecha.cli;

/**
 * Carries out a command from its words.
 */
public interface CommandHandler<S extends CommandState> {
	void handle(String[] cmd, S state) throws Exception;
}
