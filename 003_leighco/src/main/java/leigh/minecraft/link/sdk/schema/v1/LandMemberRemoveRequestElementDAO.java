/*
 * Starts a land member remove request, with _type "landMemberRemoveRequest", to be filled by the
 * inherited setters.
 */
package leigh.minecraft.link.sdk.schema.v1;

import leigh.eo.EO;

public final class LandMemberRemoveRequestElementDAO extends LandMemberRequestElementDAO {
	public static EO create() {
		return create("landMemberRemoveRequest");
	}
}
