package gov.va.med.cds.mediator.work;

/**
 * Simple container for holding the stylesheet and template information, 
 * where the template information is located in a stylesheet.
 */
public class TemplateInformation {
	private String stylesheet;
	private String templateName;
	/**
	 * Leaves both fields null until the setters are called.
	 */
	public TemplateInformation() {}
	public TemplateInformation(String aStyleSheet, String aTemplateName) {
		// Goes through the setters, so a subclass overriding them also sees the constructor
		// values.
		setStylesheet(aStyleSheet);
		setTemplateName(aTemplateName);
	}
	public String getStylesheet() {
		return stylesheet;
	}
	public void setStylesheet(String stylesheet) {
		this.stylesheet = stylesheet;
	}
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	

}
