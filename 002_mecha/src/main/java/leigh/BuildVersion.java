package leigh;

/**
 * Product and version line that job banners print under the name.
 */
public final class BuildVersion {
	public static final String ESP_PROD_STR = "ESP 1.0";
}
