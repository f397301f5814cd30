package leigh.minecraft;

import java.math.BigDecimal;

/**
 * Marbles are the game's money, counted in cents.
 */
public final class MarblesUtil {
	/**
	 * The amount with two decimals: 4864 reads 48.64.
	 */
	public static String formatCents(int cents) {
		return BigDecimal.valueOf(cents, 2).toPlainString();
	}
}
