/*
 * Checks the banner and usage text that UniversalJob writes to a logger, by capturing standard
 * error while they run.
 */
package leigh.mecha.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import leigh.BuildVersion;
import leigh.mecha.log.MechaLoggerFactory;

import org.apache.commons.cli.Options;
import org.junit.jupiter.api.Test;

class UniversalJobTest {

	/**
	 * Runs the job with standard error captured, where the logger writes, and returns what it wrote.
	 */
	static String logged(Runnable job) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			job.run();
		} finally {
			// The old stream is put back in finally, so a job that throws does not leave later
			// output captured.
			System.setErr(err);
		}
		return out.toString();
	}

	@Test
	void bannerAndUsage() {
		Options options = new Options();
		options.addOption("h", "help", false, "print this help");
		String log = logged(() -> {
			UniversalJob.banner(MechaLoggerFactory.getLogger(UniversalJobTest.class), "TestJob");
			UniversalJob.printUsage(MechaLoggerFactory.getLogger(UniversalJobTest.class), "testjob", options);
		});
		// The name and the product version are each checked with a trailing newline, so each must
		// end a line of the banner.
		assertTrue(log.contains("TestJob\n"), log);
		assertTrue(log.contains(BuildVersion.ESP_PROD_STR + "\n"), log);
		assertTrue(log.contains("Copyright (c) 2004-2021 Example Author. All Rights Reserved."), log);
		// printUsage prints "usage:" and the command name on a line of their own before the option
		// list.
		assertTrue(log.contains("usage: testjob\n"), log);
		assertTrue(log.contains("-h,--help"), log);
	}
}
