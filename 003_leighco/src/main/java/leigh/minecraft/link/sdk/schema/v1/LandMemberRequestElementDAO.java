package leigh.minecraft.link.sdk.schema.v1;

import java.util.UUID;

import leigh.eo.EO;

/**
 * Fields of the land member add and remove requests. An element's type travels under "_type".
 */
public abstract class LandMemberRequestElementDAO {
	static EO create(String type) {
		EO request = new EO();
		request.setValue("_type", type);
		return request;
	}

	public static void setLot(EO request, String lot) {
		request.setValue("lot", lot);
	}

	/**
	 * The lot owner's UUID.
	 */
	public static void setSrc(EO request, UUID src) {
		request.setValue("src", src);
	}

	public static void setPlayer(EO request, String player) {
		request.setValue("player", player);
	}
}
