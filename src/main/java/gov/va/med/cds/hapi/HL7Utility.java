package gov.va.med.cds.hapi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates the values new HL7 messages need in their headers.
 */
public class HL7Utility {

	/**
	 * Starts at the current time in microseconds, so ids stay unique across restarts too.
	 */
	private static final AtomicLong lastControlId = new AtomicLong(System.currentTimeMillis() * 1000);

	/**
	 * The current time as an HL7 TS: yyyyMMddHHmmss and the zone.
	 */
	public static String createMessageDateTime() {
		return new SimpleDateFormat("yyyyMMddHHmmssZ").format(new Date());
	}

	/**
	 * A message control id that differs on every call.
	 */
	public static String createMessageControlId() {
		return String.valueOf(lastControlId.incrementAndGet());
	}
}
