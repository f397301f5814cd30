/*
 * Runs RuntimeMonitor as a thread with standard error captured, and expects it to log a health
 * line and stop once interrupted. It then checks that getCpuPct reads higher right after a second
 * of busy work than after a second of sleep.
 */
package leigh.mecha.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RuntimeMonitorTest {

	@Test
	void runLogsHealthUntilInterrupted() throws Exception {
		RuntimeMonitor monitor = new RuntimeMonitor();
		Thread thread = new Thread(monitor);
		String log = UniversalJobTest.logged(() -> {
			thread.start();
			try {
				Thread.sleep(500);
				thread.interrupt();
				// Waits at most five seconds, so a monitor that ignores the interrupt fails at
				// isAlive instead of hanging.
				thread.join(5000);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		assertFalse(thread.isAlive());
		assertTrue(log.matches("(?s).*health: \\[mem_total: \\d+ (bytes|KB|MB|GB)\\] .*\\[cpus: \\d+\\].*"), log);
	}

	@Test
	void cpuPctFollowsTheCurrentLoad() throws Exception {
		RuntimeMonitor monitor = new RuntimeMonitor();
		long start = System.nanoTime();
		double x = 0;
		// Spins this thread for one second of wall time.
		while (System.nanoTime() - start < 1_000_000_000L) {
			x += Math.sqrt(x + 1);
		}
		double busy = monitor.getCpuPct();
		Thread.sleep(1000);
		double idle = monitor.getCpuPct();
		// Appending x makes the loop's result used.
		assertTrue(busy > idle, busy + " after work, " + idle + " after rest, " + x);
	}
}
