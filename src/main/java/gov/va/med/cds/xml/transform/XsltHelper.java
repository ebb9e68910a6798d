/*
 * Compiles classpath XSLT stylesheets with one Saxon processor that has five registered extension
 * functions, then runs them over XML text. transformMessage finds or compiles the stylesheet and
 * binds each parameter. It streams the input through a new transformer into a serializer and
 * parses the serialized text into a dom4j Document. Compiled executables are shared through a
 * concurrent map, but each call loads its own transformer, and any exception is rethrown as a
 * ClinicalDataServiceException.
 */
package gov.va.med.cds.xml.transform;

import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.mediator.xml.transform.saxonextensions.Hl7SupportCreateMessageDatetimeExtFunc;
import gov.va.med.cds.mediator.xml.transform.saxonextensions.Hl7SupportMessageControlIdExtFunc;
import gov.va.med.cds.mediator.xml.transform.saxonextensions.Hl7SupportRequestWhatCodeExtFunc;
import gov.va.med.cds.mediator.xml.transform.saxonextensions.WorkStateExceptionCountExtFunc;
import gov.va.med.cds.mediator.xml.transform.saxonextensions.WorkStateFormattedExceptionDetailExtFunc;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmExternalObject;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.s9api.XsltTransformer;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * Runs XSLT stylesheets with Saxon. The stylesheets may call the Saxon extension functions of
 * gov.va.med.cds.mediator.xml.transform.saxonextensions; parameters that are not strings reach
 * them as Java objects.
 */
public class XsltHelper implements TransformerInterface {

	/**
	 * The constructor registers the extension functions on this processor before transformMessage
	 * can compile anything, so every compiled stylesheet can call them.
	 */
	private final Processor processor = new Processor(false);
	//compiled stylesheets, by resource name
	private final Map<String, XsltExecutable> executables = new ConcurrentHashMap<String, XsltExecutable>();

	public XsltHelper() {
		processor.registerExtensionFunction(new Hl7SupportCreateMessageDatetimeExtFunc());
		processor.registerExtensionFunction(new Hl7SupportMessageControlIdExtFunc());
		processor.registerExtensionFunction(new Hl7SupportRequestWhatCodeExtFunc());
		processor.registerExtensionFunction(new WorkStateExceptionCountExtFunc());
		processor.registerExtensionFunction(new WorkStateFormattedExceptionDetailExtFunc());
	}

	/**
	 * @param stylesheet the classpath resource name of the stylesheet
	 */
	public Document transformMessage(String xml, String stylesheet, Map<String, Object> parameters) {
		try {
			XsltExecutable executable = executables.get(stylesheet);
			if (executable == null) {
				// The class loader resolves the name from the classpath root, so a name such as
				// extensionFunctions.xsl takes no leading slash.
				URL stylesheetUrl = getClass().getClassLoader().getResource(stylesheet);
				if (stylesheetUrl == null) {
					// Thrown inside the try, so the caller gets it wrapped in a
					// ClinicalDataServiceException with XSLT_TRANSFORM_FAILED.
					throw new IllegalArgumentException("no such classpath resource");
				}
				executable = processor.newXsltCompiler().compile(new StreamSource(stylesheetUrl.toExternalForm()));
				executables.put(stylesheet, executable);
			}
			// A transformer holds per-run state such as parameters, so each call loads a new one
			// while the compiled executable is reused.
			XsltTransformer transformer = executable.load();
			for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
				Object value = parameter.getValue();
				// Only String values become XPath strings; any other object, such as a WorkState,
				// is wrapped so an extension function receives the Java object itself.
				transformer.setParameter(new QName(parameter.getKey()), value instanceof String
						? new XdmAtomicValue((String) value) : new XdmExternalObject(value));
			}
			transformer.setSource(new StreamSource(new StringReader(xml)));
			StringWriter result = new StringWriter();
			transformer.setDestination(processor.newSerializer(result));
			transformer.transform();
			// The serialized output must be well-formed XML with a single root element, or
			// parseText throws and the call fails.
			return DocumentHelper.parseText(result.toString());
		} catch (Exception e) {
			throw new ClinicalDataServiceException(ErrorCodeEnum.XSLT_TRANSFORM_FAILED, e, stylesheet, e.getMessage());
		}
	}
}
