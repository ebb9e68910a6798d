package gov.va.med.cds.exception;

/**
 * Thrown when a census application acknowledgement cannot be built or sent.
 */
public class CensusTransformAckException extends AbstractCdsBaseException {

	private static final long serialVersionUID = 2718204418655183170L;

	public CensusTransformAckException(ErrorCodeEnum errorCode) {
		super(errorCode);
	}

	public CensusTransformAckException(ErrorCodeEnum errorCode, String[] customMsgValues) {
		super(errorCode, customMsgValues);
	}
}
