/*
 * Base for XSLT-driven formatters. Subclasses read the stylesheet and transformer fields, which
 * must both be set by setter before formatResponse runs.
 */
package gov.va.med.cds.mediator.formatter;

import gov.va.med.cds.xml.transform.TransformerInterface;

public abstract class AbstractXsltResponseFormatter implements ResponseFormatterInterface {
	
	protected String stylesheet;
	protected TransformerInterface xsltHelper;

	
	public void setStylesheet(String stylesheet) {
		this.stylesheet = stylesheet;
	}

	public void setXsltHelper(TransformerInterface xsltHelper) {
		this.xsltHelper = xsltHelper;
	}
}
