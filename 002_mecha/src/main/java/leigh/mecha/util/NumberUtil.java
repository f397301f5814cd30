package leigh.mecha.util;

import org.apache.commons.io.FileUtils;

/**
 * Number formatting helpers.
 */
public final class NumberUtil {
	/**
	 * Byte count in readable units, such as "12 MB".
	 */
	public static String humanByteSize(long bytes) {
		return FileUtils.byteCountToDisplaySize(bytes);
	}
}
