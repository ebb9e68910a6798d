package gov.va.med.cds.mediator.work.hapi;

import gov.va.med.cds.mediator.work.TemplateInformation;
import gov.va.med.cds.mediator.work.WorkerInterface;
import gov.va.med.cds.xml.transform.XsltHelper;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A workflow base class where HAPI Hl7 to XML transformations will be employed.
 * 
 *
 */
public abstract class AbstractHl7XmlTransformerWork implements
		WorkerInterface {
	/**
	 * Static and shared by all subclasses, so their messages log under this base class name.
	 */
	protected static Log logger = LogFactory.getLog(AbstractHl7XmlTransformerWork.class);
	
	//the work state name under which the hl7 support object is stored
	protected String wsnHl7Support; 
	//the work state name under which the VHIM request is stored
	protected String wsnVhimRequest; 
	//xslt helper is the xsltHelper that will perform the hl7 to vhim transforms
	protected XsltHelper xsltHelper;
	//the following identifies a map of filter id to information about the template and stylesheet to use
	protected Map<String, TemplateInformation> templateInformationMap;

	public void setWsnHl7Support(String wsnHl7Support) {
		this.wsnHl7Support = wsnHl7Support;
	}
	public void setWsnVhimRequest(String aWsnVhimRequest) {
		this.wsnVhimRequest = aWsnVhimRequest;
	}
	/**
	 * The helper is held by reference and shared by every call to this worker.
	 */
	public void setXsltHelper(XsltHelper aXsltHelper) {
		this.xsltHelper = aXsltHelper;
	}
	/**
	 * Keyed by filter id. The map reference is stored as given, so later changes made by the
	 * caller are visible here.
	 */
	public void setTemplateInformationMap(Map<String, TemplateInformation> templateInformationMap) {
		this.templateInformationMap = templateInformationMap;
	}
	
}
