package leigh.mecha.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import leigh.BuildVersion;
import leigh.mecha.log.MechaLogger;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;

/**
 * Helpers for command line jobs: return codes, banner and usage output.
 */
public final class UniversalJob {

	/**
	 * Successful execution of job.
	 */
	public static final int RET_OK = 0;

	/**
	 * Invalid command line arguments.
	 */
	public static final int RET_BADARGS = 2;

	/**
	 * Execution of job failed.
	 */
	public static final int RET_ERROR = 3;

	/**
	 * Invalid configuration.
	 */
	public static final int RET_PROPS = 4;

	private static String DEFAULT_COPYRIGHT = "2004-2021 Example Author";

	/**
	 * Prepare a new job banner.
	 *
	 * @param logger        logger
	 * @param productName   (short) name of product/utility
	 * @param copyrightText copyright
	 */
	public static void banner(MechaLogger logger, String productName, String copyrightText) {
		logger.info(productName);
		logger.info(BuildVersion.ESP_PROD_STR);
		logger.info("Copyright (c) {}. All Rights Reserved.", copyrightText);
	}

	public static void banner(MechaLogger logger, String productName) {
		banner(logger, productName, DEFAULT_COPYRIGHT);
	}

	public static void printUsage(MechaLogger logger, String cmdLineSyntax, Options options) {
		HelpFormatter formatter = new HelpFormatter();
		StringWriter sw = new StringWriter();
		// Help is wrapped at 80 columns, with 30 as the left padding and 0 as the description
		// padding. No header, footer or generated usage line is printed.
		formatter.printHelp(new PrintWriter(sw), 80, cmdLineSyntax, null, options, 30, 0, null, false);

		// The whole help text goes out as a single log message.
		logger.info(sw.toString());
	}
}
