/*
 * Adds a setter-injected HL7Utility to the XSLT base, for subclasses whose output is HL7.
 */
package gov.va.med.cds.mediator.formatter;

import gov.va.med.cds.hapi.HL7Utility;

public abstract class AbstractXsltToHl7ResponseFormatter extends AbstractXsltResponseFormatter {
	
	/**
	 * HL7Utility instance.
	 */
	protected HL7Utility hl7Utility;
	
	public void setHl7Utility(HL7Utility hl7Utility) {
		this.hl7Utility = hl7Utility;
	}

}
