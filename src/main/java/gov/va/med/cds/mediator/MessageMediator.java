/*
 * Web service endpoint that passes each HL7 request string to an injected
 * MessageProcessorInterface and returns that processor's reply. isAlive always reports true.
 */
package gov.va.med.cds.mediator;

import gov.va.med.mediator.client.messagemediator.MessageMediatorInterface;

import javax.jws.WebService;

@WebService(endpointInterface = "gov.va.med.mediator.client.messagemediator.MessageMediatorInterface")
public class MessageMediator implements MessageMediatorInterface {

	/**
	 * Null until setMessageProcessor runs, so a processMessage call made earlier throws
	 * NullPointerException.
	 */
	private MessageProcessorInterface messageProcessor;
	
	public MessageMediator() {
	}

	@Override
	public boolean isAlive() {
		return true;
	}

	@Override
	public String processMessage(String hl7MessageRequest) {
		// Defaults to not persisting the original message.
		return processMessage(hl7MessageRequest, false);
	}

	@Override
	public String processMessage(
			String hl7MessageRequest, 
			Boolean persistOriginalMessage) {
		// Auto-unboxing to boolean makes a null flag throw NullPointerException.
		return messageProcessor.processMessage(
				hl7MessageRequest, 
				persistOriginalMessage);
	}

	public void setMessageProcessor(MessageProcessorInterface messageProcessor) {
		this.messageProcessor = messageProcessor;
	}
}
