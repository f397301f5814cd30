package leigh.mecha.cli;

/**
 * What a command handler is handed besides the command's words: who sent it, and how to answer.
 */
public interface CommandState {
}
