package gov.va.med.cds.mediator.formatter;

import gov.va.med.cds.hapi.HL7SupportException;
import gov.va.med.cds.hapi.HL7SupportHAPI;
import gov.va.med.cds.hapi.HL7SupportInterface;
import gov.va.med.cds.mediator.work.WorkStateInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ChdrBatchResponseFormatter extends AbstractXsltToHl7ResponseFormatter {
	
	/**
	 * Provides a list "pattern" of segments that appear in batch documents.
	 */
	private static final String BATCH_SEGMENTS = "BHS|ERR|QPD|RCP|BTS";

	
	/**
	 * Allows the final count to be replaced in the final pass through the
	 * completed message.
	 */
	private static final String BTS_FINAL_COUNT = "{FINAL_BTS_COUNT}";

	/**
	 * Logger instance.
	 */
	private Log logger = LogFactory.getLog(ChdrBatchResponseFormatter.class);

	/**
	 * Clinical messages are translated before the batch segments are built. They are then spliced
	 * in just before BTS, and the count placeholder is replaced only after assembly.
	 */
	@Override
	public String formatResponse(HL7SupportInterface hl7Support, String unformatted, WorkStateInterface workState) {
		// The stylesheet receives these objects under these keys.
		Map<String, Object> parameters = new HashMap<String, Object>();
		
		// Trigger the batch parsing xslt.
		parameters.put("global.hl7Support", hl7Support);
		parameters.put("global.workState", workState);
		parameters.put("global.hl7Utility", hl7Utility);
		// Each direct child of the result's root is one segment or one clinical message. The two
		// are told apart only by element name.
		Document batchDocument = xsltHelper.transformMessage(unformatted, stylesheet, parameters);
		
		// Get a list of the clinical elements and convert them back to ER7.
		List<Document> clinicalDocuments = this.extractClinicalMessagesFromDocument(batchDocument);
		// Documents that fail translation are dropped, so this list can be shorter than
		// clinicalDocuments.
		List<String> clinicalMessages = this.convertClinicalDocumentsToClinicalMessages(clinicalDocuments, workState);

		// Now extract the final batch segments from the big doc.
		String batchSegments = this.createBatchSegmentsFromBatchDocument(batchDocument);
		
		// Finally, combine the batch segments and the clinical segments to
		// create a single ER7 string, making sure everything comes out where
		// it should.
		return createCompletedBatchMessage(batchSegments, clinicalMessages);
	}

	private String createCompletedBatchMessage(
			String batchSegments, 
			List<String> clinicalMessages) {
		
		StringBuilder sbBatchMessage = new StringBuilder();
		
		// Clinical messages are inserted only ahead of a BTS segment; without one they are left
		// out. The \r that split removes is appended again below.
		for(String batchSegment : batchSegments.split("\r")) {
			// The clinical document must occur immediately prior to the BTS
			// segment.
			if (batchSegment.startsWith("BTS")) {
				// Appended exactly as toEr7 returned them, with no separator added.
				for (String clinicalMessage : clinicalMessages) {
					sbBatchMessage.append(clinicalMessage);
				}
			}

			// Append the current accumulated segment to the result.
			sbBatchMessage.append(batchSegment).append('\r');
		}
		
		// The count is taken after failed translations are dropped. For example, four documents
		// with one failure give 3.
		return adjustFinalBtsCount(sbBatchMessage.toString(), clinicalMessages.size());
	}

	/**
	 * Once the batch message is put together, we must adjust the
	 * "placeholder" count for the full completed message.
	 * 
	 * @param batchMessage The original completed ER7.
	 * @param count The count to replace in the original.
	 * 
	 * @return Completed ER7 with the real count substituted in for the 
	 * 		placeholder.
	 */
	private String adjustFinalBtsCount(String batchMessage, int count) {
		// Replaces every occurrence of the placeholder. A count of 3 turns {FINAL_BTS_COUNT} into
		// 3.
		return batchMessage.replace(BTS_FINAL_COUNT, count + "");
	}

	/**
	 * Create a list of XML Document instances representing each clinical
	 * object returned in the original batch document.
	 * 
	 * @param batchDocument The full batch document from which the extraction
	 * 		will occur.
	 * 
	 * @return List of clinical documents that represent the clinical messages
	 * 		returned in the batch.
	 */
	private List<Document> extractClinicalMessagesFromDocument(Document batchDocument) {
		Element element = null;
		// Only direct children of the root are examined. Nested elements travel with their parent.
		Iterator<Element> i = batchDocument.getRootElement().elements().iterator();
		List<Document> clinicalDocuments = new ArrayList<Document>();
		 
		// The extraction of each clinical message is pretty simple -- we just
		// assume that anything not a batch header or footer is a clinical
		// message.  All that is left to do at this point is add the extracted
		// elements to clinicalDocument instances and add them to the list.
		while (i.hasNext()) {
			element = i.next();
			// If this element is not part of the batch set of headers, copy it
			if (!isBatchSegmentElement(element)) {
				// A dom4j element that already has a parent cannot be added to another document,
				// so a copy is used.
				clinicalDocuments.add(
						DocumentHelper.createDocument(
								element.createCopy()));
			}
		}
		
		return clinicalDocuments;
	}

	/**
	 * This method tells us if a given element is part of the batch segment set
	 * or part of a clinical segment set.
	 * 
	 * @param segmentElement A single segment of hl7 data.
	 * 
	 * @return True if the element is one of the batch header or footer 
	 * 		segments, false otherwise.
	 */
	private boolean isBatchSegmentElement(Element segmentElement) {
		// This is a String.contains test on the whole pattern, so any element name that occurs
		// inside it counts as a batch segment.
		return BATCH_SEGMENTS.contains(segmentElement.getName()); 
	}
	
	/**
	 * Converts each clinical message back into ER7 to be incorporated into
	 * the batch.
	 * 
	 * @param clinicalDocuments The list of clinical messages to serialize back
	 * 		to ER7.
	 * @param workState The state of the work processed by the framework.
	 * 
	 * @return A list of ER7 clinical messages.
	 */
	private List<String> convertClinicalDocumentsToClinicalMessages(
			List<Document> clinicalDocuments,
			WorkStateInterface workState) {

		List<String> clinicalMessages = new ArrayList<String>();
		
		// Convert each clinical document back to ER7.  The current translation
		// support does not have a way to handle special cases, like a BHS and 
		// BTS arriving with no elements for multiple messages in an XML doc.
		// So the assumption is that when a document is passed in, there is 
		// always a MSH, and that document is being converted to a single ER7
		// message.
		for (Document clinicalDocument : clinicalDocuments) {
			try {
				// Each document is translated on its own, so each yields one ER7 message.
				HL7SupportInterface hl7SupportIf = 
					HL7SupportHAPI.createTranslationSupport(clinicalDocument.asXML());
				String er7 = hl7SupportIf.toEr7();
				clinicalMessages.add(er7);
			} catch (HL7SupportException hse) {
				// Documents that fail translation are logged and left out.
				logger.error(hse);
			}
		}
		
		return clinicalMessages;
	}
	
	/**
	 * Converts the batch header and footer segments of the batch document
	 * to ER7, in batch order.
	 * 
	 * @param batchDocument The XML document beginning to contain all the data
	 * 		for the completed return message after going through the xslt
	 * 		process.
	 * 
	 * @return ER7 form of the outer batch document.
	 */
	private String createBatchSegmentsFromBatchDocument(Document batchDocument) {
		// The new root has the same name as the original. The translator then sees the same
		// structure, holding only the batch segments.
		Element rootElement = 
			DocumentHelper.createElement(batchDocument.getRootElement().getQName());
		Document temporaryDocument = DocumentHelper.createDocument(rootElement);
		Iterator<Element> i = batchDocument.getRootElement().elements().iterator();
		Element e = null;
		
		// First build up a document that represents the batch headers and
		// footers formatted into a document structure.  In the loop we rely
		// somewhat on the presumption that the only elements returned that are
		// not part of the batch are the returned clinical messages.
		while (i.hasNext()) {
			e = i.next();
			if (isBatchSegmentElement(e)) {
				// Copied for the same reason as in extractClinicalMessagesFromDocument.
				rootElement.add(e.createCopy());
			}
		}
		
		// Now convert the document of batch segments to ER7 using a new
		// temporary instance of hl7 support.
		String[] batchSegments = 
			HL7SupportHAPI.createTranslationSupport(temporaryDocument.asXML()).toEr7()
				.split("\r");
		
		// Now put together the completed message, making sure the batch 
		// elements appear in the correct order.
		StringBuilder sbBatchMessage = new StringBuilder();
		
		// The batch header
		appendSingleSegment("BHS", batchSegments, sbBatchMessage);
		// Any errors for the batch itself
		appendAllSegments("ERR", batchSegments, sbBatchMessage);
		// The indicator for the type of query that was done
		// Do we need to append the original QPD if we received a query response?
		appendSingleSegment("QPD", batchSegments, sbBatchMessage);
		// Like BHS, QPD and BTS, only the first RCP is kept. A missing segment is skipped. The
		// output order is fixed here, whatever order the translation produced.
		appendSingleSegment("RCP", batchSegments, sbBatchMessage);
		// The batch footer, that indicates we may have been successful
		appendSingleSegment("BTS", batchSegments, sbBatchMessage);
		
		// Every segment ends in \r, which createCompletedBatchMessage splits on again.
		return sbBatchMessage.toString();
	}

	/**
	 * Append a single matching segment that begins with the string
	 * provided in the "startsWith" parameter.
	 * 
	 * @param startsWith The header of the segment to search for.
	 * @param segments An array of segment elements.
	 * @param sbAppendTo Accumulated complete message string.
	 */
	private static void appendSingleSegment(
			String startsWith,
			String[] segments,
			StringBuilder sbAppendTo) {
		// Stops at the first segment whose text starts with the given prefix.
		for(String segment : segments) {
			if (segment.startsWith(startsWith)) {
				sbAppendTo.append(segment).append('\r');
				break;
			}
		}
	}
	
	/**
	 * Append all matching segments that begin with the string provided
	 * in the "startsWith" parameter.
	 * 
	 * @param startsWith The header of the segment to search for.
	 * @param segments An array of segment elements.
	 * @param sbAppendTo Accumulated complete message string.
	 */
	private static void appendAllSegments(
			String startsWith,
			String[] segments,
			StringBuilder sbAppendTo) {
		// Keeps every match, in the order the segments appear.
		for(String segment : segments) {
			if (segment.startsWith(startsWith)) {
				sbAppendTo.append(segment).append('\r');
			}
		}
	}
}
