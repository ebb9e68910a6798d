package gov.va.med.cds.mediator.work;

import gov.va.med.cds.client.webservice.ClinicalDataServiceSynchronousInterfaceLocator;
import gov.va.med.cds.exception.ClinicalDataServiceException;
import gov.va.med.cds.exception.ErrorCodeEnum;

import java.net.URL;

/**
 * Sends the read request to the clinical data service and registers its answer. The service's
 * WSDL is read at each read, so the mediator does not need the service to start.
 */
public class ReadClinicalDataWork implements WorkerInterface {
	//the work state name under which the read request is stored
	private String wsnVhimRequest;
	//the work state name under which the service's answer is registered
	private String wsnClinicalDataResponse;
	private String wsdlLocation;

	public void doWork(WorkStateInterface workState) {
		String vhimRequest = (String) workState.locateWorkState(wsnVhimRequest);
		try {
			String clinicalData = new ClinicalDataServiceSynchronousInterfaceLocator(new URL(wsdlLocation))
					.getClinicalDataServiceSynchronousInterfaceHttpPort().readClinicalData(vhimRequest, null, null);
			workState.registerWorkState(wsnClinicalDataResponse, clinicalData);
		} catch (Exception e) {
			throw new ClinicalDataServiceException(ErrorCodeEnum.READ_CLINICAL_DATA_FAILED, e, e.getMessage());
		}
	}

	public void setWsnVhimRequest(String aWsnVhimRequest) {
		this.wsnVhimRequest = aWsnVhimRequest;
	}

	public void setWsnClinicalDataResponse(String aWsnClinicalDataResponse) {
		this.wsnClinicalDataResponse = aWsnClinicalDataResponse;
	}

	public void setWsdlLocation(String wsdlLocation) {
		this.wsdlLocation = wsdlLocation;
	}
}
