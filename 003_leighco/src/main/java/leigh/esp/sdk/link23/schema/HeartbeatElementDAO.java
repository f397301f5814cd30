package leigh.esp.sdk.link23.schema;

import leigh.eo.EO;

/**
 * The link's heartbeat, sent on the command stream while no command comes. An element's type
 * travels under "_type".
 */
public final class HeartbeatElementDAO {
	public static final String TYPE = "heartbeat";

	public static boolean assertType(EO obj) {
		return TYPE.equals(obj.getValueString("_type"));
	}
}
