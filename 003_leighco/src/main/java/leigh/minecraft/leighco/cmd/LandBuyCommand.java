/*
 * Handles land purchase in two steps. The first call shows the lot area and price, and only a
 * repeat call with "confirm" as the last argument asks the app to create the lot.
 */
package leigh.minecraft.leighco.cmd;

import leigh.mecha.cli.CommandHandler;
import leigh.mecha.log.MechaLogger;
import leigh.mecha.log.MechaLoggerFactory;
import leigh.minecraft.MarblesUtil;
import leigh.minecraft.leighco.LeighCoState;
import leigh.minecraft.leighco.Lot;

public class LandBuyCommand implements CommandHandler<LeighCoState> {
	private static final MechaLogger logger = MechaLoggerFactory.getLogger(LandBuyCommand.class);
	private final int landPrice = 19;

	@Override
	public void handle(String[] cmd, LeighCoState state) throws Exception {
		// Rejects an array of any length other than 2 or 3, and any size other than the listed
		// powers of two. The length check is evaluated first, which keeps a short array from
		// reaching cmd[1].
		if(cmd.length != 2 && cmd.length != 3 || !(cmd[1].equals("16") || cmd[1].equals("32") || cmd[1].equals("64") || cmd[1].equals("128")|| cmd[1].equals("256")|| cmd[1].equals("512")|| cmd[1].equals("1024"))) {
			state.sendMessage("Usage: /lc land buy 16|32|64|128|256|512|1024");
			return;
		}
		
		int sz = Integer.parseInt(cmd[1]);
		// Price grows with the lot's area. For example, 32 gives 32*32*19 = 19456, and the largest
		// size gives 1024*1024*19 = 19922944, which still fits in an int.
		int price = sz * sz * landPrice;
		Lot lot = new Lot(state.getLocation(), sz);
		logger.info("Calculated lot. {} from position {}", lot, state.getLocation());
		state.sendMessage("Area: " + lot.getX1() + "," + lot.getZ1()
		+ " -> " + lot.getX2() + "," + lot.getZ2());
		state.sendMessage("Price: " + MarblesUtil.formatCents(price));

		// Without a third argument only the preview is shown. Any third argument other than
		// "confirm" cancels the purchase.
		if(cmd.length == 2) {
			state.sendMessage("To confirm price, enter /lc land buy " + sz + " confirm");
		} else if(cmd[2].equals("confirm")) {
			state.getApp().landCreate(lot, state.getPlayerName(), price);
		} else {
			state.sendMessage("Land purchase not confirmed.");
		}
	}
}
