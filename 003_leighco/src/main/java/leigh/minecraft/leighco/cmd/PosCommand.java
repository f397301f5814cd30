/*
 * Ignores its arguments and replies with the sender's x, y and z. It also shows the same
 * Lot(location, 16) that LandBuyCommand computes for a purchase of size 16.
 */
package leigh.minecraft.leighco.cmd;

import leigh.mecha.cli.CommandHandler;
import leigh.minecraft.leighco.LeighCoState;
import leigh.minecraft.leighco.Location;
import leigh.minecraft.leighco.Lot;

public class PosCommand implements CommandHandler<LeighCoState> {
	@Override
	public void handle(String[] cmd, LeighCoState state) throws Exception {
		Location loc = state.getLocation();
		state.sendMessage("Position: [x:" + loc.getX() + " y:" + loc.getY() + " z:" + loc.getZ() + "]");

		Lot lot = new Lot(state.getLocation(), 16);
		state.sendMessage("16-size lot: " + lot);
	}
}
