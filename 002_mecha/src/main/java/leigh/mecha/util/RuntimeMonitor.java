/*
 * Logs JVM heap figures, processor count, system load average and this process's CPU load once per
 * interval on whichever thread runs it, until that thread is interrupted. The constructor opens
 * the platform MBean server and an operating system MXBean proxy. log reads the load average from
 * the proxy and calls getCpuPct, which fetches ProcessCpuLoad from the server by object name on
 * each call and overwrites the shared list field.
 */
package leigh.mecha.util;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.text.DecimalFormat;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple poller that reports on system stats.
 * Delivers:
 * -total memory
 * -free memory
 * -used memory
 */
public class RuntimeMonitor implements Runnable {

	private static final Logger logger = LoggerFactory.getLogger(RuntimeMonitor.class);
	/**
	 * Time spent in log adds to this 60,000 ms pause, so lines come slightly more than a minute
	 * apart.
	 */
	private int SLEEP_INTERVAL_MS = 60 * 1000; // 1 minute
	private Runtime r = Runtime.getRuntime();
	private OperatingSystemMXBean osMBean;
	private AttributeList list;
	private MBeanServerConnection mbsc;
	private ObjectName name;
	DecimalFormat df = new DecimalFormat("#.##");

	public RuntimeMonitor () throws IOException, MalformedObjectNameException, ReflectionException, InstanceNotFoundException {
		this.mbsc = ManagementFactory.getPlatformMBeanServer();
		this.osMBean = ManagementFactory.newPlatformMXBeanProxy(
				mbsc, ManagementFactory.OPERATING_SYSTEM_MXBEAN_NAME, OperatingSystemMXBean.class);

		this.name = ObjectName.getInstance("java.lang:type=OperatingSystem");
		String[] attrs = { "ProcessCpuLoad" };
		// The attribute list is fetched here, and again by each getCpuPct call.
		this.list = mbsc.getAttributes(name, attrs);
	}

	public void run() {
		logger.debug("Runtime Monitor starting...");
		while (!Thread.currentThread().isInterrupted()) {
			try {
				log();
				Thread.sleep(SLEEP_INTERVAL_MS);
			} catch (InterruptedException ie) {
				// sleep clears the interrupt flag when it throws, so it is set again for the
				// caller before the loop ends.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public double getCpuPct() {
		try {
			list = mbsc.getAttributes(name, new String[] { "ProcessCpuLoad" });
		} catch (IOException | InstanceNotFoundException | ReflectionException e) {
			// A failed fetch gives NaN instead of an exception, so log still prints its other
			// figures.
			return Double.NaN;
		}
		if (list.isEmpty()) {
			return Double.NaN;
		}

		Attribute att = (Attribute)list.get(0);
		Double value  = (Double)att.getValue();

		// ProcessCpuLoad is a fraction from 0 to 1; the return scales it by 1000, truncates and
		// divides by 10, so 0.12345 becomes 123.45, then 123, then 12.3 percent.
		if (value == -1.0) {
			// -1 means no value is available
			return Double.NaN;
		}

		// returns a percentage value with 1 decimal point precision
		return ((int)(value * 1000) / 10.0);
	}

	public void log() {
		// Used memory is total minus free of the heap currently reserved, not of the maximum, so
		// it never exceeds mem_total.
		logger.info("health: [mem_total: {}] [mem_max: {}] [mem_used: {}] [mem_free: {}] [cpus: {}] [os_load: {}] [cpu_pct: {}]",
				NumberUtil.humanByteSize(r.totalMemory()),
				NumberUtil.humanByteSize(r.maxMemory()),
				NumberUtil.humanByteSize(r.totalMemory() - r.freeMemory()),
				NumberUtil.humanByteSize(r.freeMemory()),
				r.availableProcessors(),
				df.format(osMBean.getSystemLoadAverage()),
				getCpuPct());
	}

}
