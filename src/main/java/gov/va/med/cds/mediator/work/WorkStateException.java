/*
 * Signals failures in work-state handling. Each one is tagged with an ErrorCodeEnum, optionally
 * with a cause and message values, and every constructor passes its arguments straight to
 * AbstractCdsBaseException.
 */
package gov.va.med.cds.mediator.work;

import gov.va.med.cds.exception.AbstractCdsBaseException;
import gov.va.med.cds.exception.ErrorCodeEnum;

/**
 * Base exception class for all exceptions for WorkStateInterface implementations.
 * 
 *
 */
public class WorkStateException extends AbstractCdsBaseException {
	private static final long serialVersionUID = -3957537662204749122L;

	/**
	 * A call with only an error code binds to the one-argument constructor, because Java prefers a
	 * non-varargs match.
	 */
	public WorkStateException(ErrorCodeEnum errorCode, String... customMsgValues) {
		super(errorCode, customMsgValues);
	}

	public WorkStateException(ErrorCodeEnum errorCode, Throwable cause,
			String... customMsgValues) {
		super(errorCode, cause, customMsgValues);
	}

	public WorkStateException(ErrorCodeEnum errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public WorkStateException(ErrorCodeEnum errorCode) {
		super(errorCode);
	}

}
