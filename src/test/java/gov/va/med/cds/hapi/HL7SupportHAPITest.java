/*
 * Checks that HL7SupportHAPI.createTranslationSupport reads ER7 text and HL7 v2 XML, exposes
 * header and query fields, and re-encodes XML as ER7. It also checks that input which is not HL7
 * is rejected with HL7SupportException.
 */
package gov.va.med.cds.hapi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HL7SupportHAPITest {

	@Test
	public void readsAnAcknowledgementWhoseFieldSeparatorIsTheCaret() {
		// The character after MSH is the field separator, here ^, so the separators come from the
		// header. MSH-10 is ACK0001 and MSA-1 is AR.
		HL7SupportInterface ack = HL7SupportHAPI.createTranslationSupport(
				"MSH^~|\\&^CDS^200HD~FAC~DNS^VENDOR^442~FAC~DNS^20261201120000^^ACK^ACK0001^P^2.4^^^AL^NE\rMSA^AR^REQ0001\rERR^bad one");

		assertEquals("ACK0001", ack.getMessageControlId());
		assertEquals("AR", ack.getAcknowledgementCode());
	}

	@Test
	public void turnsABatchDocumentWithoutMshIntoEr7Segments() {
		String batch = "<BATCH xmlns=\"urn:hl7-org:v2xml\"><BHS><BHS.1>|</BHS.1><BHS.2>^~\\&amp;</BHS.2><BHS.3>CDS</BHS.3><BHS.11>B1</BHS.11></BHS>"
				+ "<ERR><ERR.1><ELD.4><CE.1>207</CE.1><CE.2>read|failed</CE.2></ELD.4></ERR.1></ERR>"
				+ "<QPD><QPD.1><CE.1>VITALS</CE.1></QPD.1></QPD><RCP><RCP.1>I</RCP.1></RCP><BTS><BTS.1>0</BTS.1></BTS></BATCH>";

		// The | inside CE.2 is escaped as \F\, and CE.1 and CE.2 become subcomponents of the
		// fourth ERR-1 component, joined by &.
		assertEquals("BHS|^~\\&|CDS||||||||B1\rERR|^^^207&read\\F\\failed\rQPD|VITALS\rRCP|I\rBTS|0\r",
				HL7SupportHAPI.createTranslationSupport(batch).toEr7());
	}

	@Test
	public void readsTheWhatCodeOfAQuery() {
		HL7SupportInterface query = HL7SupportHAPI.createTranslationSupport(
				"MSH|^~\\&|CLIENT|FAC|CDS|200CH|20261201120000||QBP^Q11^QBP_Q11|Q1|P|2.4\rQPD|ALLERGIES^Allergies^CDS|T1|1000000002\rRCP|I");

		assertEquals("ALLERGIES", query.getRequestWhatCode());
	}

	@Test(expected = HL7SupportException.class)
	public void aMessageThatIsNotHl7CannotBeRead() {
		HL7SupportHAPI.createTranslationSupport("this is not HL7");
	}

	@Test(expected = HL7SupportException.class)
	public void xmlThatIsNotHl7CannotBeRead() {
		HL7SupportHAPI.createTranslationSupport("<note>not HL7</note>");
	}
}
