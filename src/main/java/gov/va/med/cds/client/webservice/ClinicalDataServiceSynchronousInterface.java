/*
 * Declares the SOAP operation that the mediator calls to read clinical data.
 */
package gov.va.med.cds.client.webservice;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The JAX-WS port of the clinical data service that ClinicalDataServiceSynchronousInterfaceLocator
 * returns.
 */
@WebService(name = "ClinicalDataServiceSynchronousInterface", targetNamespace = "http://client.cds.med.va.gov")
public interface ClinicalDataServiceSynchronousInterface {
	/**
	 * Takes the read request as text and returns the service's answer as text;
	 * ReadClinicalDataWork passes null for both reserved parameters.
	 */
	String readClinicalData(@WebParam(name = "request") String request,
			@WebParam(name = "reservedForFutureUse1AsJSON") String reservedForFutureUse1AsJSON,
			@WebParam(name = "reservedForFutureUse2AsJSON") String reservedForFutureUse2AsJSON);
}
