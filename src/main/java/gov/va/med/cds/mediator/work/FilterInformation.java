package gov.va.med.cds.mediator.work;

import gov.va.med.cds.mediator.formatter.ResponseFormatterInterface;

/**
 * Identifies information about a filter.
 */
public class FilterInformation {
	/**
	 * Plain holder: setters store values as given, with no null or format check, so callers must
	 * set every field they later read.
	 */
	private String filterId;
	private String templateId;
	private String hl7ToVhimFilterTransform;
	private ResponseFormatterInterface responseFormatter;
	
	/**
	 * Will hold the unique identifier for the filter
	 * @return the filter id
	 */
	public String getFilterId() {
		return filterId;
	}
	public void setFilterId(String aFilterId) {
		this.filterId = aFilterId;
	}
	
	/**
	 * Will hold the unique identifier of the template the filter will use.
	 * @return the template id
	 */
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	
	/**
	 * The identifier (name) for the xml transform document (stylesheet) that 
	 * will be used to transform an HL7 message into information to be used in 
	 * a VHIM XML message.
	 * @return the name of the xslt stylesheet that will transform the HL7 content
	 * into information for a VHIM message.
	 */
	public String getHl7ToVhimFilterTransform() {
		return hl7ToVhimFilterTransform;
	}
	public void setHl7ToVhimFilterTransform(
			String hl7ToVhimFilterTransform) {
		this.hl7ToVhimFilterTransform = hl7ToVhimFilterTransform;
	}
	
	/**
	 * Returns the formatter set for this filter, or null if none was ever set.
	 */
	public ResponseFormatterInterface getResponseFormatter() {
		return responseFormatter;
	}
	public void setResponseFormatter(
			ResponseFormatterInterface responseFormatter) {
		this.responseFormatter = responseFormatter;
	}
}
