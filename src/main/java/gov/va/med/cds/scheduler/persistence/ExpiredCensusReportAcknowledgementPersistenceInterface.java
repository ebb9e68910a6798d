/*
 * Declares one void, no-argument action whose only failure signal is PersistenceException.
 */
package gov.va.med.cds.scheduler.persistence;

import gov.va.med.cds.exception.PersistenceException;

public interface ExpiredCensusReportAcknowledgementPersistenceInterface {

	public void sendAckForExpiredCensusReport() throws PersistenceException;
}
