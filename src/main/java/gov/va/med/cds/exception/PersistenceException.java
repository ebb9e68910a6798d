package gov.va.med.cds.exception;

/**
 * Thrown by the persistence managers when their work against the database fails.
 */
public class PersistenceException extends AbstractCdsBaseException {

	private static final long serialVersionUID = -4466104395208714902L;

	public PersistenceException(ErrorCodeEnum errorCode, Throwable cause,
			String... customMsgValues) {
		super(errorCode, cause, customMsgValues);
	}
}
