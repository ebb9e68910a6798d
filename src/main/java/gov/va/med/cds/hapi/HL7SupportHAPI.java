/*
 * Wraps one parsed HAPI message and answers field lookups and the ER7 and XML encodings from it.
 * The constructor is private, so createTranslationSupport is the only way in: it parses the text
 * once, and each accessor then reads the same held Message. Each HAPI failure in these methods is
 * rethrown as HL7SupportException with HL7_SUPPORT_UNREADABLE_MESSAGE.
 */
package gov.va.med.cds.hapi;

import gov.va.med.cds.exception.ErrorCodeEnum;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import ca.uhn.hl7v2.DefaultHapiContext;
import ca.uhn.hl7v2.HL7Exception;
import ca.uhn.hl7v2.HapiContext;
import ca.uhn.hl7v2.model.Group;
import ca.uhn.hl7v2.model.Message;
import ca.uhn.hl7v2.model.Segment;
import ca.uhn.hl7v2.model.Structure;
import ca.uhn.hl7v2.parser.EncodingCharacters;
import ca.uhn.hl7v2.parser.PipeParser;
import ca.uhn.hl7v2.util.Terser;
import ca.uhn.hl7v2.validation.impl.ValidationContextFactory;

/**
 * HL7SupportInterface over HAPI. Messages are read as HL7 version 2.4.
 */
public class HL7SupportHAPI implements HL7SupportInterface {

	private static final String HL7_VERSION = "2.4";

	/**
	 * Shared by all instances; validation is turned off, so messages that break HL7 rules still
	 * parse.
	 */
	private static final HapiContext hapiContext = new DefaultHapiContext(ValidationContextFactory.noValidation());

	private final Message message;

	private HL7SupportHAPI(Message message) {
		this.message = message;
	}

	/**
	 * Reads an ER7 message, or an HL7 v2 XML document when the text starts with '&lt;'.
	 * 
	 * @throws HL7SupportException when the message cannot be read
	 */
	public static HL7SupportInterface createTranslationSupport(String message) {
		try {
			// A leading '<' after trimming picks the XML parser; anything else is read as
			// pipe-delimited ER7. A null message throws inside the try and is wrapped as well.
			if (message.trim().startsWith("<")) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				org.w3c.dom.Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(message)));
				return new HL7SupportHAPI(hapiContext.getXMLParser().parseDocument(document, HL7_VERSION));
			}
			return new HL7SupportHAPI(hapiContext.getPipeParser().parse(message.trim()));
		} catch (Exception e) {
			throw new HL7SupportException(ErrorCodeEnum.HL7_SUPPORT_UNREADABLE_MESSAGE, e, e.getMessage());
		}
	}

	public String toEr7() {
		try {
			EncodingCharacters encodingCharacters = EncodingCharacters.defaultInstance();
			StringBuilder er7 = new StringBuilder();
			for (Segment segment : segments(message)) {
				// Empty segments, which the traversal can still return, are left out so that they
				// are not written as bare segment names.
				if (!segment.isEmpty()) {
					er7.append(PipeParser.encode(segment, encodingCharacters)).append('\r');
				}
			}
			return er7.toString();
		} catch (HL7Exception e) {
			throw new HL7SupportException(ErrorCodeEnum.HL7_SUPPORT_UNREADABLE_MESSAGE, e, e.getMessage());
		}
	}

	public String toXml() {
		try {
			return hapiContext.getXMLParser().encode(message);
		} catch (HL7Exception e) {
			throw new HL7SupportException(ErrorCodeEnum.HL7_SUPPORT_UNREADABLE_MESSAGE, e, e.getMessage());
		}
	}

	public String getMessageControlId() {
		// In the Terser path the leading "/." finds the first segment of that name anywhere in the
		// message, not only at the root; the other getters use the same form.
		return get("/.MSH-10");
	}

	public String getAcknowledgementCode() {
		return get("/.MSA-1");
	}

	public String getRequestWhatCode() {
		return get("/.QPD-1-1");
	}

	public String createMessageControlId() {
		return HL7Utility.createMessageControlId();
	}

	public String createMessageDateTime() {
		return HL7Utility.createMessageDateTime();
	}

	private String get(String path) {
		try {
			// A new Terser is made for each lookup; an HL7Exception from a bad path or structure
			// is rethrown as HL7SupportException.
			return new Terser(message).get(path);
		} catch (HL7Exception e) {
			throw new HL7SupportException(ErrorCodeEnum.HL7_SUPPORT_UNREADABLE_MESSAGE, e, e.getMessage());
		}
	}

	/**
	 * Every segment of the group and of its nested groups, in message order.
	 */
	private static List<Segment> segments(Group group) throws HL7Exception {
		List<Segment> segments = new ArrayList<Segment>();
		// getNames gives the children in their defined order and getAll gives every repetition of
		// each, so segments come out in message order; a child that is not a Segment is a Group
		// and is walked depth first. E.g. MSH, then a group holding PID and PV1, then OBX yields
		// MSH, PID, PV1, OBX.
		for (String name : group.getNames()) {
			for (Structure structure : group.getAll(name)) {
				if (structure instanceof Segment) {
					segments.add((Segment) structure);
				} else {
					segments.addAll(segments((Group) structure));
				}
			}
		}
		return segments;
	}
}
