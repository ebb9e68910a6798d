package gov.va.med.cds.xml.transform;

import java.util.Map;

import org.dom4j.Document;

/**
 * Transforms an XML message with a stylesheet.
 */
public interface TransformerInterface {
	/**
	 * @param xml the message to transform
	 * @param stylesheet the classpath resource name of the stylesheet
	 * @param parameters the stylesheet parameters, by name
	 * @return the result of the transformation
	 */
	Document transformMessage(String xml, String stylesheet, Map<String, Object> parameters);
}
