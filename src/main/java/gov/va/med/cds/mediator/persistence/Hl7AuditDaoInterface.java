package gov.va.med.cds.mediator.persistence;

/**
 * A DAO for storing HL7 messages in the HL7 message repository.
 */
public interface Hl7AuditDaoInterface {
	/**
	 * Stores the message content keyed by its HL7 message control id.
	 */
	void addMessage(String controlId, String messageContent);
}
