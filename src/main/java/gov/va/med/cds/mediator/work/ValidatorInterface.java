package gov.va.med.cds.mediator.work;

/**
 * A simple validation interface, used to validate an xml string against a schema.
 *
 */
public interface ValidatorInterface {
	/**
	 * An invalid document is signalled by throwing; returning normally means the content passed.
	 */
	void validate(String content, String schemaName) throws Exception;
}
