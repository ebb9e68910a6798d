package gov.va.med.cds.exception;

/**
 * Specialized exception for the create method of the Clinical Data
 * Service.
 */
public class ClinicalDataServiceCreateException extends RuntimeException {

	private static final long serialVersionUID = -8002780071098415830L;

	/**
	 * Unchecked, so create callers need not declare it; the cause keeps the underlying failure.
	 */
	public ClinicalDataServiceCreateException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClinicalDataServiceCreateException(String message) {
		super(message);
	}
}
