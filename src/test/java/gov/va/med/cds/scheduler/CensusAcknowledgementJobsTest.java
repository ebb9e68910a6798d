/*
 * Fires the two census acknowledgement jobs once each through the context's Quartz scheduler, with
 * the receiver stub on a local port and an in-memory H2 database. Each test seeds rows, fires a
 * job, then reads the messages the receiver queued and the audit and status columns the job wrote.
 * The tests cover AA sent once, AR with and without ERR segments, an expired week and an
 * unreachable receiver.
 */
package gov.va.med.cds.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.cds.client.proxy.NetworkClientProxy;
import gov.va.med.cds.stubs.VendorHl7Receiver;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.matchers.KeyMatcher;
import org.quartz.listeners.JobListenerSupport;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Fires the census jobs of the real Spring context against the vendor receiver stand-in and an
 * in-memory database.
 */
public class CensusAcknowledgementJobsTest {

	/**
	 * The placeholders are the request ID, transform status, error message and sending facility;
	 * the report week and the other columns are fixed.
	 */
	private static final String INSERT_MASTER = "INSERT INTO CENSUS_MASTER_INGEST (REQUEST_ID, TRANSFORM_STATUS, ERROR_MESSAGE, VENDOR_FACILITY,"
			+ " REPORT_START_DT, REPORT_END_DT, SENDING_APPLICATION, SENDING_FACILITY, RECEIVING_APPLICATION, RECEIVING_FACILITY, STATION_NUMBER)"
			+ " VALUES (?, ?, ?, 'VENDOR01', '2026-12-06', '2026-12-12', 'HTAPPL-CENSUS', ?, 'CDS', '200HD', '442')";

	private static VendorHl7Receiver receiver;
	private static ClassPathXmlApplicationContext context;
	private static JdbcTemplate jdbcTemplate;

	@BeforeClass
	public static void startContext() throws Exception {
		receiver = new VendorHl7Receiver(0);
		// The receiver's accept loop blocks, so it runs on its own thread; port 0 gives it a free
		// port, which getPort reports.
		new Thread(receiver).start();
		try (ServerSocket socket = new ServerSocket(0)) {
			// The socket is held only long enough to read a free port number; the context
			// publishes the mediator on that port.
			System.setProperty("mediator.address", "http://localhost:" + socket.getLocalPort() + "/cds/MessageMediator");
		}
		System.setProperty("jdbc.url", "jdbc:h2:mem:census;DB_CLOSE_DELAY=-1");
		System.setProperty("hl7.receiver.port", String.valueOf(receiver.getPort()));
		System.setProperty("census.jobs.startDelay", "3600000");
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		jdbcTemplate = context.getBean(JdbcTemplate.class);
	}

	@AfterClass
	public static void stopContext() throws Exception {
		context.close();
		receiver.close();
	}

	@Before
	public void clearData() {
		// The database and the receiver queue outlive each test, so both are emptied first and
		// each test sees only its own rows and messages.
		jdbcTemplate.update("DELETE FROM CENSUS_MASTER_INGEST");
		jdbcTemplate.update("DELETE FROM CENSUS_COMPLETE_WEEK");
		jdbcTemplate.update("DELETE FROM HL7_MESSAGE_AUDIT");
		receiver.receivedMessages.clear();
	}

	@Test
	public void aCompleteTransformationIsAcknowledgedWithAaOnce() throws Exception {
		jdbcTemplate.update(INSERT_MASTER, "REQ0001", "COMPLETE", null, "200CH");

		assertNull(fire("censusTransformAcknowledgementJob"));

		String ack = receiver.receivedMessages.poll();
		// The acknowledgement uses ^ as its field separator, and its receiving facility carries
		// the row's sending facility, 200CH.
		assertTrue(ack, ack.startsWith("MSH^~|\\&^CDS^200HD~200HD~DNS^HTAPPL-CENSUS^442~200CH~DNS^"));
		assertTrue(ack, ack.contains("\rMSA^AA^REQ0001^Census report has been successfully received"));
		// First comes the acknowledgement exactly as sent, then the receiver's commit
		// acknowledgement with MSA-1 CA.
		List<String> audited = jdbcTemplate.queryForList("SELECT MESSAGE_CONTENT FROM HL7_MESSAGE_AUDIT WHERE SENT_FROM = 'DOD_DATA' ORDER BY HL7_MESSAGE_AUDIT_ID", String.class);
		assertEquals(ack, audited.get(0));
		assertTrue(audited.get(1), audited.get(1).contains("MSA^CA^"));
		assertNotNull(jdbcTemplate.queryForObject("SELECT ACK_STATUS_DT FROM CENSUS_MASTER_INGEST", Object.class));

		assertNull(fire("censusTransformAcknowledgementJob"));
		assertTrue(receiver.receivedMessages.isEmpty());
	}

	@Test
	public void failedTransformationsAreAcknowledgedWithAr() throws Exception {
		jdbcTemplate.update(INSERT_MASTER, "REQ0006", "ERROR", null, "VENDOR01");
		jdbcTemplate.update(INSERT_MASTER, "REQ0007", "ERROR", "   ", "VENDOR01");
		jdbcTemplate.update(INSERT_MASTER, "REQ0002", "ERROR", "bad one| |bad two", "VENDOR01");
		jdbcTemplate.update(INSERT_MASTER, "REQ0003", "ERROR", "WRITE_REQUEST_CENSUS_EXPIRED", "VENDOR01");

		assertNull(fire("censusTransformAcknowledgementJob"));

		// Messages arrive in insert order. A null or blank error message gives an AR with no ERR
		// segment.
		assertTrue(receiver.receivedMessages.poll().endsWith("\rMSA^AR^REQ0006"));
		assertTrue(receiver.receivedMessages.poll().endsWith("\rMSA^AR^REQ0007"));
		// The error text is split on |, the blank piece is dropped, and each remaining piece
		// becomes its own ERR segment.
		assertTrue(receiver.receivedMessages.poll().endsWith("\rMSA^AR^REQ0002\rERR^bad one\rERR^bad two"));
		// The code WRITE_REQUEST_CENSUS_EXPIRED is replaced by a sentence whose report dates are
		// written as MM/dd/yyyy.
		assertTrue(receiver.receivedMessages.poll().endsWith("\rMSA^AR^REQ0003\rERR^Census Report segments missing or too many sent or not sent"
				+ " in a timely manner. Census start date: 12/06/2026; Census End date: 12/12/2026; Message Id: REQ0003; Vendor Id: VENDOR01"));
		// Eight rows is two for each of the four acknowledgements. These VENDOR01 rows are audited
		// as VA_DATA, where the 200CH row of the first test was DOD_DATA.
		assertEquals(8, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM HL7_MESSAGE_AUDIT WHERE SENT_FROM = 'VA_DATA'", Integer.class).intValue());
		assertEquals("SENT", jdbcTemplate.queryForObject("SELECT ACK_STATUS FROM CENSUS_MASTER_INGEST WHERE REQUEST_ID = 'REQ0006'", String.class));
		assertEquals("SENT", jdbcTemplate.queryForObject("SELECT ACK_STATUS FROM CENSUS_MASTER_INGEST WHERE REQUEST_ID = 'REQ0007'", String.class));
	}

	@Test
	public void anExpiredWeekIsAcknowledgedWithAr() throws Exception {
		jdbcTemplate.update("INSERT INTO CENSUS_COMPLETE_WEEK (REQUEST_ID, INGEST_STATUS, VENDOR_FACILITY, REPORT_START_DT, REPORT_END_DT,"
				+ " SENDING_APPLICATION, SENDING_FACILITY, RECEIVING_APPLICATION, RECEIVING_FACILITY, STATION_NUMBER)"
				+ " VALUES ('REQ0004', 'EXPIRED', 'VENDOR02', '2026-11-29', '2026-12-05', 'HTAPPL-CENSUS', 'VENDOR02', 'CDS', '200HD', '442')");

		assertNull(fire("expiredCensusReportsJob"));

		assertTrue(receiver.receivedMessages.poll().endsWith("\rMSA^AR^REQ0004\rERR^Census Report segments missing or too many sent or not sent"
				+ " in a timely manner. Census start date: 11/29/2026; Census End date: 12/05/2026; Message Id: REQ0004; Vendor Id: VENDOR02"));
		assertEquals("SENT", jdbcTemplate.queryForObject("SELECT ACK_STATUS FROM CENSUS_COMPLETE_WEEK", String.class));
	}

	@Test
	public void withTheReceiverDownTheJobFailsAndTheRowStaysUnacknowledged() throws Exception {
		jdbcTemplate.update(INSERT_MASTER, "REQ0005", "COMPLETE", null, "VENDOR01");
		NetworkClientProxy proxy = context.getBean(NetworkClientProxy.class);
		try (ServerSocket closed = new ServerSocket(0)) {
			// The socket closes at the end of this block, so the proxy is pointed at a port with
			// nothing listening.
			proxy.setPort(closed.getLocalPort());
		}
		try {
			assertNotNull(fire("censusTransformAcknowledgementJob"));
		} finally {
			// Restores the receiver's port even on failure, since the proxy bean is shared with
			// the other tests.
			proxy.setPort(receiver.getPort());
		}
		assertNull(jdbcTemplate.queryForObject("SELECT ACK_STATUS FROM CENSUS_MASTER_INGEST", String.class));
	}

	/**
	 * Fires the job once through the context's scheduler and returns its exception, if any.
	 */
	private static JobExecutionException fire(String jobName) throws Exception {
		Scheduler scheduler = context.getBean(Scheduler.class);
		// The future carries the job's result from the scheduler thread to this thread; the result
		// is null when the job succeeded.
		CompletableFuture<JobExecutionException> executed = new CompletableFuture<JobExecutionException>();
		JobListenerSupport listener = new JobListenerSupport() {
			public String getName() {
				return "test";
			}

			public void jobWasExecuted(JobExecutionContext jobContext, JobExecutionException jobException) {
				executed.complete(jobException);
			}
		};
		// The listener is added before the trigger so that a fast run cannot finish unobserved,
		// and it matches only this job's key.
		scheduler.getListenerManager().addJobListener(listener, KeyMatcher.keyEquals(JobKey.jobKey(jobName)));
		try {
			scheduler.triggerJob(JobKey.jobKey(jobName));
			// Waits at most 30 seconds; if the job never finishes, get throws TimeoutException.
			return executed.get(30, TimeUnit.SECONDS);
		} finally {
			// Removed by name in every case, so listeners do not pile up across calls.
			scheduler.getListenerManager().removeJobListener("test");
		}
	}
}
