package gov.va.med.cds.exception;

import java.text.MessageFormat;

/**
 * The error codes of the Clinical Data Service, each with its message text. {0}, {1}... in the
 * text are filled with the custom values of the exception.
 */
public enum ErrorCodeEnum {
	CENSUS_ACKNOWLEDGEMENT_RESPONSE_IS_NULL("The census acknowledgement response is null"),
	CENSUS_COMPLETE_WEEK_IS_NULL("The census complete week is null"),
	UNABLE_TO_LOAD_FROM_APP_CONTEXT("Unable to load the bean {0} from the application context"),
	CENSUS_ACKNOWLEDGEMENT_PERSISTENCE_FAILED("Census acknowledgements could not be sent: {0}"),
	NETWORK_SEND_FAILED("The message could not be sent to {0}: {1}"),
	HL7_SUPPORT_UNREADABLE_MESSAGE("The HL7 message could not be read: {0}"),
	WORK_STATE_NOT_REGISTERED("No work state is registered under the name {0}"),
	XSLT_TRANSFORM_FAILED("The stylesheet {0} could not transform the message: {1}"),
	FILTER_NOT_FOUND("No filter is configured for the request what code {0}"),
	READ_CLINICAL_DATA_FAILED("The clinical data service read failed: {0}"),
	MESSAGE_PROCESSING_FAILED("The message produced no response: {0}");

	private final String message;

	private ErrorCodeEnum(String message) {
		this.message = message;
	}

	/**
	 * The message text with the custom values filled in.
	 */
	public String getMessage(String... customMsgValues) {
		return MessageFormat.format(message, (Object[]) customMsgValues);
	}
}
