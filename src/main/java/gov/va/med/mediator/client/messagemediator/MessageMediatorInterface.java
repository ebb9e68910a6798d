/*
 * Declares the mediator's SOAP contract: a liveness check and two request operations that take HL7
 * query text and return HL7 batch text.
 */
package gov.va.med.mediator.client.messagemediator;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The web service of the HL7 mediator: it answers an HL7 query with an HL7 batch.
 */
@WebService
public interface MessageMediatorInterface {
	boolean isAlive();

	String processMessage(@WebParam(name = "hl7MessageRequest") String hl7MessageRequest);

	/**
	 * SOAP operations cannot share a name, so the two-argument overload is published as
	 * processMessagePersist with its own wrapper classes.
	 */
	@WebMethod(operationName = "processMessagePersist")
	@RequestWrapper(localName = "processMessagePersist", className = "gov.va.med.mediator.client.messagemediator.jaxws.ProcessMessagePersist")
	@ResponseWrapper(localName = "processMessagePersistResponse", className = "gov.va.med.mediator.client.messagemediator.jaxws.ProcessMessagePersistResponse")
	String processMessage(@WebParam(name = "hl7MessageRequest") String hl7MessageRequest,
			@WebParam(name = "persistOriginalMessage") Boolean persistOriginalMessage);
}
