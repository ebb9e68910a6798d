package gov.va.med.cds.hapi;

/**
 * Reads one HL7 message, in ER7 or in HL7 v2 XML, and answers what the mediator and the census
 * acknowledgements need of it.
 */
public interface HL7SupportInterface {
	/**
	 * The message as ER7, each segment ended by '\r'.
	 */
	String toEr7();

	/**
	 * The message as HL7 v2 XML (namespace urn:hl7-org:v2xml).
	 */
	String toXml();

	/**
	 * MSH-10, the message control id.
	 */
	String getMessageControlId();

	/**
	 * MSA-1, the acknowledgement code.
	 */
	String getAcknowledgementCode();

	/**
	 * The identifier of the query's QPD-1, which names what is asked for.
	 */
	String getRequestWhatCode();

	String createMessageControlId();

	String createMessageDateTime();
}
