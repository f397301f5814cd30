/*
 * Same shape as LandMemberAddCommand: exactly three entries, cmd[1] the lot and cmd[2] the player.
 * It asks the app to remove that player from the lot, with the sender's UUID as owner.
 */
package leigh.minecraft.leighco.cmd;

import leigh.mecha.cli.CommandHandler;
import leigh.minecraft.leighco.LeighCoState;

public class LandMemberRemoveCommand implements CommandHandler<LeighCoState> {
	@Override
	public void handle(String[] cmd, LeighCoState state) throws Exception {
		if(cmd.length != 3) {
			state.sendMessage("Usage: /lc land member remove lotName survivorName");
			return;
		}

		String lotName = cmd[1];
		String survivorName = cmd[2];

		state.getApp().landMemberRemove(lotName, state.getPlayerId(), survivorName);
	}
}
