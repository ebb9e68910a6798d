/*
 * Processes an HL7 request string, optionally persisting the original, and returns a response.
 */
package gov.va.med.cds.mediator;

public interface MessageProcessorInterface {
	public String processMessage(
			String hl7MessageRequest,
			boolean persistOriginalMessage);
}
