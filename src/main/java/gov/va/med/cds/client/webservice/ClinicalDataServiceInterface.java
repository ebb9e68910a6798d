/*
 * Remote interface for clinical data operations: read (with or without a context argument),
 * create, update, append and delete, each taking a request string and returning a string, plus a
 * liveness check. Every method declares RemoteException because the interface extends
 * java.rmi.Remote.
 */
package gov.va.med.cds.client.webservice;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClinicalDataServiceInterface extends Remote {
	String readClinicalData(String request,
			String reservedForFutureUse1AsJSON,
			String reservedForFutureUse2AsJSON) throws RemoteException;

	String deleteClinicalData(String request,
			String reservedForFutureUse1AsJSON,
			String reservedForFutureUse2AsJSON) throws RemoteException;

	String readClinicalData(String request,
			String reservedForFutureUse1AsJSON,
			String reservedForFutureUse2AsJSON, String context)
			throws RemoteException;

	String updateClinicalData(String request, String userName, String facility)
			throws RemoteException;

	boolean isAlive() throws RemoteException;

	String createClinicalData(String request, String userName, String facility)
			throws RemoteException;

	/**
	 * Create overload with a boxed Boolean synchronous flag, so callers can pass null.
	 */
	String createClinicalData(String request, String userName,
			String facilityCode, Boolean synchronous) throws RemoteException;

	String appendClinicalData(String request, String userName, String facility)
			throws RemoteException;
}
