/*
 * Stand-in for the vendor's HL7 receiver of census application acknowledgements; not the vendor's
 * code. It listens on a port, prints each MLLP-framed message it receives and answers it with a
 * commit acknowledgement (MSA-1 CA, MSA-2 the received MSH-10).
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=gov.va.med.cds.stubs.VendorHl7Receiver -Dexec.args=5555
 */
package gov.va.med.cds.stubs;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ca.uhn.hl7v2.AcknowledgmentCode;
import ca.uhn.hl7v2.DefaultHapiContext;
import ca.uhn.hl7v2.HapiContext;
import ca.uhn.hl7v2.llp.MinLLPReader;
import ca.uhn.hl7v2.llp.MinLLPWriter;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.util.idgenerator.InMemoryIDGenerator;
import ca.uhn.hl7v2.validation.impl.ValidationContextFactory;

public class VendorHl7Receiver implements Runnable, AutoCloseable {

	private final HapiContext hapiContext = new DefaultHapiContext(ValidationContextFactory.noValidation());
	private final ServerSocket serverSocket;
	/** Every message received, in order. */
	public final BlockingQueue<String> receivedMessages = new LinkedBlockingQueue<String>();

	public VendorHl7Receiver(int port) throws IOException {
		hapiContext.getParserConfiguration().setIdGenerator(new InMemoryIDGenerator());
		serverSocket = new ServerSocket(port);
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public void run() {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				MinLLPReader reader = new MinLLPReader(socket.getInputStream());
				MinLLPWriter writer = new MinLLPWriter(socket.getOutputStream());
				for (String message = reader.getMessage(); message != null; message = reader.getMessage()) {
					System.out.println("Received:\n" + message.replace('\r', '\n'));
					receivedMessages.add(message);
					Message commitAck = hapiContext.getPipeParser().parse(message).generateACK(AcknowledgmentCode.CA, null);
					writer.writeMessage(commitAck.encode());
				}
			} catch (SocketException e) {
				// the sender closed its connection, or this receiver was closed
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	public static void main(String[] args) throws IOException {
		VendorHl7Receiver receiver = new VendorHl7Receiver(Integer.parseInt(args[0]));
		System.out.println("Vendor HL7 receiver stand-in listening on port " + receiver.getPort());
		receiver.run();
	}
}
