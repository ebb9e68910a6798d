package gov.va.med.cds.mediator.work.hapi;

import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.hapi.HL7SupportInterface;
import gov.va.med.cds.mediator.work.TemplateInformation;
import gov.va.med.cds.mediator.work.WorkStateInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the HL7 request into the read request of the clinical data service, with the stylesheet
 * of the filter that the request's what code names.
 */
public class Hl7ToVhimRequestTransformerWork extends AbstractHl7XmlTransformerWork {

	public void doWork(WorkStateInterface workState) {
		HL7SupportInterface hl7Support = (HL7SupportInterface) workState.locateWorkState(wsnHl7Support);
		String filterId = hl7Support.getRequestWhatCode();
		TemplateInformation templateInformation = templateInformationMap.get(filterId);
		if (null == templateInformation) {
			throw new ClinicalDataServiceException(ErrorCodeEnum.FILTER_NOT_FOUND, filterId);
		}

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("filterId", filterId);
		parameters.put("templateId", templateInformation.getTemplateName());
		workState.registerWorkState(wsnVhimRequest,
				xsltHelper.transformMessage(hl7Support.toXml(), templateInformation.getStylesheet(), parameters).asXML());
	}
}
