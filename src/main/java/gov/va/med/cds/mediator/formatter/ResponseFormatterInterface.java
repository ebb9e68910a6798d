/*
 * Turns an unformatted response string into its final form, using HL7 support and the current work
 * state.
 */
package gov.va.med.cds.mediator.formatter;

import gov.va.med.cds.hapi.HL7SupportInterface;
import gov.va.med.cds.mediator.work.WorkStateInterface;

public interface ResponseFormatterInterface {
	public String formatResponse(HL7SupportInterface hl7Support, String unformatted, WorkStateInterface workState);
}
