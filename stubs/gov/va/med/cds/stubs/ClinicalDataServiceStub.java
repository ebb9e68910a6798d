/*
 * Stand-in for the clinical data service; not its code. A JAX-WS endpoint of
 * ClinicalDataServiceSynchronousInterface that answers readClinicalData with the records of the
 * requested patient and filter, read from clinical-data.xml beside it.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=gov.va.med.cds.stubs.ClinicalDataServiceStub -Dexec.args=8081
 */
package gov.va.med.cds.stubs;

import gov.va.med.cds.client.webservice.ClinicalDataServiceSynchronousInterface;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

@WebService(serviceName = "ClinicalDataServiceSynchronousInterface", portName = "ClinicalDataServiceSynchronousInterfaceHttpPort",
		targetNamespace = "http://client.cds.med.va.gov",
		endpointInterface = "gov.va.med.cds.client.webservice.ClinicalDataServiceSynchronousInterface")
public class ClinicalDataServiceStub implements ClinicalDataServiceSynchronousInterface {

	private final Document clinicalData;

	public ClinicalDataServiceStub() throws DocumentException {
		clinicalData = new SAXReader().read(ClinicalDataServiceStub.class.getResource("clinical-data.xml"));
	}

	/**
	 * Answers &lt;clinicalData&gt; with a &lt;record&gt; for each record of the patient that the
	 * request's filter selects.
	 */
	public String readClinicalData(String request, String reservedForFutureUse1AsJSON, String reservedForFutureUse2AsJSON) {
		try {
			Element readRequest = DocumentHelper.parseText(request).getRootElement();
			String patientId = readRequest.elementTextTrim("patientId");
			Element answer = DocumentHelper.createElement("clinicalData");
			for (Element patient : clinicalData.getRootElement().elements("patient")) {
				for (Element record : patient.elements("record")) {
					if (patientId.equals(patient.attributeValue("id"))
							&& record.attributeValue("filterId").equals(readRequest.attributeValue("filterId"))) {
						answer.add(record.createCopy().addAttribute("patientId", patientId));
					}
				}
			}
			return answer.asXML();
		} catch (DocumentException e) {
			throw new IllegalArgumentException("The read request is not XML: " + e.getMessage(), e);
		}
	}

	/**
	 * Publishes the stand-in at http://localhost:PORT/cds/ClinicalDataService.
	 */
	public static Endpoint publish(int port) throws DocumentException {
		return Endpoint.publish("http://localhost:" + port + "/cds/ClinicalDataService", new ClinicalDataServiceStub());
	}

	public static void main(String[] args) throws DocumentException {
		publish(Integer.parseInt(args[0]));
		System.out.println("Clinical data service stand-in at http://localhost:" + args[0] + "/cds/ClinicalDataService?wsdl");
	}
}
