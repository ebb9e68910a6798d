package gov.va.med.cds.exception;

/**
 * Unchecked base exception of the Clinical Data Service. Its message is the text of its error
 * code with the custom values filled in.
 */
public abstract class AbstractCdsBaseException extends RuntimeException {

	private static final long serialVersionUID = 6391562874107320461L;

	private final ErrorCodeEnum errorCode;

	public AbstractCdsBaseException(ErrorCodeEnum errorCode, Throwable cause,
			String... customMsgValues) {
		super(errorCode.getMessage(customMsgValues), cause);
		this.errorCode = errorCode;
	}

	public AbstractCdsBaseException(ErrorCodeEnum errorCode, Throwable cause) {
		this(errorCode, cause, new String[0]);
	}

	public AbstractCdsBaseException(ErrorCodeEnum errorCode,
			String... customMsgValues) {
		this(errorCode, null, customMsgValues);
	}

	public AbstractCdsBaseException(ErrorCodeEnum errorCode) {
		this(errorCode, null, new String[0]);
	}

	public ErrorCodeEnum getErrorCode() {
		return errorCode;
	}
}
