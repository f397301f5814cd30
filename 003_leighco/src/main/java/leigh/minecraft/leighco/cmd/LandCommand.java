/*
 * Builds the land subtree, which LeighCoApp mounts under lc: buy goes to LandBuyCommand, and
 * member is a nested frame whose add and remove entries go to the member handlers.
 */
package leigh.minecraft.leighco.cmd;

import leigh.mecha.cli.CommandFrame;
import leigh.minecraft.leighco.LeighCoState;

public class LandCommand extends CommandFrame<LeighCoState> {
	public LandCommand() {
		putCommand("buy", new LandBuyCommand());

		CommandFrame<LeighCoState> memberFrame = new CommandFrame<LeighCoState>();
		memberFrame.putCommand("add", new LandMemberAddCommand());
		memberFrame.putCommand("remove", new LandMemberRemoveCommand());
		putCommand("member", memberFrame);
	}
}
