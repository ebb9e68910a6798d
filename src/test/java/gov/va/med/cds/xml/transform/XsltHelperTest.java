/*
 * Runs extensionFunctions.xsl with two Java objects and one string as parameters, to check that
 * the registered extension functions receive those objects. It also checks that a stylesheet
 * absent from the classpath fails.
 */
package gov.va.med.cds.xml.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.hapi.HL7SupportHAPI;
import gov.va.med.cds.mediator.work.WorkState;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Element;
import org.junit.Test;

public class XsltHelperTest {

	@Test
	public void theStylesheetCallsTheExtensionFunctionsOnTheObjectsPassedIn() {
		WorkState workState = new WorkState();
		workState.addException(new IllegalStateException("first"));
		workState.addException(new IllegalStateException("second"));
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The HL7 support object and the WorkState are not strings, so XsltHelper passes them as
		// external objects that the extension functions can call.
		parameters.put("global.hl7Support", HL7SupportHAPI.createTranslationSupport(
				"MSH|^~\\&|CLIENT|FAC|CDS|200CH|20261201120000||QBP^Q11^QBP_Q11|Q1|P|2.4\rQPD|VITALS|T1|1000000001\rRCP|I"));
		parameters.put("global.workState", workState);
		parameters.put("label", "plain string");

		Element result = new XsltHelper().transformMessage("<in/>", "extensionFunctions.xsl", parameters).getRootElement();

		assertEquals("VITALS", result.attributeValue("whatCode"));
		assertEquals("2", result.attributeValue("exceptionCount"));
		assertEquals("IllegalStateException: first\nIllegalStateException: second\n", result.elementText("detail"));
		// Fourteen digits and a four-digit zone offset, checked by pattern because the value
		// depends on the clock.
		assertTrue(result.attributeValue("dateTime").matches("\\d{14}[+-]\\d{4}"));
		// The two controlId elements differ, so each call yields a new control ID.
		assertNotEquals(result.elements("controlId").get(0).getText(), result.elements("controlId").get(1).getText());
		assertEquals("plain string", result.attributeValue("label"));
	}

	@Test(expected = ClinicalDataServiceException.class)
	public void aStylesheetThatIsNotOnTheClasspathFails() {
		// The IllegalArgumentException for the missing resource reaches the caller wrapped as a
		// ClinicalDataServiceException.
		new XsltHelper().transformMessage("<in/>", "missing.xsl", new HashMap<String, Object>());
	}
}
