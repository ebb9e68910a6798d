/*
 * Carries an ErrorCodeEnum plus an optional cause and optional custom message values. Each
 * constructor forwards its arguments unchanged to AbstractCdsBaseException.
 */
package gov.va.med.cds.exception;

/**
 * Base exception for the Clinical Data Service.
 */
public class ClinicalDataServiceException extends AbstractCdsBaseException {

	private static final long serialVersionUID = -1322378499159273073L;

	public ClinicalDataServiceException(ErrorCodeEnum errorCode,
			Throwable cause, String... customMsgValues) {
		super(errorCode, cause, customMsgValues);
	}

	public ClinicalDataServiceException(ErrorCodeEnum errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	/**
	 * Constructor with no cause. The varargs may be empty.
	 */
	public ClinicalDataServiceException(ErrorCodeEnum errorCode,
			String... customMsgValues) {
		super(errorCode, customMsgValues);
	}

	public ClinicalDataServiceException(ErrorCodeEnum errorCode) {
		super(errorCode);
	}

}
