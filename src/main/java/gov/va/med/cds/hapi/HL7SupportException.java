/*
 * Unchecked exception for an HL7 message that cannot be parsed, encoded or queried; HL7SupportHAPI
 * passes the cause's own message as the {0} value.
 */
package gov.va.med.cds.hapi;

import gov.va.med.cds.exception.AbstractCdsBaseException;
import gov.va.med.cds.exception.ErrorCodeEnum;

/**
 * Thrown when an HL7 message cannot be read.
 */
public class HL7SupportException extends AbstractCdsBaseException {

	private static final long serialVersionUID = -1207963342150287113L;

	public HL7SupportException(ErrorCodeEnum errorCode, Throwable cause,
			String... customMsgValues) {
		super(errorCode, cause, customMsgValues);
	}
}
