package gov.va.med.cds.mediator.work;

import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.exception.ErrorCodeEnum;
import gov.va.med.cds.hapi.HL7SupportInterface;

import java.util.Map;

/**
 * Registers the response: the clinical data service's answer formatted by the response formatter
 * of the request's filter, or an empty result when the read failed.
 */
public class ResponseFormatterWork implements WorkerInterface {

	private static final String EMPTY_CLINICAL_DATA = "<clinicalData/>";

	//the work state name under which the hl7 support object of the request is stored
	private String wsnHl7Support;
	//the work state name under which the service's answer is stored
	private String wsnClinicalDataResponse;
	//the work state name under which the response is registered
	private String wsnResponse;
	//filter id to information about the filter
	private Map<String, FilterInformation> filterInformationMap;

	public void doWork(WorkStateInterface workState) {
		HL7SupportInterface hl7Support = (HL7SupportInterface) workState.locateWorkState(wsnHl7Support);
		FilterInformation filterInformation = filterInformationMap.get(hl7Support.getRequestWhatCode());
		if (null == filterInformation) {
			throw new ClinicalDataServiceException(ErrorCodeEnum.FILTER_NOT_FOUND, hl7Support.getRequestWhatCode());
		}
		String clinicalData = workState.isWorkStateRegistered(wsnClinicalDataResponse)
				? (String) workState.locateWorkState(wsnClinicalDataResponse) : EMPTY_CLINICAL_DATA;
		workState.registerWorkState(wsnResponse,
				filterInformation.getResponseFormatter().formatResponse(hl7Support, clinicalData, workState));
	}

	public void setWsnHl7Support(String wsnHl7Support) {
		this.wsnHl7Support = wsnHl7Support;
	}

	public void setWsnClinicalDataResponse(String aWsnClinicalDataResponse) {
		this.wsnClinicalDataResponse = aWsnClinicalDataResponse;
	}

	public void setWsnResponse(String wsnResponse) {
		this.wsnResponse = wsnResponse;
	}

	public void setFilterInformationMap(Map<String, FilterInformation> filterInformationMap) {
		this.filterInformationMap = filterInformationMap;
	}
}
