package gov.va.med.cds.client.proxy;

import java.util.Properties;

/**
 * Sends an HL7 message to a receiver over the network.
 */
public interface NetworkClientProxyInterface {
	/**
	 * Sends the message and returns the receiver's answer, its commit acknowledgement.
	 */
	String sendMessage(String message, Properties properties);
}
