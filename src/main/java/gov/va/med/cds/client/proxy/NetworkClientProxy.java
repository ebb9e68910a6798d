/*
 * Sends each HL7 message over its own TCP connection with MLLP framing, and returns the one framed
 * reply read back on that connection.
 */
package gov.va.med.cds.client.proxy;

import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.exception.ErrorCodeEnum;

import java.net.Socket;
import java.util.Properties;

import ca.uhn.hl7v2.llp.MinLLPReader;
import ca.uhn.hl7v2.llp.MinLLPWriter;

/**
 * Sends HL7 messages over TCP with MLLP framing, one connection a message, and returns the
 * receiver's reply.
 */
public class NetworkClientProxy implements NetworkClientProxyInterface {

	private String host;
	private int port;

	public String sendMessage(String message, Properties properties) {
		try (Socket socket = new Socket(host, port)) {
			new MinLLPWriter(socket.getOutputStream()).writeMessage(message);
			return new MinLLPReader(socket.getInputStream()).getMessage();
		} catch (Exception e) {
			// Any failure becomes NETWORK_SEND_FAILED, e.g. "The message could not be sent to
			// host:5000: java.net.ConnectException: ..."; try-with-resources closes the socket
			// either way.
			throw new ClinicalDataServiceException(ErrorCodeEnum.NETWORK_SEND_FAILED, e, host + ":" + port, e.toString());
		}
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
