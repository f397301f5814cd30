package leigh.minecraft.leighco;

/**
 * The size-by-size square, on the grid of multiples of size, that holds the block under a location.
 * x1, z1 is its lowest block and x2, z2 its highest.
 */
public class Lot {
	private final int x1;
	private final int z1;
	private final int x2;
	private final int z2;

	public Lot(Location location, int size) {
		// floor, not a cast, so that -0.5 lies in block -1
		this.x1 = Math.floorDiv((int) Math.floor(location.getX()), size) * size;
		this.z1 = Math.floorDiv((int) Math.floor(location.getZ()), size) * size;
		this.x2 = x1 + size - 1;
		this.z2 = z1 + size - 1;
	}

	public int getX1() {
		return x1;
	}

	public int getZ1() {
		return z1;
	}

	public int getX2() {
		return x2;
	}

	public int getZ2() {
		return z2;
	}

	@Override
	public String toString() {
		return x1 + "," + z1 + " -> " + x2 + "," + z2;
	}
}
