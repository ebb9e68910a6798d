/*
 * Runs the whole mediator context against a published clinical data service stub and calls it over
 * SOAP through a client port built from its WSDL. The tests cover a two-record batch with
 * auditing, a batch that carries an ERR segment when the service is down, and SOAP faults for an
 * unknown what code and for text that is not HL7. The query template takes the control ID and the
 * what code.
 */
package gov.va.med.cds.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.va.med.cds.stubs.ClinicalDataServiceStub;
import gov.va.med.mediator.client.messagemediator.MessageMediatorInterface;

import java.net.ServerSocket;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sends queries to the published message mediator, with the clinical data service stand-in behind
 * it.
 */
public class MessageMediatorTest {

	private static final String QUERY = "MSH|^~\\&|CLIENT|FAC|CDS|200CH|20261201120000||QBP^Q11^QBP_Q11|%s|P|2.4\rQPD|%s^Query^CDS|T1|1000000001\rRCP|I\r";

	private static int stubPort;
	private static Endpoint stub;
	private static ClassPathXmlApplicationContext context;
	private static MessageMediatorInterface mediator;

	@BeforeClass
	public static void startContext() throws Exception {
		stubPort = freePort();
		// The stub is published before the context is built, because the context is pointed at the
		// stub's WSDL URL.
		stub = ClinicalDataServiceStub.publish(stubPort);
		String address = "http://localhost:" + freePort() + "/cds/MessageMediator";
		// These properties are set before the context is created so that the context can read
		// them.
		System.setProperty("mediator.address", address);
		System.setProperty("cds.wsdlLocation", "http://localhost:" + stubPort + "/cds/ClinicalDataService?wsdl");
		System.setProperty("jdbc.url", "jdbc:h2:mem:mediator;DB_CLOSE_DELAY=-1");
		System.setProperty("census.jobs.startDelay", "3600000");
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		mediator = Service.create(new URL(address + "?wsdl"), new QName("http://mediator.cds.med.va.gov/", "MessageMediatorService"))
				.getPort(MessageMediatorInterface.class);
	}

	@AfterClass
	public static void stopContext() {
		context.close();
		stub.stop();
	}

	@Test
	public void aQueryIsAnsweredWithABatchOfOneMessagePerRecordAndCanBeAudited() {
		String batch = mediator.processMessage(String.format(QUERY, "Q0001", "VITALS"), true);

		String[] segments = batch.split("\r");
		// Ten segments: BHS, QPD and RCP, then MSH, PID and OBX for each of the two records, then
		// a BTS whose count of 2 matches the two messages.
		assertEquals(10, segments.length);
		assertTrue(segments[0].startsWith("BHS|^~\\&|CDS|"));
		assertEquals("QPD|VITALS", segments[1]);
		assertEquals("RCP|I", segments[2]);
		assertTrue(segments[3].matches("MSH\\|\\^~\\\\&\\|CDS\\|.*\\|ORU\\^R01\\|.*\\|P\\|2\\.4"));
		assertEquals("PID|||1000000001", segments[4]);
		assertTrue(segments[5], segments[5].startsWith("OBX|1|ST|BLOOD PRESSURE||120/80|"));
		assertTrue(segments[6].startsWith("MSH|"));
		assertTrue(segments[8], segments[8].startsWith("OBX|1|ST|PULSE||72|"));
		assertEquals("BTS|2", segments[9]);
		// The two-argument call with true stores the query text exactly as sent, under its control
		// ID Q0001.
		assertEquals(String.format(QUERY, "Q0001", "VITALS"), context.getBean(JdbcTemplate.class).queryForObject(
				"SELECT MESSAGE_CONTENT FROM HL7_MESSAGE_AUDIT WHERE MESSAGE_CONTROL_ID = 'Q0001'", String.class));
		assertTrue(mediator.isAlive());
	}

	@Test
	public void withTheServiceDownTheBatchCarriesTheErrorAndNoMessage() throws Exception {
		stub.stop();
		try {
			String[] segments = mediator.processMessage(String.format(QUERY, "Q0002", "ALLERGIES")).split("\r");

			// Five segments: BHS, ERR, QPD, RCP and a BTS count of 0. The failure travels inside
			// the batch rather than as a fault.
			assertEquals(5, segments.length);
			assertTrue(segments[1], segments[1].startsWith("ERR|^^^207&ClinicalDataServiceException: The clinical data service read failed: "));
			assertEquals("QPD|ALLERGIES", segments[2]);
			assertEquals("BTS|0", segments[4]);
		} finally {
			// Republished on the same port in every case, since JUnit 4 fixes no test order and
			// the other tests need the service.
			stub = ClinicalDataServiceStub.publish(stubPort);
		}
	}

	@Test
	public void anUnknownWhatCodeAndATextThatIsNotHl7AreFaults() {
		assertFault("No filter is configured for the request what code XRAYS", String.format(QUERY, "Q0003", "XRAYS"));
		assertFault("The HL7 message could not be read", "not HL7");
	}

	private static void assertFault(String cause, String request) {
		try {
			mediator.processMessage(request);
			// fail throws an AssertionError, which the catch below does not take, so a missing
			// fault still fails the test.
			fail("no fault");
		} catch (SOAPFaultException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(cause));
		}
	}

	private static int freePort() throws Exception {
		// Port 0 lets the operating system pick a free port, and the socket closes on return so
		// the caller can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
