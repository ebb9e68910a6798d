/*
 * JAX-WS client service for ClinicalDataServiceSynchronousInterface. Each constructor hands a WSDL
 * URL, a service name and optional features to javax.xml.ws.Service. The port getter then returns
 * a proxy bound to the HTTP port QName below.
 */
package gov.va.med.cds.client.webservice;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ClinicalDataServiceSynchronousInterface", wsdlLocation = "file:cds.wsdl", targetNamespace = "http://client.cds.med.va.gov")
public class ClinicalDataServiceSynchronousInterfaceLocator extends Service {

	/**
	 * Public, static and not final, and nothing in this class assigns it. The no-argument and
	 * features-only constructors read it at construction, so set it before calling them.
	 */
	public static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName(
			"http://client.cds.med.va.gov",
			"ClinicalDataServiceSynchronousInterface");
	/**
	 * Port QName passed to getPort. It shares SERVICE's namespace.
	 */
	public final static QName ClinicalDataServiceSynchronousInterfaceHttpPort = new QName(
			"http://client.cds.med.va.gov",
			"ClinicalDataServiceSynchronousInterfaceHttpPort");

	/**
	 * Caller chooses the WSDL URL. The service name is fixed to SERVICE.
	 */
	public ClinicalDataServiceSynchronousInterfaceLocator(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public ClinicalDataServiceSynchronousInterfaceLocator(URL wsdlLocation,
			QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public ClinicalDataServiceSynchronousInterfaceLocator() {
		super(WSDL_LOCATION, SERVICE);
	}

	public ClinicalDataServiceSynchronousInterfaceLocator(
			WebServiceFeature... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	public ClinicalDataServiceSynchronousInterfaceLocator(URL wsdlLocation,
			WebServiceFeature... features) {
		super(wsdlLocation, SERVICE, features);
	}

	public ClinicalDataServiceSynchronousInterfaceLocator(URL wsdlLocation,
			QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * The lookup uses the ClinicalDataServiceSynchronousInterfaceHttpPort QName, not the
	 * annotation's name value.
	 */
	@WebEndpoint(name = "ClinicalDataServiceSynchronousInterface")
	public ClinicalDataServiceSynchronousInterface getClinicalDataServiceSynchronousInterfaceHttpPort() {
		return super.getPort(ClinicalDataServiceSynchronousInterfaceHttpPort,
				ClinicalDataServiceSynchronousInterface.class);
	}

}
