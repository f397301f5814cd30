/*
 * Holds a position and view angle in final primitive fields. Lot reads only x and z to find its
 * grid square. Pitch and yaw have no getters and show up only in toString.
 */
package leigh.minecraft.leighco;

/**
 * Where a player stood, and where they looked, when sending a command.
 */
public class Location {
	private final double x;
	private final double y;
	private final double z;
	private final float pitch;
	private final float yaw;

	public Location(double x, double y, double z, float pitch, float yaw) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.pitch = pitch;
		this.yaw = yaw;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	@Override
	public String toString() {
		return "Location{x=" + x + ", y=" + y + ", z=" + z + ", pitch=" + pitch + ", yaw=" + yaw + '}';
	}
}
