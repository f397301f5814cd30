/*
 * Starts a land member add request, with _type "landMemberAddRequest", to be filled by the
 * inherited setters.
 */
package leigh.minecraft.link.sdk.schema.v1;

import leigh.eo.EO;

public final class LandMemberAddRequestElementDAO extends LandMemberRequestElementDAO {
	public static EO create() {
		return create("landMemberAddRequest");
	}
}
